/*
 * Base view of a hue-ring colour picker: it reads a starting hue, saturation, value and ring sizes
 * from XML attributes, builds the paints, and maps touches to the ring or the centre. Every
 * instance is cast to RingColorPicker, so other subclasses would fail on construction. The
 * constructor fills that subclass's ring, thumb and tick fields, and the touch code reads its
 * radii. A drag that starts near the current hue moves it live, a tap on the ring animates to the
 * tapped hue, and a tap in the centre pushes the hue as a colour into the ColorActivity behind the
 * pick listener.
 */
package app.colorpicker.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.ColorActivity;
import com.bramerel.cut.erase.background.colorPicker.pickers.RingColorPicker;

import appopen.AttrIds;

import app.analytics.AngleUtils;

import app.core.ColorUtils;

import app.colorpicker.listener.OnColorChangedListener;

import listeners.OnColorPickedListener;

import listeners.ColorActivityPickListener;

public abstract class BaseColorPickerView extends View {
    /**
     * Fixed hue sweep used only for the layout-editor preview, with equal first and last entries
     * so the ring closes.
     */
    public static final int[] sweepColors = {
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000
    };
    public Paint ringPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    public float centerX;
    public float centerY;
    public float saturation;
    public float value;
    public float hue;
    /**
     * handleSize and touchSize come from dimension resources in pixels. touchSize limits how close
     * to the current hue a press must start to begin a drag.
     */
    public float handleSize;
    public float touchSize;
    public boolean dragging;
    /**
     * Static, so one listener is shared by all picker instances, and setting it from any one
     * replaces it for all.
     */
    public static OnColorChangedListener colorChangedListener;
    public OnColorPickedListener colorPickedListener;

    public BaseColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring picker's own fields are set up here as well
        RingColorPicker picker = (RingColorPicker) this;

        Context context2 = this.getContext();
        TypedArray hsvAttrs = context2.obtainStyledAttributes(attrs, AttrIds.attrIdsA);
        try {
            // Attribute indices 0, 1 and 2 feed hue, saturation and value. Saturation and value
            // default to 1 and are clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
            this.hue = AngleUtils.normalizeAngle(hsvAttrs.getFloat(0, 0.0F));
            this.saturation = Math.max(0.0F, Math.min(1.0F, hsvAttrs.getFloat(1, 1.0F)));
            this.value = Math.max(0.0F, Math.min(1.0F, hsvAttrs.getFloat(2, 1.0F)));
            this.handleSize = (float) this.getResources().getDimensionPixelSize(R.dimen.default_handleSize);
            this.touchSize = (float) this.getResources().getDimensionPixelSize(R.dimen.default_touchSize);
        } finally {
            // recycle runs in finally so the TypedArray is released even if a lookup throws, and
            // it must not be read afterwards.
            hsvAttrs.recycle();
        }
        context2 = this.getContext();
        TypedArray ringAttrs = context2.obtainStyledAttributes(attrs, AttrIds.attrIdsD);
        try {
            // Both ring sizes default to the handle size.
            picker.ringWidth = ringAttrs.getDimensionPixelSize(1, (int)this.handleSize);
            picker.gapWidth = ringAttrs.getDimensionPixelSize(0, (int)this.handleSize+0);
        } finally {
            ringAttrs.recycle();
        }

        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(ColorUtils.hsvToColor(this.hue, this.saturation, this.value));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(3.0F);
        new Paint(Paint.ANTI_ALIAS_FLAG);
        picker.rect = new RectF();
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // The touch test later reads this width back through getStrokeWidth to set the ring's
        // outer edge.
        this.ringPaint.setStrokeWidth(picker.ringWidth);
        Paint ringPaint = this.ringPaint;
        float baseSaturation = this.saturation;
        float baseValue = this.value;
        int[] baseSweepColors = new int[7];

        // Seven stops spread evenly around the hue circle, i / 6 * 360 giving 0, 60, 120 and so on
        // up to 360 degrees, all at the starting saturation and value.
        for (int i = 0; i < 7; i++) {
            baseSweepColors[i] = ColorUtils.hsvToColor(i / (7 - 1.0F) * 360.0F, baseSaturation, baseValue);
        }

