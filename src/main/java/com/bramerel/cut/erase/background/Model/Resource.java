/*
 * Holds one downloadable item's thumb, back and front strings, filled from the JSON keys of the
 * same names or through the constructor. It also holds two values that are not annotated for JSON:
 * a link back to its Category and a download flag.
 */
package com.bramerel.cut.erase.background.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource {
    /**
     * Has no JSON annotation; it links the item to its parent through setCategory and is null
     * until that is called.
     */
    private Category category;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("back")
    @Expose
    private String back;
    @SerializedName("front")
    @Expose
    private String front;

    /**
     * The field is public as well as having accessors, so code can change it without going through
     * setItemDownload.
     */
    public boolean itemDownload;


    public Resource(String thumb, String back, String front) {
        this.thumb = thumb;
        this.back = back;
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public Category getCategory() {
        return category;
    }


    public String getFront() {
        return front;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isItemDownload() {
        return itemDownload;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCategory(Category category) {
        this.category = category;
    }



    public void setFront(String front) {
        this.front = front;
    }


    public void setItemDownload(boolean itemDownload) {
        this.itemDownload = itemDownload;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }


}
