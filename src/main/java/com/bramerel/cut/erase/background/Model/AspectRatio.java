/*
 * Holds one crop option as a fixed value: its label and the two ratio terms exactly as given;
 * nothing here reduces or validates them.
 */
package com.bramerel.cut.erase.background.Model;

/** A crop aspect ratio: its label and its two sides; "Free" has 0 for both. */
public class AspectRatio {
    private final String name;
    private final int aspectRatioX;
    private final int aspectRatioY;

    public AspectRatio(String name, int aspectRatioX, int aspectRatioY) {
        this.name = name;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public String getName() {
        return name;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }
}