        // The sweep is centred on the origin, not on centerX and centerY.
        ringPaint.setShader(new SweepGradient(0.0F, 0.0F, baseSweepColors, null));
        picker.thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        picker.thumbPaint.setStyle(Paint.Style.STROKE);
        picker.thumbPaint.setStrokeWidth(5.0F);
        picker.thumbPaint.setColor(Color.BLACK);
        picker.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        picker.tickPaint.setStrokeWidth(5.0F);
        picker.tickPaint.setColor(Color.WHITE);
        // In the layout editor, the fixed sweep and a black tick replace the attribute-based ones.
        if (this.isInEditMode()) {
            this.ringPaint.setShader(new SweepGradient(0.0F, 0.0F, sweepColors, null));
            picker.tickPaint.setColor(Color.BLACK);
        }
    }

    /**
     * Reads the colour back from fillPaint, which the constructor sets from the starting hue,
     * saturation and value.
     */
    public int getColor() {
        return this.fillPaint.getColor();
    }

    public static void setOnColorChangedListener(OnColorChangedListener listener) {
        BaseColorPickerView.colorChangedListener = listener;
    }

    public abstract void setColor(int color);

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.colorPickedListener = listener;
    }

    public int getMaxPadding() {
        // largest of the four paddings
        return (Math.max(Math.max(getPaddingLeft(), getPaddingRight()),
                Math.max(getPaddingTop(), getPaddingBottom())));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Half the new size, and touch distances are measured from this point.
        this.centerX = (float) width / 2.0F;
        this.centerY = (float) height / 2.0F;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // Raw screen coordinates minus the view's screen position give view-local x and y.
        float x = event.getRawX() - (float) location[0];
        float y = event.getRawY() - (float) location[1];
        int action = event.getAction();
        RingColorPicker picker = (RingColorPicker) this;
        float dx = x - this.centerX;
        float dy = y - this.centerY;
        float distance = (float) Math.hypot(0.0F - dx, 0.0F - dy);
        // The ring band runs from innerRadius + gapWidth out to outerRadius plus half the stroke
        // width, both ends excluded. For example, inner 100, gap 20, outer 150 and stroke 30
        // accept 120 < d < 165.
        boolean isTouchingRing = distance > picker.innerRadius + picker.gapWidth - 0.0F
                && distance < this.ringPaint.getStrokeWidth() / 2.0F + picker.outerRadius + 0.0F;
        Log.d("RingColorPicker", "isTouchingRing : " + isTouchingRing);
        boolean isTouchingCenter = distance < picker.innerRadius;
        Log.d("RingColorPicker", "isTouchingCenter : " + isTouchingCenter);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // hueDiff is the angle between the touch and the current hue, folded into 0..180.
                // Multiplied by the distance, it approximates the arc length along the ring: 10
                // degrees at radius 150 is about 26 px. A drag starts only if that is under half
                // of touchSize and the touch is on the ring.
                float hueDiff = Math.abs(AngleUtils.normalizeAngle(AngleUtils.angleOf(dx, dy)) - this.hue);
                this.dragging = (float) Math.toRadians(hueDiff > 180.0F ? 360.0F - hueDiff : hueDiff) * distance < this.touchSize / 2.0F && isTouchingRing;
                Log.d("RingColorPicker", "mDragging : " + this.dragging);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing after a drag only ends the drag and neither picks nor animates.
                if (this.dragging) {
                    this.dragging = false;
                } else if (this.colorPickedListener != null && isTouchingCenter) {
                    // Uses full saturation and value rather than the stored ones, so the pushed
                    // colour is the pure hue.
                    final int color = ColorUtils.hsvToColor(this.hue, 1.0F, 1.0F);
                    // The listener must be a ColorActivityPickListener whose target is a
                    // ColorActivity, or these casts throw.
                    ColorActivity activity = (ColorActivity) ((ColorActivityPickListener) this.colorPickedListener).target;
                    Log.d(activity.logTag, "Color : " + color);
                    String hex = "#" + Integer.toHexString(color);
                    String hexMessage = "HEX : " + hex;
                    String logTag = activity.logTag;
                    Log.d(logTag, hexMessage);
                    // Length 9 means '#' plus eight hex digits, that is, a nonzero leading alpha
                    // digit, and only then are the text fields updated.
                    if (hex.length() == 9) {
                        // drop the alpha part of #aarrggbb
                        String rgbHex = "#" + hex.substring(hex.length() - 6);
                        Log.d(logTag, "LastChar : " + rgbHex);
                        activity.colorCodeInput.setText(rgbHex);
                        activity.colorCodeText.setText(rgbHex);
                        // Pure white gets black button text and every other colour gets white, so
                        // the label stays readable.
                        if (rgbHex.equals("#ffffff")) {
                            activity.colorButton.setTextColor(Color.BLACK);
                        } else {
                            activity.colorButton.setTextColor(Color.WHITE);
                        }
                    }
                    activity.colorBox.setBackgroundColor(color);
                    activity.colorCard.setCardBackgroundColor(Color.parseColor(hex));
                    activity.colorButton.setBackgroundColor(color);
                    activity.colorPickerView.setHue(color);
                    this.playSoundEffect(SoundEffectConstants.CLICK);
                } else if (isTouchingRing) {
                    // A ring tap that did not start a drag animates to the tapped hue.
                    picker.animateHueTo(AngleUtils.normalizeAngle(AngleUtils.angleOf(dx, dy)));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The hue follows the finger but stays put while the finger is over the centre.
                if (this.dragging && !isTouchingCenter) {
                    picker.setHue(AngleUtils.normalizeAngle(AngleUtils.angleOf(dx, dy)));
                }
                break;
        }

        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
