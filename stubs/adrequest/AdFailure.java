package adrequest;

/** Stand-in for AdMob AdError: the code and message of an ad that failed. */
public class AdFailure {
    public final int code;
    /**
     * Keeps no error domain, unlike AdMob's AdError, whose constructor also takes a domain string.
     */
    public final Object message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
