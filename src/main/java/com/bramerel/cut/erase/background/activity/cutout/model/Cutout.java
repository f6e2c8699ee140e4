/*
 * Holds a base string and a list of Category items, mapped by Gson from the JSON keys "base" and
 * "categories".
 */
package com.bramerel.cut.erase.background.activity.cutout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bramerel.cut.erase.background.Model.Category;

import java.util.List;

public class Cutout {

    @SerializedName("base")
    @Expose
    private String base;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

}
