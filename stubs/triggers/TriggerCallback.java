package triggers;

/** Stand-in for Firebase Analytics measurement: callback of a trigger registration. */
public class TriggerCallback {
    public Object frontend;
    public Object request;

    public void onFailure(Throwable error) {
    }
}
