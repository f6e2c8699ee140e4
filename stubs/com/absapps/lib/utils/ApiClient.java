package com.absapps.lib.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Stand-in for the maker's library client: Retrofit for the maker's server at a set address. */
public final class ApiClient {
    /** The server address: system property "absapps.api.base_url", or set here; ends with "/". */
    public static String baseUrl = System.getProperty("absapps.api.base_url", "http://localhost:8080/");
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private ApiClient() {
    }

    public static synchronized Retrofit getSkylightClient() {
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
