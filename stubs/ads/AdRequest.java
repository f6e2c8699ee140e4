package ads;

import adclient.RequestData;

/** Stand-in for AdMob AdRequest: the request built from the request builder passed in. */
public final class AdRequest {
    public final Object builder;
    public final RequestData requestData = new RequestData();

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
