package adrequest;

import java.util.HashMap;

/** Stand-in for AdMob's search-ads request: query, publisher, app version and extras. */
public class AdRequestParams {
    public Object query;
    public Object pubId;
    public Object appVersion;
    public Object extraParams = new HashMap();
}
