package ads;

import adconfig.AdRequestSettings;

/** Stand-in for the parcel carrying AdMob's request configuration to its settings service. */
public final class RequestConfigCall {
    public final AdRequestSettings settings;

    public RequestConfigCall(AdRequestSettings settings) {
        this.settings = settings;
    }
}
