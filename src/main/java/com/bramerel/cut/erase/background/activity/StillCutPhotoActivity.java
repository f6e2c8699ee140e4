/*
 * Edits a cut-out mask by painting with a brush and shows a preview of the masked result. onCreate
 * binds the views, sizes the drawing container to the screen, sets the brush defaults and posts
 * the first CutPhotoRunnable. onClick switches between add, erase and move modes and changes the
 * brush style. It also handles undo, redo, reset and view reset by editing the stroke lists of the
 * inner SplashView, and toggles the preview. The static maskBitmap and cutBitmap are shared by
 * startCutout and applyMask. discardAndFinish and onDestroy release bitmaps, and the
 * recycleOnDestroy flag keeps the result bitmap from being recycled twice.
 */
package com.bramerel.cut.erase.background.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ScreenTouchListener;

import app.cutout.callbacks.CutPhotoRunnable;
import app.cutout.callbacks.CutoutSaveClickListener;
import app.core.DimenUtils;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashContainerView;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashView;
import com.bramerel.cut.erase.background.activity.cutout.view.NoRecycleImageView;
import com.bramerel.cut.erase.background.activity.cutout.view.TouchImageView;

import vision.ImageInput;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import base.BaseActivity;

import brush.ControlStateListener;
import brush.StrokePath;

import listeners.ColorActivityPickListener;

