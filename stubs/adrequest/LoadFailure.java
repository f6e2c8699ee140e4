package adrequest;

/** Stand-in for AdMob LoadAdError: why an ad request did not fill. */
public class LoadFailure extends AdFailure {
    /** AdMob's error code for a request that got no ad. */
    public static final int NO_FILL = 3;

    public LoadFailure(int code, String message) {
        super(code, message);
    }

    /** The answer every request gets here: no ad. */
    public static LoadFailure noFill() {
        return new LoadFailure(NO_FILL, "No fill.");
    }
}
