/*
 * Gson model of the spiral catalog response: a base string and a list of categories, each read
 * from the JSON key of the same name.
 */
package com.bramerel.cut.erase.background.activity.spiral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bramerel.cut.erase.background.Model.Category;

import java.util.List;

public class Spiral {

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
