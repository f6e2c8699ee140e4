/*
 * Plain holder for one sticker pack: name, icon and banner as int values, directory name,
 * description, a list of sticker paths and a thumbnail path. The five-argument constructor fills
 * the name, icon, banner, directory and description. The path list and thumbnail path start null
 * and are filled only by their setters. The no-argument constructor leaves every field at its
 * default.
 */
package com.bramerel.cut.erase.background.Model;

import java.util.List;

public class StickerData {

    /**
     * Capitalised like a type but it is an instance field; getStickerName and setStickerName read
     * and write it.
     */
    String StickerName;
    List<String> stickerPathList;
    String thumbPath;
    /**
     * Has no accessor in this class, so only code in the same package can read or write it.
     */
    String size;
    int stickerIcon, stickerBanner;
    String stickerDirectoryName;
    String stickerDiscription;

    public StickerData(String stickerName, int stickerIcon, int stickerBanner, String stickerDirectoryName, String stickerDiscription) {
        StickerName = stickerName;
        this.stickerIcon = stickerIcon;
        this.stickerBanner = stickerBanner;
        this.stickerDirectoryName = stickerDirectoryName;
        this.stickerDiscription = stickerDiscription;
    }

    public int getStickerBanner() {
        return stickerBanner;
    }

    public String getStickerDirectoryName() {
        return stickerDirectoryName;
    }

    public String getStickerDiscription() {
        return stickerDiscription;
    }

    public int getStickerIcon() {
        return stickerIcon;
    }

    public String getStickerName() {
        return StickerName;
    }

    /**
     * Null until setStickerPathList is called; the stored list itself is returned, so changes made
     * through it show in this object.
     */
    public List<String> getStickerPathList() {
        return stickerPathList;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setStickerBanner(int stickerBanner) {
        this.stickerBanner = stickerBanner;
    }

    public void setStickerDirectoryName(String stickerDirectoryName) {
        this.stickerDirectoryName = stickerDirectoryName;
    }

    public void setStickerDiscription(String stickerDiscription) {
        this.stickerDiscription = stickerDiscription;
    }

    public void setStickerIcon(int stickerIcon) {
        this.stickerIcon = stickerIcon;
    }

    public void setStickerName(String stickerName) {
        StickerName = stickerName;
    }

    public void setStickerPathList(List<String> stickerPathList) {
        this.stickerPathList = stickerPathList;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Leaves the strings and list null and the ints at 0, for code that fills the object through
     * setters.
     */
    public StickerData() {
    }
}