public class StillCutPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity; applyMask draws it and startCutout refuses to run
     * while it is null or recycled.
     */
    public static Bitmap maskBitmap;
    /**
     * Created on demand by startCutout at the mask's size when missing or recycled.
     */
    public static Bitmap cutBitmap;
    public final StillCutPhotoActivity self = this;
    /**
     * Replaced in onCreate by the screen height minus the 190dp allowance; the 1680 is only the
     * value before that runs.
     */
    public int containerHeight = 1680;
    /**
     * Cleared by discardAndFinish so that onDestroy does not recycle the drawing view's result
     * bitmap again.
     */
    public boolean recycleOnDestroy = true;
    public Bitmap originalBitmap;
    public boolean isActive = true;
    /**
     * 3 is the solid brush and 4 the dot brush; onCreate sets 4, and the click handlers compare
     * against this field to skip repeated setPaintBrushStyle calls.
     */
    public int paintBrushStyle = 0;
    public Dialog dialog;
    public ImageInput inputImage;
    public String newExtra = "";
    public boolean openSpiral;
    public SplashContainerView splashView;
    public TouchImageView mainImageView;
    public FrameLayout previewButton;
    public NoRecycleImageView bgImageView;
    public ImageView previewIcon;
    public ImageView dotPaintIcon;
    public ImageView solidPaintIcon;
    public SeekBar brushWidthSeekBar;
    public ImageView addIcon;
    public TextView addLabel;
    public ImageView subIcon;
    public TextView subLabel;
    public ImageView moveIcon;
    public TextView moveLabel;
    public ImageView resetIcon;
    public TextView resetLabel;
    public ImageView posResetIcon;
    public TextView posResetLabel;
    public FrameLayout maskView;

    public LinearLayout bottomBar;

    public String imageUri;

    public boolean isLandscape;
    /**
     * Lazily cached by getImageSize from the parent view's size and written to the saved state
     * when set.
     */
    public Integer maxWidth;
    public Integer maxHeight;

    public FaceDetectorImpl faceDetector;

    /**
     * Copies the input into a new bitmap of the same size and config, using ARGB_8888 when the
     * input reports none. It then draws the static maskBitmap at 0,0 with SRC_IN, so the result
     * takes the mask's pixels only where the copy has alpha. Needs maskBitmap to be set, and each
     * call allocates a new bitmap.
     */
    public static Bitmap applyMask(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();

        Bitmap.Config resultConfig = Bitmap.Config.ARGB_8888;
        if (config != null) {
            resultConfig = config;
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height, resultConfig);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        return newBmp;
    }

    /**
     * Makes sure both static bitmaps exist, then runs CutPhotoRunnable with argument 0 on the UI
     * thread; without a mask it only shows a toast.
     */
    public final void startCutout() {

        if (maskBitmap == null || maskBitmap.isRecycled()) {
            Toast.makeText(this, "Please select an image!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cutBitmap == null || cutBitmap.isRecycled()) {
            cutBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                    maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Log.d("cutbitmap : ", cutBitmap + "");
        }

        runOnUiThread(new CutPhotoRunnable(this, 0));

    }

    /**
     * Reads the parent of mainImageView once and caches it, so call only after that parent has
     * been measured, or a zero size stays cached. In portrait a 1080x1500 parent gives maxWidth
     * 1080 and maxHeight 1500 and returns (1080, 1500). In landscape a 2000x900 parent stores
     * maxWidth 900 and maxHeight 2000, and the swap below returns (2000, 900).
     */
    public final Pair<Integer, Integer> getImageSize() {
        int width, height;
        if (maxWidth == null) {
            if (isLandscape) {
                maxWidth = ((View) mainImageView.getParent()).getHeight();
            } else {
                maxWidth = ((View) mainImageView.getParent()).getWidth();
            }
        }
        width = maxWidth;

        if (maxHeight == null) {
            if (isLandscape) {
                maxHeight = ((View) mainImageView.getParent()).getWidth();
            } else {
                maxHeight = ((View) mainImageView.getParent()).getHeight();
            }
        }
        height = maxHeight;

        // Undoes the crossed read above, so in both orientations the pair is (parent width, parent
        // height).
        if (isLandscape) {
            int temp = height;
            height = width;
            width = temp;
        }

        Log.i("CaptureImageFragment", "height:" + height + ",width:" + width);
        return new Pair<>(width, height);
    }

    /**
     * The drawing view's result is recycled only when it is neither of the static bitmaps, since
     * those are shared beyond this screen.
     */
    public final void discardAndFinish() {
        Bitmap current = splashView.getResultBitmap();
        if (current != null && !current.isRecycled() && current != maskBitmap && current != cutBitmap) {
            current.recycle();
        }
        // The result was just handled here, so onDestroy must not recycle the view's result bitmap
        // again.
        recycleOnDestroy = false;
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Always leaves move mode off first; mode 1 highlights add, 2 highlights erase and 3
     * highlights move. Any other value only clears move mode and leaves the colors as they are.
     */
    public final void updateModeButtons(int mode) {
        splashView.setMoveMode(false);
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    addIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
                    addLabel.setTextColor(getResources().getColor(R.color.white));
                    subIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
                    subLabel.setTextColor(getResources().getColor(R.color.white));
                    moveIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorAccent));
                    moveLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            } else {
                addIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
                addLabel.setTextColor(getResources().getColor(R.color.white));
                subIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorAccent));
                subLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                moveIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
                moveLabel.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            addIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorAccent));
            addLabel.setTextColor(getResources().getColor(R.color.colorAccent));
            subIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
            subLabel.setTextColor(getResources().getColor(R.color.white));
            moveIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
            moveLabel.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the result is set to canceled and the bitmap
        // released on every back press.
        discardAndFinish();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.exitEditMode) {
            discardAndFinish();
        } else if (i == R.id.llMove) {
            // Must come before setMoveMode(true), because updateModeButtons turns move mode off.
            updateModeButtons(3);
            if (splashView != null) {
                splashView.setMoveMode(true);
            }
        } else if (i == R.id.llErase) {
            if (splashView != null) {
                // Erasing is add mode off; the updateModeButtons call after it also drops move
                // mode.
                splashView.setAddMode(false);
            }
            updateModeButtons(2);
        } else if (i == R.id.llPaint) {
            if (splashView != null) {
                splashView.setAddMode(true);
            }
            updateModeButtons(1);
        } else if (i == R.id.llFull) {
            if (splashView != null) {
                SplashView splashView2 = splashView.splashView;
                if (splashView2 != null) {
                    // Restore the initial position and scale
                    float[] initialOffset = splashView2.origin;
                    // Restores only the view transform (translation from origin, scale from
                    // defaultScale); strokes and the mask are untouched.
                    float offsetX = initialOffset[0];
                    float[] offset = splashView2.translation;
                    offset[0] = offsetX;
                    offset[1] = initialOffset[1];
                    splashView2.scale = splashView2.defaultScale;
                    splashView2.updateMatrix();
                    splashView2.invalidate();
                    // The listener hears onViewTransformed(false) only if a zoom had been
                    // reported, and clearing the flag keeps it from being sent twice.
                    if (splashView2.notifiedZoom) {
                        splashView2.notifiedZoom = false;
                        ControlStateListener listener = splashView2.controlStateListener;
                        if (listener != null) {
                            ((ColorActivityPickListener) listener).onViewTransformed(false);
                        }
                    }
                }
            }
        } else if (i == R.id.llReset) {
            if (splashView != null) {
                SplashView splashView2 = splashView.splashView;
                if (splashView2 != null) {
                    // Drop all strokes and restore position, scale and mask
                    SplashView.allPaths.clear();
                    splashView2.discardedPaths.clear();
                    splashView2.recentPaths.clear();
                    splashView2.currentPath = null;
                    float[] initialOffset = splashView2.origin;
                    float offsetX = initialOffset[0];
                    float[] offset = splashView2.translation;
                    offset[0] = offsetX;
                    offset[1] = initialOffset[1];
                    splashView2.scale = splashView2.defaultScale;
                    Bitmap source = splashView2.sourceBitmap;
                    // The mask is redrawn into the result canvas only while the source bitmap is
                    // usable; otherwise only the transform and flags reset.
                    if (source != null && !source.isRecycled()) {
                        splashView2.drawMaskBitmap(splashView2.resultCanvas);
                    }
                    splashView2.updateMatrix();
                    splashView2.invalidate();
                    if (splashView2.hasDrawn) {
                        splashView2.hasDrawn = false;
                    }
                    if (splashView2.firstStroke) {
                        splashView2.firstStroke = false;
                    }
                    // As with zoom, each listener call is paired with its flag so that a reset
                    // reports each change once.
                    if (splashView2.notifiedDrawing) {
                        splashView2.notifiedDrawing = false;
                        ControlStateListener listener = splashView2.controlStateListener;
                        if (listener != null) {
                            ((ColorActivityPickListener) listener).onContentChanged(false);
                        }
                    }
                    if (splashView2.notifiedZoom) {
                        splashView2.notifiedZoom = false;
                        ControlStateListener listener = splashView2.controlStateListener;
                        if (listener != null) {
                            ((ColorActivityPickListener) listener).onViewTransformed(false);
                        }
                    }
                }
            }
        } else if (i == R.id.flSolidPaint) {
            // Icons are recolored even when the view is missing or the style is unchanged; only
            // the view call is skipped.
            if (splashView != null && paintBrushStyle != 3) {
                paintBrushStyle = 3;
                splashView.setPaintBrushStyle(3);
            }
            dotPaintIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
            solidPaintIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorAccent));
        } else if (i == R.id.flDotPaint) {
            if (splashView != null && paintBrushStyle != 4) {
                paintBrushStyle = 4;
                splashView.setPaintBrushStyle(4);
            }
            dotPaintIcon.setColorFilter(ContextCompat.getColor(self, R.color.colorAccent));
            solidPaintIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));
        } else if (i == R.id.flUndo) {
            if (splashView != null) {
                SplashView splashView2 = splashView.splashView;
                // Undo needs at least one stroke. drawingAllPaths makes the view repaint from the
                // remaining strokes, and drawMode 2 marks an undo where redo uses 1.
                if (splashView2 != null && SplashView.allPaths.size() > 0) {
                    // Move the last stroke to the redo list
                    ArrayList undonePaths = splashView2.discardedPaths;
                    // With allPaths [A, B, C] and an empty redo list, undo leaves allPaths [A, B]
                    // and the redo list [C], and drops the last entry of recentPaths if there is
                    // one.
                    ArrayList paths = SplashView.allPaths;
                    undonePaths.add((StrokePath) paths.remove(paths.size() - 1));
                    ArrayList recentPaths = splashView2.recentPaths;
                    if (recentPaths.size() > 0) {
                        recentPaths.remove(recentPaths.size() - 1);
                    }
                    splashView2.drawingAllPaths = true;
                    splashView2.drawMode = 2;
                    splashView2.trailPath.reset();
                    // Set on every undo; redo clears it again once the redo list is empty.
                    if (!splashView2.firstStroke) {
                        splashView2.firstStroke = true;
                    }
                    // hasDrawn goes false only once the last stroke has been undone.
                    if (SplashView.allPaths.size() == 0) {
                        splashView2.hasDrawn = false;
                    }
                    splashView2.invalidate();
                }
            }
        } else if (i == R.id.flRedo) {
            if (splashView != null) {
                SplashView splashView2 = splashView.splashView;
                if (splashView2 != null) {
                    ArrayList undonePaths = splashView2.discardedPaths;
                    if (undonePaths.size() > 0) {
                        // Move the last undone stroke back to the stroke list
                        SplashView.allPaths.add((StrokePath) undonePaths.remove(undonePaths.size() - 1));
                        ArrayList recentPaths = splashView2.recentPaths;
                        ArrayList paths = SplashView.allPaths;
                        recentPaths.add((StrokePath) paths.get(paths.size() - 1));
                        // Trims right after adding, so a list that held one entry is cut back to
                        // one: [X] plus C gives [X, C], then [C].
                        if (recentPaths.size() >= 2) {
                            recentPaths.remove(0);
                        }
                        splashView2.drawMode = 1;
                        // Once nothing is left to redo, the view returns to the state that undo's
                        // firstStroke flag left behind.
                        if (undonePaths.size() == 0) {
                            splashView2.firstStroke = false;
                        }
                        if (!splashView2.hasDrawn) {
                            splashView2.hasDrawn = true;
                        }
                        splashView2.invalidate();
                    }
                }
            }
        } else if (i == R.id.btnPreview) {
            // A visible bottom bar means editing mode, so this branch enters preview and the else
            // branch returns to editing.
            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.INVISIBLE);
                bottomBar.setBackgroundColor(getResources().getColor(R.color.BGColorEditor));
                previewIcon.setColorFilter(ContextCompat.getColor(self, R.color.bg_color));

                bgImageView.setVisibility(View.VISIBLE);
                // applyMask builds a new masked bitmap from the current result on every entry into
                // preview.
                mainImageView.setImageBitmap(applyMask(splashView.getResultBitmap()));
                mainImageView.setVisibility(View.VISIBLE);

                splashView.setVisibility(View.GONE);

            } else {
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.setBackgroundColor(getResources().getColor(R.color.header_footer));
                previewIcon.setColorFilter(ContextCompat.getColor(self, R.color.white));

                mainImageView.setVisibility(View.GONE);
                // Reset the preview's touch state and transform
                TouchImageView touchView = mainImageView;
                // Clears every touch and transform field of the preview so the next preview opens
                // unscaled, unrotated and at 0,0.
                touchView.matrixValues = null;
                touchView.previousDistance = 0.0F;
                touchView.previousAngle = 0.0F;
                touchView.zooming = false;
                touchView.mode = 0;
                touchView.startPoint = new PointF();
                touchView.midPoint = new PointF();
                touchView.currentScale = 1.0F;
                touchView.lastX = 0.0F;
                touchView.lastY = 0.0F;
                touchView.setX(0.0F);
                touchView.setY(0.0F);
                touchView.setScaleX(1.0F);
                touchView.setScaleY(1.0F);
                touchView.setRotation(0.0F);

                bgImageView.setVisibility(View.GONE);

                splashView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_bg_);

        // Any orientation other than landscape, including undefined, counts as portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }

        // If dpToPx returns 570 for 190dp, a 2340px-tall screen gives a container height of 1770.
        containerHeight = getResources().getDisplayMetrics().heightPixels - DimenUtils.dpToPx(this, 190.0f);

        bgImageView = findViewById(R.id.bg_png);

        mainImageView = findViewById(R.id.iv_main);

        splashView = findViewById(R.id.color_splash_view);

        previewButton = findViewById(R.id.btnPreview);

        previewIcon = findViewById(R.id.ivPreview);

        dotPaintIcon = findViewById(R.id.ivDotPaint);

        solidPaintIcon = findViewById(R.id.ivSolidPaint);

        brushWidthSeekBar = findViewById(R.id.splash_brush_width_seekBar);

        bottomBar = findViewById(R.id.bottom_bar);

        addIcon = findViewById(R.id.color_splash_add_imgview);

        addLabel = findViewById(R.id.color_splash_add_txtview);

        subIcon = findViewById(R.id.color_splash_sub_imgview);

        subLabel = findViewById(R.id.color_splash_sub_txtview);

        moveIcon = findViewById(R.id.color_splash_moveControl);

        moveLabel = findViewById(R.id.color_splash_moveControl_txtview);

        resetIcon = findViewById(R.id.splash_reset_view);

        resetLabel = findViewById(R.id.splash_reset_txtview);

        posResetIcon = findViewById(R.id.splash_pos_reset_view);

        posResetLabel = findViewById(R.id.splash_pos_reset_txtview);

        maskView = findViewById(R.id.maksView);

        // The bar starts in the state the preview branch of onClick sets, so a btnPreview click
        // from here takes the else branch and shows it.
        bottomBar.setBackgroundColor(getResources().getColor(R.color.BGColorEditor));
        bottomBar.setVisibility(View.INVISIBLE);
        previewButton.setVisibility(View.GONE);

        // SplashView config

        splashView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // The drawing container fills the screen width and the computed containerHeight.
        splashView.getLayoutParams().height = containerHeight;
        // Kept equal to the paintBrushStyle field set to 4 below, which the brush click handlers
        // rely on.
        splashView.setPaintBrushStyle(4);
        splashView.setControlEnableListener(new ColorActivityPickListener(21, this));
        SplashContainerView splashContainerView = splashView;
        if (splashContainerView != null) {
            splashContainerView.setAddMode(true);
        }

        // The brush width range is 0 to 80dp in pixels, and progress starts at one sixth of that:
        // a max of 240 gives 40.
        int maxBrushWidth = DimenUtils.dpToPx(this, 80.0f);

        brushWidthSeekBar.setIndeterminateDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        brushWidthSeekBar.setMax(maxBrushWidth);
        brushWidthSeekBar.setOnSeekBarChangeListener(new seekbar.AlphaSeekListener(1, this));
        brushWidthSeekBar.setProgress(maxBrushWidth / 6);

        SplashContainerView splashContainerView2 = splashView;
        if (splashContainerView2 != null) {
            // The pointer starts hidden and anchored top-left, so its margins can position it as
            // an offset from that corner.
            splashContainerView2.pointerImageView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) splashContainerView2.pointerImageView.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            splashContainerView2.pointerImageView.setLayoutParams(layoutParams);
        }
        paintBrushStyle = 4;

        maskView.setOnTouchListener(new ScreenTouchListener(3, this));

        findViewById(R.id.llDoneBtn).setOnClickListener(new CutoutSaveClickListener(this));

        // getStringExtra returns null when the extra is absent, so the field's "" default is
        // replaced by null here.
        this.newExtra = getIntent().getStringExtra("New");
        this.openSpiral = getIntent().getBooleanExtra("openSpiral", false);

        // Posted to the view's queue rather than run now, so the runnable runs after onCreate
        // returns.
        mainImageView.post(new CutPhotoRunnable(this, 1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.imageUri = null;
        SplashContainerView splashContainerView = this.splashView;
        if (splashContainerView != null) {
            // Read before any release so that a screen closed through discardAndFinish keeps its
            // result bitmap.
            boolean recycleResult = this.recycleOnDestroy;
            SplashContainerView.recycleImageView(splashContainerView.previewImageView);
            SplashContainerView.recycleImageView(splashContainerView.pointerImageView);

            SplashView splashView2 = splashContainerView.splashView;
            if (splashView2 != null) {
                // Release the drawing view's bitmaps and references
                splashView2.drawEnabled = false;
                // References are dropped so the drawing view holds no bitmaps or canvas after
                // destruction.
                splashView2.sourceBitmap = null;
                splashView2.currentPath = null;
                splashView2.maskBitmap = null;
                splashView2.resultCanvas = null;
                if (recycleResult) {
                    Bitmap result = splashView2.resultBitmap;
                    if (result != null && !result.isRecycled()) {
                        result.recycle();
                    }
                }
                // Nulled whether or not it was recycled above.
                splashView2.resultBitmap = null;
                Bitmap paint = splashView2.splashCircleBitmap;
                if (paint != null && !paint.isRecycled()) {
                    paint.recycle();
                }
                Bitmap preview = splashView2.previewBitmap;
                if (preview != null && !preview.isRecycled()) {
                    splashView2.previewBitmap.recycle();
                }
                splashView2.previewBitmap = null;
            }

            // The container's canvas is dropped before its backing bitmap is recycled.
            splashContainerView.drawCanvas = null;
            Bitmap bitmap = splashContainerView.drawBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // imageUri is null here after onDestroy, and the size keys are written only once
        // getImageSize has cached them.
        bundle.putString("KEY_IMAGE_URI", this.imageUri);
        if (this.maxWidth != null) {
            bundle.putInt("KEY_IMAGE_MAX_WIDTH", this.maxWidth);
        }
        if (this.maxHeight != null) {
            bundle.putInt("KEY_IMAGE_MAX_HEIGHT", this.maxHeight);
        }
    }

}
