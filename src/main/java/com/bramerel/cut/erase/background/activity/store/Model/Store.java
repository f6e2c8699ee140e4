/*
 * Data holder that Gson fills from a JSON object with a "base" string and a "stickers" array, each
 * element becoming a Sticker.
 */
package com.bramerel.cut.erase.background.activity.store.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Store {
    @SerializedName("base")
    @Expose
    private String base;
    @SerializedName("stickers")
    @Expose
    private List<Sticker> stickers = null;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }
}
