/*
 * Plain mutable settings holder with no logic. Unset fields are zero, null or false; the defaults
 * select one item of media type 1, include WebP and BMP and exclude GIF.
 */
package config;

/**
 * Settings of the media picker: which media type to list, the size/duration filters and how many
 * items may be selected (selectionMode 1 returns the first tap).
 */
public class MediaConfig {
    public int mediaType = 1;
    public int selectionMode = 1;
    public int maxSelectNum = 1;
    public int maxDuration;
    public int minDuration;
    public long maxSize;
    public long minSize;
    public String mimeType;
    public boolean includeGif;
    public boolean includeWebp = true;
    public boolean includeBmp = true;
    public float maxFileSizeMb;
}
