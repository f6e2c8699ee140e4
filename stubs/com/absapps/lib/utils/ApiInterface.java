package com.absapps.lib.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Stand-in for the maker's library API: install counting and the maker's list of other apps. */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("api/application_count")
    Call<CountResponse> postApplicationCount(@Field("package_name") String packageName);

    @GET("api/app_list")
    Call<List<AppItem>> getAppListByAppId(@Query("app_id") int appId);

    /** The server's answer to an install count. */
    final class CountResponse {
        @SerializedName("count")
        public String count;
    }

    /** One of the maker's other apps. */
    final class AppItem {
        @SerializedName("app_name")
        public String appName;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("app_icon")
        public String appIcon;
    }
}
