/*
 * Holds one sticker's transform matrix and the geometry built on it: corners in the sticker's own
 * space, their mapping into view space, hit testing, centre, rotation and scale. Subclasses supply
 * size, drawing, drawable and alpha, and everything here reads size through getWidth and
 * getHeight. The scratch arrays are fields reused by every call, so a result must be read before
 * the next geometry call, and one sticker must not be queried from two threads at once.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Base for items drawn under one transform matrix. The float arrays and bounds are reused buffers
 * shared by the methods below.
 */
public abstract class Sticker {
    /**
     * Corners in the sticker's own space, filled by fillCornerPoints.
     */
    public final float[] cornerPoints = new float[8];
    public final RectF mappedBounds = new RectF();
    /**
     * Corners after matrix, in view coordinates, before the rotation is undone.
     */
    public final float[] mappedCorners = new float[8];
    public final Matrix matrix = new Matrix();
    /**
     * Scratch space for Matrix.getValues, overwritten by both getRotation and getScale.
     */
    public final float[] matrixValues = new float[9];
    /**
     * The tested point after the rotation is undone.
     */
    public final float[] pointBuffer = new float[2];
    public final float[] mappedPoints = new float[8];
    /**
     * When true, fillCornerPoints swaps the x values of each row of corners.
     */
    public boolean flipped;
    public boolean visible = true;

    /**
     * Hit test of the point in points[0] and points[1]. Corners and point are both rotated back by
     * the sticker's angle, so an axis-aligned box test works.
     */
    public final boolean contains(float[] points) {
        // Undo the rotation so the hit test runs against an axis-aligned box
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(-getRotation());
        
        float[] cornerPts = this.cornerPoints;
        fillCornerPoints(cornerPts);
        
        matrix.mapPoints(mappedCorners, cornerPts);
        rotationMatrix.mapPoints(mappedPoints, mappedCorners);

        // mapPoints maps as many points as pointBuffer holds, which is one. So points needs at
        // least two floats, and anything after them is ignored.
        rotationMatrix.mapPoints(pointBuffer, points);

        RectF bounds = this.mappedBounds;
        // Starting from an inverted infinite box lets the first corner set all four edges.
        bounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, 
                  Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        
        // Corners come as x,y pairs, so i walks the four y values.
        for (int i = 1; i < mappedPoints.length; i += 2) {
            // Rounding to one decimal absorbs float noise from the two mappings, so 99.96 becomes
            // 100.0 and an edge touch is not missed.
            float x = Math.round(mappedPoints[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(mappedPoints[i] * 10.0f) / 10.0f;
            bounds.left = Math.min(x, bounds.left);
            bounds.top = Math.min(y, bounds.top);
            bounds.right = Math.max(x, bounds.right);
            bounds.bottom = Math.max(y, bounds.bottom);
        }
        
        bounds.sort();
        // RectF.contains excludes the right and bottom edges: with width 100, height 50 and an
        // identity matrix, (99.9, 25) hits and (100, 25) misses.
        return bounds.contains(pointBuffer[0], pointBuffer[1]);
    }

    public abstract void draw(Canvas canvas);

    /**
     * Corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right. When
     * flipped, the x values swap to match the mirrored image.
     */
    public final void fillCornerPoints(float[] points) {
        // points must have room for eight floats.
        if (!flipped) {
            points[0] = 0.0f;
            points[1] = 0.0f;
            points[2] = getWidth();
            points[3] = 0.0f;
            points[4] = 0.0f;
            points[5] = getHeight();
            points[6] = getWidth();
            points[7] = getHeight();
        } else {
            points[0] = getWidth();
            points[1] = 0.0f;
            points[2] = 0.0f;
            points[3] = 0.0f;
            points[4] = getWidth();
            points[5] = getHeight();
            points[6] = 0.0f;
            points[7] = getHeight();
        }
    }

    /**
     * Angle from the skew and scale entries: a 90 degree rotation has values[1] = -1 and values[0]
     * = 0, giving -atan2(-1, 0) = 90.
     */
    public final float getRotation() {
        matrix.getValues(matrixValues);
        float skewX = matrixValues[1];
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(-Math.atan2(skewX, matrixValues[0]));
    }

    public abstract Drawable getDrawable();

    /**
     * Writes the centre in view coordinates into centerPoint. dst and src are caller buffers of at
     * least two floats.
     */
    public final void getCenter(PointF centerPoint, float[] dst, float[] src) {
        // For width 200, height 100 and a matrix that only translates by (10, 20), the centre
        // becomes (110, 70).
        centerPoint.set(getWidth() * 1.0f / 2.0f, getHeight() * 1.0f / 2.0f);
        src[0] = centerPoint.x;
        src[1] = centerPoint.y;
        matrix.mapPoints(dst, src);
        centerPoint.set(dst[0], dst[1]);
    }

    public abstract int getHeight();

    /**
     * Length of the first matrix column: for scale 2 rotated 90 degrees, values[0] = 0 and
     * values[3] = 2, giving 2.
     */
    public final float getScale(Matrix source) {
        float[] values = this.matrixValues;
        source.getValues(values);
        double pow = Math.pow(values[0], 2.0d);
        source.getValues(values);
        return (float) Math.sqrt(Math.pow(values[3], 2.0d) + pow);
    }

    public abstract int getWidth();

    public final void setMatrix(Matrix source) {
        // Copies the values of source, so later changes to source do not move the sticker.
        matrix.set(source);
    }

    public abstract Sticker setAlpha(int i);
}
