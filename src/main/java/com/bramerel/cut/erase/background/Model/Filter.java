/*
 * Describes a filter group parsed by Gson from the JSON keys color, count, data_url, filter_name
 * and group_name. It also carries app-side state: an index, a cached asset folder path and a list
 * of SubCategory entries. getPath builds the folder path from the group name on its first call and
 * returns that stored string afterwards. leftMarginData and rightMarginData return the first and
 * last SubCategory, or null when the list is null or empty.
 */
package com.bramerel.cut.erase.background.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Filter {

    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("data_url")
    private String dataUrl;
    @Expose
    @SerializedName("filter_name")
    private List<String> filterName = null;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    private int index;
    /**
     * Cache for getPath; it stays null until the first call.
     */
    private String assetsPath;
    /**
     * Starts as an empty list, but setSubList can replace it with null, which the margin helpers
     * check for.
     */
    private List<SubCategory> subList = new ArrayList<>();

    public String getColor() {
        return this.color;
    }

    public Integer getCount() {
        return this.count;
    }

    public String getDataUrl() {
        return this.dataUrl;
    }

    public List<String> getFilterName() {
        return this.filterName;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getIndex() {
        return this.index;
    }

    public List<SubCategory> getSubList() {
        return subList;
    }

    /**
     * The path is built once, so a later setGroupName does not change it. Where the separator is
     * "/", the group name "warm" gives "filter/warm/", and a null group name gives "filter/null/".
     */
    public String getPath() {
        if (assetsPath == null)
            assetsPath = "filter/" + getGroupName() + File.separator;
        return assetsPath;
    }

    public SubCategory leftMarginData() {
        List<SubCategory> list = subList;
        if (list == null || list.size() <= 0) {
            return null;
        }
        return subList.get(0);
    }

    /**
     * A one-element list returns the same item as leftMarginData.
     */
    public SubCategory rightMarginData() {
        List<SubCategory> list = this.subList;
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<SubCategory> items = subList;
        return items.get(items.size() - 1);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setFilterName(List<String> filterName) {
        this.filterName = filterName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSubList(List<SubCategory> list) {
        subList = list;
    }

}
