package adclient;

/** Stand-in for the ad-size parcel of an app-open ad. */
public final class AdFormatSpec {
    public final String format;

    private AdFormatSpec(String format) {
        this.format = format;
    }

    public static AdFormatSpec create() {
        return new AdFormatSpec("app_open");
    }
}
