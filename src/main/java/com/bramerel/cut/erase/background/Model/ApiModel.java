/*
 * A plain Gson-mapped bean whose two fields map to the JSON keys image_url and image_name. @Expose
 * keeps them included when the Gson instance is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.bramerel.cut.erase.background.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one resource of the content server's resource list: its image address and name.
 * toString gives the item as JSON, so a list's toString can be cached and read back with Gson.
 */
public class ApiModel {
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("image_name")
    private String imageName;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call; by Gson's default, null fields are left out of the
        // output.
        return new Gson().toJson(this);
    }
}
