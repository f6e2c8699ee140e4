/*
 * Data holder that Gson fills from one JSON sticker entry, mapping the keys category,
 * primary_banner, secondary_banner and zip onto string fields. The getters and setters only read
 * or replace those fields. @Expose only has an effect when the Gson instance is built to exclude
 * fields without that annotation.
 */
package com.bramerel.cut.erase.background.activity.store.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sticker {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("primary_banner")
    @Expose
    private String primaryBanner;
    @SerializedName("secondary_banner")
    @Expose
    private String secondaryBanner;
    @SerializedName("zip")
    @Expose
    private String zip;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrimaryBanner() {
        return primaryBanner;
    }

    public void setPrimaryBanner(String primaryBanner) {
        this.primaryBanner = primaryBanner;
    }

    public String getSecondaryBanner() {
        return secondaryBanner;
    }

    public void setSecondaryBanner(String secondaryBanner) {
        this.secondaryBanner = secondaryBanner;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
