/*
 * Holds one group of resources read from JSON by Gson: the name, thumbnail and Resource list come
 * from the keys "category", "thumb" and "resource". The count and index fields have no Gson
 * annotations and are filled through their setters. leftMarginData and rightMarginData return the
 * first and last Resource in the list.
 */
package com.bramerel.cut.erase.background.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @Expose
    @SerializedName("category")
    private String category;
    private Integer count;
    private int index;
    @Expose
    @SerializedName("resource")
    private List<Resource> resource = null;
    @Expose
    @SerializedName("thumb")
    private String thumb;

    public String getCategory() {
        return this.category;
    }

    public Integer getCount() {
        return this.count;
    }

    public int getIndex() {
        return this.index;
    }

    public List<Resource> getResource() {
        return this.resource;
    }

    public String getThumb() {
        return this.thumb;
    }

    /**
     * Returns null for both a null list and an empty list, so callers must check for null rather
     * than compare an index.
     */
    public Resource leftMarginData() {
        List<Resource> list = this.resource;
        if (list == null || list.size() <= 0) {
            return null;
        }
        return this.resource.get(0);
    }

    /**
     * For three items this returns index 2; for a single item it returns the same Resource as
     * leftMarginData.
     */
    public Resource rightMarginData() {
        List<Resource> list = this.resource;
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<Resource> items = this.resource;
        return items.get(items.size() - 1);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResource(List<Resource> resource) {
        this.resource = resource;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
