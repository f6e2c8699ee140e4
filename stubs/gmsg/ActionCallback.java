package gmsg;

/** Stand-in for AdMob internals: told when an intent was launched. */
public interface ActionCallback {
    void onLaunched();
}
