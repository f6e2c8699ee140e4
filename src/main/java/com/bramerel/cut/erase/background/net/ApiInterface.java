/*
 * Declares the Retrofit endpoints the app calls. Three GET requests fetch fixed JSON files parsed
 * into the Cutout, Store and Spiral models, and five form-encoded POST methods all go to the same
 * resource-list script with the same fields. The paths are relative, so they resolve against the
 * base URL the Retrofit instance was built with. Each method returns a Call that has not run yet;
 * the caller starts it with execute or enqueue.
 */
package com.bramerel.cut.erase.background.net;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.activity.cutout.model.Cutout;
import com.bramerel.cut.erase.background.activity.spiral.model.Spiral;
import com.bramerel.cut.erase.background.activity.store.Model.Store;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @GET("app/PhotoCutBack/CutOut/data.json")
    Call<Cutout> getResult();

    @GET("app/PhotoCutBack/Stickers/data.json")
    Call<Store> getStoreSticker();

    @GET("app/PhotoCutBack/Spiral/data.json")
    Call<Spiral> getSpiral();

    /**
     * The five POST methods below differ only in name: the server tells the requests apart only by
     * the app_id, directory_name and image_name values sent, and each reply is parsed as a JSON
     * list of ApiModel.
     */
    @FormUrlEncoded
    @POST("api/CutOutBack/getResourceList.php")
    Call<List<ApiModel>> getBlendData(
            @Field("app_id") int app_id,
            @Field("directory_name") String directory_name,
            @Field("image_name") String image_name
    );

    @FormUrlEncoded
    @POST("api/CutOutBack/getResourceList.php")
    Call<List<ApiModel>> getAtmosphereData(
            @Field("app_id") int app_id,
            @Field("directory_name") String directory_name,
            @Field("image_name") String image_name
    );

    @FormUrlEncoded
    @POST("api/CutOutBack/getResourceList.php")
    Call<List<ApiModel>> getOutlineData(
            @Field("app_id") int app_id,
            @Field("directory_name") String directory_name,
            @Field("image_name") String image_name
    );

    @FormUrlEncoded
    @POST("api/CutOutBack/getResourceList.php")
    Call<List<ApiModel>> getClipBgData(
            @Field("app_id") int app_id,
            @Field("directory_name") String directory_name,
            @Field("image_name") String image_name
    );

    @FormUrlEncoded
    @POST("api/CutOutBack/getResourceList.php")
    Call<List<ApiModel>> getFrame(
            @Field("app_id") int app_id,
            @Field("directory_name") String directory_name,
            @Field("image_name") String image_name
    );
}
