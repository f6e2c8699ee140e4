/*
 * Hue ring picker. setColor splits a color into HSV, paints the ring with a sweep gradient of hues
 * at that saturation and value, then animates the hue toward the target. onDraw draws the ring,
 * then rotates the canvas by the hue to draw the thumb bar. onSizeChanged derives the radii and
 * the bar's bounds from the view size.
 */
package com.bramerel.cut.erase.background.colorPicker.pickers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;

import anim.AnimatorUpdateHandler;
import app.core.ColorUtils;
import app.colorpicker.base.BaseColorPickerView;
import app.analytics.AngleUtils;

public class RingColorPicker extends BaseColorPickerView {
    
    public float outerRadius, innerRadius;
    public RectF rect;
    public int ringWidth;
    public int gapWidth;
    public Paint tickPaint;
    public Paint thumbPaint;
    public static final int ZERO = 0;
    
    public RingColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Animates along the shorter arc. For example, from 350 to 10 the difference is 340, which
     * becomes -20, so the animation runs 350 to 370 rather than back through 180.
     */
    public final void animateHueTo(float toHue) {
        float fromHue = hue;
        
        // take the shorter way around the ring
        float temp = fromHue - toHue;
        if (temp < -180) {
            temp += 360;
        } else if (temp > 180) {
            temp -= 360;
        }
        
        ValueAnimator animator = ValueAnimator
                .ofFloat(fromHue, fromHue - temp);
        animator.addUpdateListener(new AnimatorUpdateHandler(4,
                this));
        animator.start();
    }
    
    public final void setHue(float hue) {
        // The stored hue passes through AngleUtils.normalizeAngle, so animation targets past 360,
        // such as 370, are handed to it.
        this.hue = AngleUtils.normalizeAngle(hue);
        
        int color = ColorUtils.hsvToColor(this.hue, saturation, value);
        fillPaint.setColor(color);
        invalidate();
        if (colorChangedListener != null) {
            colorChangedListener.onColorChanged(color);
        }
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        // Moving the origin to the center lets the ring, the bar and the gradient centered at
        // (0,0) share one point.
        canvas.translate(centerX, centerY);
        canvas.drawCircle(ZERO, ZERO, outerRadius, ringPaint);
        // The bar is laid along the positive x axis, so rotating by the hue in degrees turns it to
        // that hue's angle.
        canvas.rotate(hue);
        canvas.drawRoundRect(rect, 100, 100, fillPaint);
        canvas.drawRoundRect(rect, 100, 100, strokePaint);
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        
        // Keeps the view square. For example, 300x500 measures as 300x300.
        int length = Math.min(width, height);
        setMeasuredDimension(length, length);
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke is subtracted because a stroke straddles its path. With a center of 150,
        // a stroke of 20 and padding of 10, the radius is 150-10-10 = 130.
        outerRadius = Math.min(centerX, centerY) - ringPaint.getStrokeWidth() / 2 - getMaxPadding() - ZERO;
        innerRadius = outerRadius - ringPaint.getStrokeWidth() / 2.5f - gapWidth;
        Log.d("RingColorPicker", "top : " + (-handleSize));
        Log.d("RingColorPicker", "mInnerRadius : " + innerRadius);
        Log.d("RingColorPicker", "mGapWidth : " + gapWidth);
        rect.set(innerRadius + gapWidth, -handleSize / 1.1f, outerRadius + ringPaint.getStrokeWidth() / 2.7f, handleSize / 5f);
    }
    
    @Override
    public void setColor(int color) {
        float hue = 0;
        
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        
        float[] hsv2 = new float[3];
        Color.colorToHSV(color, hsv2);
        saturation = hsv2[1];
        
        float[] hsv3 = new float[3];
        Color.colorToHSV(color, hsv3);
        value = hsv3[2];
        
        int[] colors = new int[7];
        for (int j = 0; j < colors.length; j++) {
            // The seven stops fall at 0, 60, and so on up to 360, so both ends of the sweep are
            // the same hue and the seam matches.
            colors[j] = ColorUtils.hsvToColor((j / (7 - 1f)) * 360, saturation, value);
        }
        ringPaint.setShader(new SweepGradient(0, 0, colors, null));
        
        animateHueTo(hue);
    }
}
