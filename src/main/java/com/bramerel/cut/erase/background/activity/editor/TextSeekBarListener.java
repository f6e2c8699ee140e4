/*
 * Handles the editor's text formatting sliders, with the constructor's mode picking the property.
 * The modes are 0 text opacity, 1 stroke width, 2 shadow offset, 3 shadow blur, 4 background
 * opacity, 5 vertical padding, 6 horizontal padding and 7 letter spacing; any other value sets
 * line spacing. Each case does nothing until the shared sliderTracking flag, set in
 * onStartTrackingTouch, is on. It then echoes the value into a label, updates the static
 * operationText preview, writes the matching field of currentTextStyle and hands that style to
 * textSticker.applyStyle. Several cases also copy the preview's measured size into the style.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import task.DelayedTask;
import app.core.DimenUtils;

import java.util.Objects;

public final class TextSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fixed at construction; selects the case in onProgressChanged.
     */
    public final int mode;
    public final EditorActivity activity;

    public TextSeekBarListener(EditorActivity editorActivity, int mode) {
        this.mode = mode;
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditorActivity act = activity;
        switch (mode) {
            case 0: {
                // Every case starts with this check, so changes made while sliderTracking is
                // false, such as progress set from code, are ignored.
                if (!act.sliderTracking) {
                    return;
                }
                act.opacityValue.setText(String.valueOf(progress));
                TextView text = EditorActivity.operationText;
                // Alpha falls as progress rises: 0 is fully opaque and 55 gives 200.
                int opacity = 255 - progress * 1;
                act.currentTextStyle.textAlpha = opacity;
                // Only the RGB channels of textColor are used; the alpha comes from the slider.
                int red = Color.red(act.currentTextStyle.textColor);
                int green = Color.green(act.currentTextStyle.textColor);
                int blue = Color.blue(act.currentTextStyle.textColor);

                text.setTextColor(Color.argb(opacity, red, green, blue));
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 1: {
                if (!act.sliderTracking) {
                    return;
                }
                act.borderValue.setText(String.valueOf(progress));
                // Stroke width is the slider value itself, and only the sticker changes, not the
                // preview view.
                act.currentTextStyle.strokeWidth = progress * 1;
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 2: {
                if (!act.sliderTracking) {
                    return;
                }
                act.angleValue.setText(String.valueOf(progress));

                // 15 is the centre of the slider and means no offset.
                int offset = 0;

                if (progress < 15) {

                    act.currentTextStyle.hasShadow = true;
                    // Offsets grow away from 15: progress 10 gives -5 and 20 gives 5. hasShadow is
                    // false only at exactly 15.
                    offset = -(15 - progress) * 1;
                } else if (progress == 15) {
                    act.currentTextStyle.hasShadow = false;
                    offset = 0;
                } else if (progress > 15) {
                    act.currentTextStyle.hasShadow = true;
                    offset = (progress - 15) * 1;
                }
                TextView text = EditorActivity.operationText;
                // The same offset is used for x and y, so the shadow moves along the diagonal.
                text.setShadowLayer(act.currentTextStyle.shadowRadius, offset, offset, act.currentTextStyle.shadowColor);
                act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                act.currentTextStyle.shadowDy = offset;
                act.currentTextStyle.shadowDx = offset;
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 3: {
                if (!act.sliderTracking) {
                    return;
                }
                act.blurValue.setText(String.valueOf(progress));
                if (progress == 0) {
                    // Progress 0 and 1 both give radius 1, so the stored radius never drops to 0.
                    act.currentTextStyle.shadowRadius = 1 * 1;
                } else {
                    act.currentTextStyle.shadowRadius = progress * 1;
                }
                TextView text = EditorActivity.operationText;
                // Offsets and color come from the stored style, so only the blur changes.
                text.setShadowLayer(act.currentTextStyle.shadowRadius, act.currentTextStyle.shadowDx, act.currentTextStyle.shadowDy, act.currentTextStyle.shadowColor);
                act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 4: {
                if (!act.sliderTracking) {
                    return;
                }
                act.bgOpacityValue.setText(String.valueOf(progress));
                // Same mapping as text opacity: alpha is 255 minus progress.
                int alpha = 255 - progress * 1;
                act.currentTextStyle.backgroundAlpha = alpha;
                int red = Color.red(act.currentTextStyle.backgroundTint);
                int green = Color.green(act.currentTextStyle.backgroundTint);
                int blue = Color.blue(act.currentTextStyle.backgroundTint);
                GradientDrawable borderShape = new GradientDrawable();
                borderShape.setColor(Color.argb(act.currentTextStyle.backgroundAlpha, red, green, blue));
                Context baseContext = act.getBaseContext();
                Objects.requireNonNull(baseContext);
                // The background is rebuilt with the stored tint and corner radius, so only its
                // alpha changes; the measured size is not copied in this case.
                borderShape.setCornerRadius(DimenUtils.dpToPx(baseContext, act.currentTextStyle.backgroundRadius));
                EditorActivity.operationText.setBackground(borderShape);
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 5: {
                if (!act.sliderTracking) {
                    return;
                }
                act.bgHeightValue.setText(String.valueOf(progress));
                TextView text = EditorActivity.operationText;
                int paddingLeft = text.getPaddingLeft();

                Context baseContext = act.getBaseContext();
                Objects.requireNonNull(baseContext);
                // Top and bottom padding both become progress dp, while left and right are kept.
                // paddingTop stores the dp value, not pixels.
                int paddingTop = DimenUtils.dpToPx(baseContext, progress);
                int paddingRight = EditorActivity.operationText.getPaddingRight();
                text.setPadding(paddingLeft, paddingTop, paddingRight, DimenUtils.dpToPx(act.getBaseContext(), progress));
                act.currentTextStyle.paddingTop = progress;
                act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                act.textSticker.applyStyle(act.currentTextStyle);
                return;
            }
            case 6: {
                if (!act.sliderTracking) {
                    return;
                }
                act.bgWidthValue.setText(String.valueOf(progress));
                TextView text = EditorActivity.operationText;
                Context baseContext = act.getBaseContext();
                Objects.requireNonNull(baseContext);
                // Left and right padding both become progress dp, keeping top and bottom as they
                // were.
                int paddingLeft = DimenUtils.dpToPx(baseContext, progress);
                text.setPadding(paddingLeft, EditorActivity.operationText.getPaddingTop(), DimenUtils.dpToPx(act.getBaseContext(), progress), EditorActivity.operationText.getPaddingBottom());
                // Growing padding is stored after a short delay.
                if (progress - act.currentTextStyle.paddingDp > 0) {
                    (new Handler()).postDelayed(new DelayedTask(this, progress, 7), 50L);
                } else {
                    // Reached when the new padding is not above paddingDp, for example when
                    // dragging from 20 back to 12. The value and the current measured size are
                    // then stored at once. A larger value instead goes to a DelayedTask built with
                    // this listener, the progress and 7, which a Handler on the current thread
                    // runs 50 ms later.
                    act.currentTextStyle.paddingDp = progress;
                    act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                    act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                    act.textSticker.applyStyle(act.currentTextStyle);
                }

                return;
            }
            case 7: {
                if (!act.sliderTracking) {
                    return;
                }
                act.spacingValue.setText(String.valueOf(progress));
                // Progress is in hundredths of an em, so 15 gives 0.15.
                double value = ((double) progress) / (double) 100;
                TextView text = EditorActivity.operationText;
                text.setLetterSpacing((float) value);
                // Growing spacing is stored after a short delay.
                if (progress - (int) (act.currentTextStyle.letterSpacing * (double) 100) > 0) {
                    new Handler().postDelayed(new TextLayoutUpdateRunnable(this, (float) value), 50L);
                } else {
                    // The stored spacing is turned back into slider units by truncation, so 0.25
                    // gives 25. This branch runs for an equal or smaller progress; a larger one
                    // goes to TextLayoutUpdateRunnable 50 ms later.
                    act.currentTextStyle.letterSpacing = (float) value;
                    act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                    act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                    act.textSticker.applyStyle(act.currentTextStyle);
                }

                return;
            }
            default: {
                if (!act.sliderTracking) {
                    return;
                }
                act.gapingValue.setText(String.valueOf(progress));

                // Progress is extra line spacing in pixels with the multiplier fixed at 1, and the
                // same value is also written to strokeAlpha.
                EditorActivity.operationText.setLineSpacing((float) progress, 1.0F);
                act.currentTextStyle.strokeAlpha = progress;
                act.currentTextStyle.lineSpacingExtra = (float) progress;
                act.currentTextStyle.lineSpacingMultiplier = 1.0F;
                act.currentTextStyle.heightPx = EditorActivity.operationText.getMeasuredHeight();
                act.currentTextStyle.widthPx = EditorActivity.operationText.getMeasuredWidth();
                act.textSticker.applyStyle(act.currentTextStyle);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // All branches do the same thing, so touching any of these sliders turns on the shared
        // sliderTracking flag, just as the corner radius slider does.
        switch (mode) {
            case 2:
            case 7:
            default:
                activity.sliderTracking = true;
                break;
            case 0:
            case 1:
            case 3:
            case 4:
                activity.sliderTracking = true;
                break;
            case 5:
            case 6:

                activity.sliderTracking = true;
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
