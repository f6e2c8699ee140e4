package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** Stand-in for ML Kit's Face: a detected face, known here only by its bounding box. */
public class Face {
    /**
     * Nothing reads this here, unlike ML Kit's Face with getBoundingBox.
     */
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
