/*
 * Builds one shared Retrofit instance with a Gson converter, rebuilding it whenever baseUrl has
 * changed since the last build.
 */
package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the content server (sticker store, cut-out, spiral and resource lists). The
 * server address is a setting: the system property "app.api.base_url", or {@link #baseUrl}; it must
 * end with "/".
 */
public final class ContentApiClient {
    public static String baseUrl = System.getProperty("app.api.base_url", "https://www.cdn.example/ARM/");
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private ContentApiClient() {
    }

    public static synchronized Retrofit getClient() {
        // Comparing with the URL the instance was built from lets a new baseUrl take effect on the
        // next call; synchronized keeps two threads from building at once.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
