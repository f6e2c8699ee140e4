/*
 * Drives a photo editing screen: the image path from the launching intent goes to a task posted on
 * the root layout, and a horizontal strip of ten tools then opens one panel at a time. Opening a
 * tool records it in currentTool, swaps the save bar for the tool's options through
 * hideSaveControls, and often snapshots a drawing view's stroke count. Closing it either rolls
 * those strokes back or folds them into outputBitmap, which saveEditedBitmap shows and re-filters;
 * the save bar then returns and currentTool goes back to NONE. Filter and adjustment results both
 * pass through the shared GPUImage processor, with previewBitmap as the base that refreshPreview
 * renders from. Frame and atmosphere assets are listed over the network, fetched by downloader
 * services into the app files directory, and reported back through the download callbacks
 * implemented here.
 */
package com.bramerel.cut.erase.background.activity.editor;

import actions.EditAction;

import app.blend.MultiTypeAdapter;
import app.blend.RatioAdapter;

import adjust.AdjustLevel;

import adjustui.ToolbarController;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.ScreenTouchListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api.ContentApiClient;

import base.BaseActivity;
import appbase.DegreeScrollListener;
import callback.EditorCallback;

import app.background.task.BackgroundTask;

import app.blur.BlurAdapter;
import app.blur.BlurItem;
import blur.BlurListener;

import brush.BrushColorAdapter;
import brush.BrushListener;
import brush.MagicBrushAdapter;

import callbacks.ItemListener;

import checks.CheckedChangeListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import id.zelory.compressor.Compressor;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.AspectRatio;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.Model.ToolModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.cutout.view.TouchImageView;
import com.bramerel.cut.erase.background.activity.editor.elegantNumber.ElegantNumberButton;
import com.bramerel.cut.erase.background.activity.editor.filterscolor.DegreeSeekBar;
import com.bramerel.cut.erase.background.activity.editor.mosaic.MosaicView;
import com.bramerel.cut.erase.background.activity.editor.splash.SplashView;
import com.bramerel.cut.erase.background.activity.store.StoreActivity;
import com.bramerel.cut.erase.background.adapter.RecyclerTabLayout;
import com.bramerel.cut.erase.background.net.ApiInterface;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.service.NetworkChangeReceiver;
import com.bramerel.cut.erase.background.service.ZipDownloader;
import com.bramerel.cut.erase.background.stickerr.StickerView;
import com.bramerel.cut.erase.background.view.BrushDrawingView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import app.editor.util.AppServices;
import common.BitmapScaler;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.core2.ComponentHolder;

import brush.DrawAction;
import brush.MagicBrush;
import brush.PaintedPath;

import filters.ImageFilter;
import filters.ListFilter;

import actions.FlipAction;

import font.FontAdapter;

import gpu.GpuContext;

import app.tasks.AdManager;

import imaging.GPUImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.WeakHashMap;

import app.ui.ApiModelListener;
import listeners.ColorPickListener;
import app.ui.DownloadViewHolder;
import atmosphere.AtmosphereViewHolder;
import app.ui.IndexListener;
import app.ui.FilterListener;
import app.ui.ItemHost;
import app.ui.MultiSelectListener;
import app.ui.ToolSelectListener;
import listeners.ToolbarListener;

import mode.EditorMode;

import mosaictool.MosaicAdapter;
import mosaictool.MosaicItem;
import mosaictool.MosaicListener;

import org.wysaid.nativePort.CGEImageHandler;

import app.cutout.ui.ResourceAdapter;

import app.cutout.callbacks.SaveImageTask;

import splashtool.SplashListener;

import app.sticker.DrawableSticker;
import app.sticker.DualBitmapSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import stickerevents.StickerEventListener;

import app.sticker.support.StickerCallbacks;


import app.analytics.ServiceTask;

import app.textedit.TextEditDialog;
import app.textedit.TextStyle;

import texttool.TextToolAdapter;
import texttool.TextToolListener;
import texttool.TextToolSelectListener;



import zoom.ZoomHelper;

/**
 * Implements the listener interfaces that its adapters, views, downloaders and network receiver
 * are handed, so this one instance receives tool picks, list selections, seek bar changes,
 * download progress and connectivity events. Most panels report back by calling its public methods
 * and reading its public fields directly.
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IndexListener, ApiModelListener, ZipDownloader.onDownloadZip, FilterListener, MultiSelectListener, ItemHost, ToolbarListener, TextToolListener, ToolSelectListener, ColorPickListener, SplashListener, BrushListener, MosaicListener, TextToolSelectListener, BlurListener, DataDownloader.onDownloadData, NetworkChangeReceiver.broadcastListener {

    private static final String TAG = "EditorActivity";

    /**
     * Shared statically and assigned twice in onCreate to the same view; the text tool hands it to
     * TextEditDialog.previewView before opening the dialog.
     */
    public static TextView operationText;
    /**
     * Built by setupFrameList and setupStickerList; onModelSelected, showAtmosphere and the
     * download callbacks reach them through these static fields to move the highlighted row.
     */
    public static MultiTypeAdapter frameAdapter;
    public static MultiTypeAdapter atmosphereAdapter;
    /**
     * Read and cleared by onInternetService; when it is true, the frame and atmosphere lists are
     * fetched again and internetRestored is raised.
     */
    public static boolean waitingForInternet;
    public static boolean internetRestored;

    /**
     * Self reference used wherever a Context or Activity argument is needed, for example by
     * toasts, the adapters and the downloader intents.
     */
    public final EditorActivity activity = this;
    /**
     * Raised by showMosaicMode once a mosaic back layer has been prepared; for mosaic items of
     * type other than 1 or 2, the original bitmap becomes the back layer only while this is still
     * false.
     */
    public boolean blurApplied;
    public ImageView blurBackImage;
    public ElegantNumberButton blurNumberButton;
    public Animation slideUpAnimation, slideDownAnimation;

    public AppCompatCheckBox backgroundFullScreenCheck;
    public ImageView mosaicBackImage;
    /**
     * Value labels beside the text style seek bars; updateTextControls writes each one alongside
     * its bar so that label and bar show the same number.
     */
    public TextView opacityValue, borderValue, angleValue, blurValue, bgOpacityValue, borderRadiusValue, bgWidthValue, bgHeightValue, spacingValue, gapingValue, textTabButton, styleTabButton;

    /**
     * Written by applyAdjustLevel; confirmAdjust re-centres the degree bar only for the entry at
     * this index after syncing the level values.
     */
    public int adjustIndex /* 0: Brightness, 1: Contrast, 2: Saturation, 3: Sharpen */;
    public ImageView alignLeftIcon, alignRightIcon, alignCenterIcon;
    public ImageView brightnessIcon, contrastIcon, saturationIcon, sharpenIcon, eraseIcon, redoIcon, undoIcon;
    public TextView brightnessText, contrastText, saturationText, sharpenText, magicBrushText, drawText, brushBlurText, drawBlurText, shapeBlurText, loadingLayout;
    public ConstraintLayout mosaicLayout, adjustLayout, brushLayout, frameLayout, filterLayout, addTextLayout, stickerLayout, atmosphereLayout, blurLayout;
    public ConstraintLayout textColorLayout, textStyleLayout, textBgLayout, textAlignLayout, textFilterControlLayout;
    public LinearLayout cropLayout, toolOptionsLayout, blurDrawLayout, saveControlLayout;
    public RelativeLayout frameRelativeLayout;
    public RelativeLayout overlayLayout;
    public RecyclerView toolsRecyclerView,
            ratioRecyclerView,
            frameRecyclerView,
            filterCategoryRecyclerView,
            filterViewRecyclerView,
            fontRecyclerView,
            colorRecyclerView,
            borderColorRecyclerView,
            shadowColorRecyclerView,
            bgColorRecyclerView,
            textToolRecyclerView,
            brushColorRecyclerView,
            magicBrushRecyclerView,
            mosaicRecyclerView,
            blurRecyclerView,
            atmosphereRecyclerView;
    public ImageView frameImage1, frameImage2, frameImage3, frameImage4;
    public ImageView rightIcon, leftIcon, horizontalIcon, verticalIcon;
    public TextView rightLabel, leftLabel, horizontalLabel, verticalLabel;
    public ImageView exitButton, doneButton;
    /**
     * Current composed result: confirmBlur and confirmMosaic rebuild it from originalBitmap, and
     * saveEditedBitmap puts it on screen.
     */
    public Bitmap outputBitmap;
    /**
     * Base image that the blur and mosaic tools draw over and scale into their views; those tools
     * reset outputBitmap to it when nothing was drawn.
     */
    public Bitmap originalBitmap;

    /**
     * Filled when the crop tool opens by recompressing the file at imagePath; if that file is
     * missing or fails to load, the previous value is shown again.
     */
    public Bitmap cropBitmap;
    public StickerView stickerView;
    public TextSticker textSticker;
    /**
     * Back layer for the mosaic tool, chosen in showMosaicMode as a blurred, pixelated or plain
     * copy of originalBitmap, and drawn under the strokes in confirmMosaic.
     */
    public Bitmap processedBitmap;

    public TextToolAdapter textToolAdapter;

    public MultiTypeAdapter toolAdapter;
    public RatioAdapter ratioAdapter;
    public MosaicAdapter mosaicListAdapter;
    public BlurAdapter blurAdapter;
    public Uri croppedUri;
    public File croppedFile;
    public CropImageView cropImageView;

    /**
     * defaultFilter is the first sub-filter of the first category; a back press from the filter
     * panel reapplies it with defaultFilterIndex 0, which applyFilter treats as no filter.
     */
    public SubCategory defaultFilter;
    /**
     * Last filter chosen and its list index; saveEditedBitmap reapplies this pair, so a later
     * composite keeps the chosen look.
     */
    public SubCategory selectedFilter;
    public int defaultFilterIndex = 0;
    public int filterSelectedIndex = 0;
    /**
     * Positions of the last chosen frame and atmosphere rows; the download callbacks use them to
     * find the row whose progress or selection to update.
     */
    public int frameSelectedIndex;
    public int atmosphereSelectedIndex;

    public FrameLayout rootFrameLayout;
    public ImageView mainImage;
    public TouchImageView frontImage;
    public SeekBar atmosphereSeekBar;

    public ToolbarController toolbarController;

    /**
     * dataKey starts empty and is replaced in onActivityResult; frameFolderName is the folder
     * derived in onModelSelected and reread when a frame download completes.
     */
    public String viewPagerEffect, dataKey, frameFolderName;
    public String imagePath;

    public FontAdapter fontAdapter;

    public BrushDrawingView brushDrawingView;

    public TextStyle currentTextStyle;

    /**
     * Indexed by the ratio list position in onIndexSelected, so it must stay in the same order as
     * the list handed to ratioAdapter.
     */
    public ArrayList aspectRatios;
    public app.cutout.ui.MultiTypeAdapter filterCategoryAdapter, textColorAdapter, borderColorAdapter, shadowColorAdapter, bgColorAdapter;
    public ResourceAdapter filterResourceAdapter;

    /**
     * Image that refreshPreview renders through the processor's current filter; applyFilter and
     * saveEditedBitmap keep it pointing at the latest filtered or composed bitmap.
     */
    public Bitmap previewBitmap;
    public SeekBar txtColorOpacitySeekBar, blurSeekBar, gapingSeekBar, spacingSeekBar, brushBlurSeekBar, angleSeekBar, borderSeekBar, borderRadiusSeekBar, bgOpacitySeekBar, bgHeightSeekBar, eraseSizeSeekBar, brushSizeSeekBar, stickerAlphaSeekBar, bgWidthSeekBar, mosaicSizeSeekBar;

    public SplashView splashView;
    public MosaicView mosaicView;

    public ScrollView borderScrollView, shadowScrollView;
    public LinearLayout addStickerLayout, llWrapStickerList, stickerProgressLayout;

    public ViewPager viewPager;
    public RecyclerTabLayout tabLayout;

    public DegreeSeekBar degreeSeekBar;
    /**
     * frameItems and atmosphereItems start empty and are filled elsewhere; slot 0 is set to null
     * by setupFrameList and setupStickerList, and a null model at position 0 means none.
     */
    public List frameItems;
    public ApiModel selectedFrame;
    public List atmosphereItems;
    public ApiModel selectedAtmosphere;

    public boolean sliderTracking;

    public GPUImage imageProcessor;

    /**
     * Tracks the open tool; onBackPressed switches on its ordinal, so every close routine sets it
     * back to NONE.
     */
    public EditorMode currentTool = EditorMode.NONE;
    /**
     * 1 selects the shape blur mode and 2 the free drawing mode; toggleBlurMode reads it, and the
     * two blur mode labels set it before calling that method.
     */
    public int splashMode = 1;
    public final int whiteColorRes;
    public final int accentColorRes;
    /**
     * Stroke counts recorded when the magic brush, mosaic and blur tools open; the confirm methods
     * compare them with the current count to undo only what this session added.
     */
    public int magicPathCount;
    public int lastAtmosphereIndex;
    public int mosaicPathCount;
    /**
     * Positions of the last chosen mosaic and blur shape items, with 0 standing for the entry that
     * hides the drawing view.
     */
    public int mosaicIndex;
    public int splashPathCount;
    public int splashIndex;
    /**
     * Scale factor passed to BitmapScaler.scale when loading originalBitmap into the blur view.
     */
    public float splashScale;
    /**
     * Starts at 3 and becomes 4 when mosaic strokes are saved.
     */
    public int effectState;
    public float blurStrength;
    public NetworkChangeReceiver networkReceiver;
    public boolean isLandscape;
    public AdManager adManager;
    /**
     * Sticker operation listener created with the value 22 and this activity, and attached to the
     * sticker view in onCreate.
     */
    public final StickerEventListener stickerListener;

    /**
     * Sets starting values for the editor state; view lookups and adapters wait for onCreate,
     * because the layout does not exist yet.
     */
    public EditorActivity() {
        whiteColorRes = R.color.white;
        accentColorRes = R.color.colorAccent;
        adjustIndex = 0;
        magicPathCount = 0;
        lastAtmosphereIndex = 0;
        mosaicPathCount = 0;
        mosaicIndex = 0;
        splashPathCount = 0;
        splashIndex = 0;
        splashScale = 3.0F;
        dataKey = "";
        sliderTracking = false;
        blurApplied = false;
        effectState = 3;
        new ArrayList<>();
        aspectRatios = new ArrayList<>();
        frameItems = new ArrayList<>();
        atmosphereItems = new ArrayList<>();
        // Created here so the final field is set before onCreate hands it to the sticker view.
        stickerListener = new StickerEventListener(22, this);
    }


    /**
     * Nothing is needed when a drag starts; size and alpha changes are applied while dragging, and
     * the finishing work runs in onStopTrackingTouch.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Serves the six bars registered with this listener in onCreate, telling them apart by view
     * id; fromUser is ignored, so programmatic setProgress calls also apply their values.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbAtmosphere:
                this.frontImage.setAlpha(progress);
                return;
            case R.id.sbBrushBlurIntensity:
                if (this.splashView.getVisibility() == View.GONE) {
                    Toast.makeText(this.activity, "Please Select any one Shape!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The +25 offset keeps the splash brush from reaching zero size. Progress 0
                    // gives 25. With no shape shown, the change is refused.
                    this.splashView.setBrushBitmapSize(progress + 25);
                    return;
                }
            case R.id.sbBrushSize:
                // Brush size has a floor of 10: progress 0 gives 10 and progress 20, as set by
                // showBrushTool, gives 30.
                this.brushDrawingView.setBrushSize(progress + 10);
                return;
            case R.id.sbEraseSize:
                // Eraser size takes the raw progress, so progress 0 gives size 0.
                this.brushDrawingView.setBrushEraserSize(progress);
                return;
            case R.id.sbMosaicSize:
                // Same +25 floor as the splash brush: progress 0 gives a mosaic brush of 25.
                this.mosaicView.setBrushBitmapSize(progress + 25);
                return;
            case R.id.sbStickerAlpha:
                // Alpha goes only to the selected sticker; with none selected the bar's movement
                // has no effect.
                Sticker currentSticker = this.stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(progress);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Runs when a drag ends: the splash and mosaic views drop their drawing or active flag and
     * redraw, and the eraser bar puts the brush view into erase mode.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sbBrushBlurIntensity:
                SplashView splashView = this.splashView;
                splashView.drawing = false;
                splashView.invalidate();
                return;
            case R.id.sbEraseSize:
                BrushDrawingView brushDrawingView = this.brushDrawingView;
                // Same switch as the erase button in onClick: draw mode 4 with a CLEAR transfer
                // mode, so brush strokes remove pixels at eraserSize width instead of painting.
                brushDrawingView.brushDrawingMode = true;
                brushDrawingView.drawMode = 4;
                brushDrawingView.brushPaint.setStrokeWidth(brushDrawingView.eraserSize);
                brushDrawingView.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                return;
            case R.id.sbMosaicSize:
                MosaicView mosaicView = this.mosaicView;
                mosaicView.active = false;
                mosaicView.invalidate();
                return;
            default:
                return;
        }
    }

    /**
     * Each int is a View visibility constant for one text panel section; the boolean shows or
     * hides the filter control row.
     */
    public final void setAdjustToolVisibility(int fontVisibility, int colorVisibility, int styleVisibility, int bgVisibility, int alignVisibility, boolean showFilterControl) {
        fontRecyclerView.setVisibility(fontVisibility);
        textColorLayout.setVisibility(colorVisibility);
        textStyleLayout.setVisibility(styleVisibility);
        textBgLayout.setVisibility(bgVisibility);
        textAlignLayout.setVisibility(alignVisibility);
        if (showFilterControl) {
            textFilterControlLayout.setVisibility(View.VISIBLE);
        } else {
            textFilterControlLayout.setVisibility(View.GONE);
        }

    }


    /**
     * The first four arguments are View visibility values, passed by callers either as constants
     * or as 0 and 8, which are VISIBLE and GONE; the last four are colour resource ids used to
     * highlight the active brush mode.
     */
    public final void setBrushToolState(int seekBrush, int rvColorBrush, int seekErase, int rvMagicBrush, int erase, int magicBrush, int drawText, int brushBlurText) {

        brushSizeSeekBar.setVisibility(seekBrush);
        brushColorRecyclerView.setVisibility(rvColorBrush);
        eraseSizeSeekBar.setVisibility(seekErase);
        magicBrushRecyclerView.setVisibility(rvMagicBrush);
        eraseIcon.setColorFilter(getResources().getColor(erase));
        magicBrushText.setTextColor(getResources().getColor(magicBrush));
        TextView drawLabel = this.drawText;
        int color = getResources().getColor(drawText);
        drawLabel.setTextColor(color);

        this.brushBlurText.setTextColor(getResources().getColor(brushBlurText));
    }

    /**
     * Resets to plain drawing: colour 0 is selected, draw mode 1 is set, and setting progress 20
     * makes onProgressChanged choose brush size 30, but only if the bar was not already at 20,
     * since SeekBar skips the callback for an unchanged value.
     */
    public final void showBrushTool() {

        setBrushToolState(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, R.color.white, R.color.white, R.color.colorAccent, R.color.white);
        brushColorRecyclerView.scrollToPosition(0);
        BrushColorAdapter adapter = (BrushColorAdapter) this.brushColorRecyclerView.getAdapter();
        adapter.selectedPosition = 0;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        this.brushDrawingView.setDrawMode(1);
        this.brushDrawingView.setBrushDrawingMode(true);
        this.brushSizeSeekBar.setProgress(20);
    }

    /**
     * Records the choice before any work, so even an asset failure leaves selectedFilter and
     * filterSelectedIndex pointing at the new entry while the image stays as it was.
     */
    public final void applyFilter(SubCategory subCategory, int i) {
        this.selectedFilter = subCategory;
        this.filterSelectedIndex = i;
        Bitmap bitmap = null;
        // Index 0 needs no asset; every other index opens the sub-filter's asset file and decodes
        // it, and a failure to open returns without changing the displayed image.
        if (i != 0) {
            try (InputStream filterStream = getAssets().open(subCategory.getFilterFile())) {
                bitmap = BitmapFactory.decodeStream(filterStream);
            } catch (IOException unused) {
                return;
            }
        }

        // Three routes: index 0 gets a blank ImageFilter; the seven named filters are built from
        // their name alone with index 0 and no bitmap; others receive their index and the decoded
        // asset bitmap.
        if (i == 0) {
            this.imageProcessor.setFilter(new ImageFilter());
        } else if (subCategory.getFilterNameFull().equals("Tropic") || subCategory.getFilterNameFull().equals("Valencia") || subCategory.getFilterNameFull().equals("Nashville") || subCategory.getFilterNameFull().equals("BW") || subCategory.getFilterNameFull().equals("Lomo") || subCategory.getFilterNameFull().equals("Autumn") || subCategory.getFilterNameFull().equals("Fresh")) {
            this.imageProcessor.setFilter(ImageUtils.createFilter(this, 0, null, subCategory.getFilterNameFull()));

        } else {
            this.imageProcessor.setFilter(ImageUtils.createFilter(this, i, bitmap, subCategory.getFilterNameFull()));
        }

        // The filter is always applied to outputBitmap. previewBitmap then holds the filtered
        // result that refreshPreview later works from.
        this.mainImage.setImageBitmap(this.imageProcessor.applyTo(this.outputBitmap));
        // Reading back from the ImageView keeps previewBitmap identical to what is on screen.
        this.previewBitmap = ((BitmapDrawable) this.mainImage.getDrawable()).getBitmap();
    }

    /**
     * With true, the values edited on the toolbar are committed into
     * ImageDialogUtils.adjustLevels; with false, as from a back press, the toolbar values are
     * restored from that saved list. The panel closes, the brush view returns and the sticker view
     * stops taking touches.
     */
    public final void confirmAdjust(boolean z) {
        showSaveControls();
        this.adjustLayout.setVisibility(View.GONE);
        this.adjustLayout.setAnimation(this.slideDownAnimation);
        this.toolsRecyclerView.setAnimation(this.slideUpAnimation);
        this.brushDrawingView.setVisibility(View.VISIBLE);
        // Reinstalls the pending adjustment list and renders previewBitmap through it before the
        // level values are synced below.
        this.imageProcessor.setFilter(new ListFilter(ImageDialogUtils.pendingList));
        refreshPreview();
        for (int i = 0; ((List) toolbarController.adjustValues).size() > i; i++) {
            if (z) {
                ((AdjustLevel) ImageDialogUtils.adjustLevels.get(i)).value = ((AdjustLevel) ((List) toolbarController.adjustValues).get(i)).value;
            } else {
                ((AdjustLevel) ((List) toolbarController.adjustValues).get(i)).value = ((AdjustLevel) ImageDialogUtils.adjustLevels.get(i)).value;
            }
            // Only the active tab's level moves the degree bar, so the bar matches the tab that is
            // still selected when the panel reopens.
            if (i == this.adjustIndex) {
                applyAdjustLevel((AdjustLevel) ((List) toolbarController.adjustValues).get(i), i);
            }
        }

        this.stickerView.setInteractive(false);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Closes the atmosphere panel and then applies the given selection through showAtmosphere, so
     * a back press can restore an earlier choice.
     */
    public final void showAtmosphereLayout(ApiModel apiModel, int pos) {
        showSaveControls();
        atmosphereLayout.setAnimation(slideDownAnimation);
        toolsRecyclerView.setAnimation(slideUpAnimation);
        atmosphereLayout.setVisibility(View.GONE);
        brushDrawingView.setVisibility(View.VISIBLE);
        stickerView.setInteractive(false);
        showAtmosphere(apiModel, pos);
        currentTool = EditorMode.NONE;
    }

    /**
     * The argument means cancel: true undoes strokes added since the tool opened and leaves
     * outputBitmap alone, while false composes the blur result into outputBitmap and saves it.
     * Both paths close the blur panel and reset currentTool.
     */
    public final void confirmBlur(boolean z) {
        if (z) {
            // Nothing is undone when the count did not change or the view has no paths; a starting
            // count of 0 undoes them all.
            if (this.splashPathCount != this.splashView.getSizeOfPaths() && this.splashView.getSizeOfPaths() != 0) {
                if (this.splashPathCount == 0) {
                    this.splashView.undoSteps(this.splashView.getSizeOfPaths());
                } else {
                    // Undo count is the number of new paths: 3 paths at opening and 7 now gives 4
                    // undo steps. The field is overwritten with that difference.
                    int splashPathCount = this.splashView.getSizeOfPaths() - this.splashPathCount;
                    this.splashPathCount = splashPathCount;
                    this.splashView.undoSteps(splashPathCount);
                }
            }

        } else {
            // ImageDialogUtils.adShowCount serves here as the chosen blur shape index; with shape
            // 0 and either shape mode or no drawn paths, nothing is composed and the original
            // stands.
            if (ImageDialogUtils.adShowCount == 0 && (this.splashMode != 2 || this.splashView.getSizeOfPaths() == 0)) {
                this.outputBitmap = this.originalBitmap;
            } else {
                SplashView splashView2 = this.splashView;
                Bitmap bitmap = this.originalBitmap;
                int width = splashView2.getWidth();
                int height = splashView2.getHeight();
                // Layer the size of the blur view: the view's source bitmap stretched to fill it,
                // plus either the visible shape sticker in mode 0 or every drawn path in the other
                // mode.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(splashView2.sourceBitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
                if (splashView2.mode == 0) {
                    Sticker sticker2 = splashView2.currentSticker;
                    if (sticker2 != null && sticker2.visible) {
                        sticker2.draw(canvas);
                    }
                    splashView2.invalidate();
                } else {
                    for (PaintedPath paintedPath : (Stack<PaintedPath>) splashView2.paths) {
                        canvas.drawPath(paintedPath.path, paintedPath.paint);
                    }
                }
                // Second canvas at the original's pixel size: the original goes first, then the
                // view-sized layer is scaled to the same rectangle on top, so strokes line up with
                // the image whatever the view size.
                Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap2);
                canvas2.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                canvas2.drawBitmap(createBitmap, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                this.outputBitmap = createBitmap2;
            }

            // Displays the new outputBitmap and reapplies the chosen filter and adjustments to it.
            saveEditedBitmap();
        }
        showSaveControls();
        this.toolsRecyclerView.setAnimation(this.slideUpAnimation);
        this.brushLayout.setAnimation(this.slideDownAnimation);
        this.blurLayout.setVisibility(View.GONE);

        this.currentTool = EditorMode.NONE;
    }

    /**
     * splashMode 1 switches the blur view to shape mode, showing the shape list with the entry at
     * adShowCount chosen. Any other value switches to drawing mode on a freshly scaled copy of the
     * original, shows the draw controls and sets splashMode to 2.
     */
    public final void toggleBlurMode() {
        if (this.splashMode == 1) {
            // Reapplies the stored shape before entering mode 0, so the view holds a sticker when
            // it draws in shape mode.
            onBlurSelected(((BlurItem) this.blurAdapter.items.get(ImageDialogUtils.adShowCount)).shapes, ImageDialogUtils.adShowCount);
            this.splashView.setCurrentSplashMode(0);
            // Hardware layer for shape mode and software layer for drawing mode are set on each
            // switch, so leaving either mode restores the matching layer type.
            this.splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            BlurAdapter adapter = this.blurAdapter;
            adapter.selectedIndex = ImageDialogUtils.adShowCount;
            adapter.notifyDataSetChanged();

            this.drawBlurText.setTextColor(getResources().getColor(R.color.white));
            this.shapeBlurText.setTextColor(getResources().getColor(R.color.colorAccent));
            blurDrawLayout.setVisibility(View.GONE);
            blurRecyclerView.setVisibility(View.VISIBLE);
            this.splashMode = 1;
        } else {
            this.splashView.setLock(false);
            // Drawing mode restarts from originalBitmap scaled by splashScale, with the same
            // original shown underneath in blurBackImage.
            this.splashView.setImageBitmap(BitmapScaler.scale(this.originalBitmap, this.splashScale));
            this.blurBackImage.setImageBitmap(this.originalBitmap);
            this.blurNumberButton.setVisibility(View.VISIBLE);
            this.splashView.setVisibility(View.VISIBLE);
            this.splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.shapeBlurText.setTextColor(getResources().getColor(R.color.white));
            TextView drawBlurLabel = this.drawBlurText;
            int color = getResources().getColor(R.color.colorAccent);
            drawBlurLabel.setTextColor(color);

            this.splashView.setCurrentSplashMode(1);
            blurDrawLayout.setVisibility(View.VISIBLE);
            blurRecyclerView.setVisibility(View.GONE);
            this.splashMode = 2;
        }
        // Refreshes drawable state and forces a redraw after the mode and layer changes.
        this.splashView.refreshDrawableState();
        this.splashView.invalidate();
    }

    /**
     * Closes the crop panel without applying any crop.
     */
    public final void hideEditPanel() {
        showSaveControls();
        this.cropLayout.setVisibility(View.GONE);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Closes the filter panel and applies the given filter at the given list position; the back
     * press passes the default filter at index 0, which removes filtering.
     */
    public final void showFilterLayout(SubCategory subCategory, int i) {
        showSaveControls();
        filterLayout.setAnimation(this.slideDownAnimation);
        toolsRecyclerView.setAnimation(this.slideUpAnimation);
        filterLayout.setVisibility(View.GONE);
        // The adapter highlight is moved before applyFilter runs, so a filter whose asset fails to
        // load still shows as selected.
        this.filterResourceAdapter.setSelectedPosition(i);
        applyFilter(subCategory, i);
        this.brushDrawingView.setVisibility(View.VISIBLE);
        this.stickerView.setInteractive(false);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Closes the frame panel and applies the given frame through onModelSelected, which a back
     * press uses to restore a stored choice.
     */
    public final void showFrameLayout(ApiModel apiModel, int pos) {
        showSaveControls();
        frameLayout.setAnimation(this.slideDownAnimation);
        toolsRecyclerView.setAnimation(this.slideUpAnimation);
        frameLayout.setVisibility(View.GONE);
        this.brushDrawingView.setVisibility(View.VISIBLE);
        this.stickerView.setInteractive(false);
        onModelSelected(apiModel, pos);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Same cancel convention as confirmBlur: true undoes this session's mosaic strokes by the path
     * count difference, and false composes and saves.
     */
    public final void confirmMosaic(boolean z) {
        if (z) {
            if (this.mosaicPathCount != this.mosaicView.getSizeOfPaths() && this.mosaicView.getSizeOfPaths() != 0) {
                if (this.mosaicPathCount == 0) {
                    this.mosaicView.undoSteps(this.mosaicView.getSizeOfPaths());
                } else {
                    int mosaicPathCount = this.mosaicView.getSizeOfPaths() - this.mosaicPathCount;
                    this.mosaicPathCount = mosaicPathCount;
                    this.mosaicView.undoSteps(mosaicPathCount);
                }
            }

        } else {
            // ImageDialogUtils.adLoadCount acts as the saved mosaic item index; index 0 keeps the
            // original as output.
            if (ImageDialogUtils.adLoadCount != 0) {
                MosaicView mosaicView2 = this.mosaicView;
                Bitmap bitmap = this.originalBitmap;
                Bitmap bitmap2 = this.processedBitmap;
                int width = mosaicView2.getWidth();
                int height = mosaicView2.getHeight();
                // View-sized layer holding the original stretched to fill it, with every mosaic
                // path drawn over it.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
                for (PaintedPath paintedPath : (Stack<PaintedPath>) mosaicView2.paths) {
                    canvas.drawPath(paintedPath.path, paintedPath.paint);
                }
                // Final bitmap at the original's pixel size: processedBitmap first, then the view
                // layer scaled over the same rectangle.
                Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap2);
                canvas2.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                canvas2.drawBitmap(createBitmap, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                this.outputBitmap = createBitmap2;
            } else {
                this.outputBitmap = this.originalBitmap;
            }

            saveEditedBitmap();
        }
        showSaveControls();
        toolsRecyclerView.setAnimation(slideUpAnimation);
        mosaicLayout.setAnimation(slideDownAnimation);
        mosaicLayout.setVisibility(View.GONE);

        currentTool = EditorMode.NONE;
    }

    /**
     * Closes the sticker panel and its progress row, and clears the handled sticker so no
     * selection frame stays on screen.
     */
    public final void resetStickerTool() {
        this.stickerView.setHandlingSticker(null);
        llWrapStickerList.setVisibility(View.GONE);
        stickerProgressLayout.setAnimation(slideDownAnimation);
        stickerProgressLayout.setVisibility(View.GONE);

        this.stickerLayout.setAnimation(this.slideUpAnimation);
        this.stickerLayout.setVisibility(View.GONE);
        toolsRecyclerView.setAnimation(slideUpAnimation);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Closes the text panel: the handled sticker is cleared, each text section takes the
     * visibility stored in ImageDialogUtils.textToolVisibility, the filter row is hidden and the
     * text tool selection is cleared.
     */
    public final void resetFrameTool() {
        this.stickerView.setHandlingSticker(null);

        addTextLayout.setAnimation(this.slideDownAnimation);
        addTextLayout.setVisibility(View.GONE);
        toolsRecyclerView.setAnimation(slideUpAnimation);

        int visibility = ImageDialogUtils.textToolVisibility;
        setAdjustToolVisibility(visibility, visibility, visibility, visibility, visibility, false);
        textToolAdapter.clearSelection();
        currentTool = EditorMode.NONE;
    }

    /**
     * Builds the screen in order: views are looked up, the sticker view is configured, adapters
     * are attached, data loads start and listeners are registered. The adjust levels must exist
     * before ToolbarController is built, and the controller before selectAdjustTab and
     * buildFilterList use it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_editor);

        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // The connectivity receiver is registered only from API 23 upward; both branches register
        // it the same way, and below that level onDestroy's catch absorbs the unregister failure.
        networkReceiver = new NetworkChangeReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


        // The path extra named "Path" is kept for the crop tool and passed to the task that loads
        // the image.
        this.imagePath = getIntent().getStringExtra("Path");
        ApiModel apiModel = ImageDialogUtils.mainApiModel;

        // Shared slide animations attached to the panels as they open and close.
        slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);

        // Core canvas views: the sticker layer, the brush drawing layer, the tool strip and the
        // main image.
        this.stickerView = findViewById(R.id.sticker_view);
        this.brushDrawingView = findViewById(R.id.brushView);
        this.toolsRecyclerView = findViewById(R.id.rvConstraintTools);
        this.mainImage = findViewById(R.id.mainImage);
        this.overlayLayout = findViewById(R.id.ivRelativeLay);
        this.rootFrameLayout = findViewById(R.id.flRoot);
        this.toolOptionsLayout = findViewById(R.id.llView);


        this.saveControlLayout = findViewById(R.id.saveControl);

        this.exitButton = findViewById(R.id.exit);
        this.doneButton = findViewById(R.id.done);

        this.cropLayout = findViewById(R.id.cropLayout);
        this.cropImageView = findViewById(R.id.cropImageView);
        this.ratioRecyclerView = findViewById(R.id.rvratio);


        // Crop panel rotate and flip controls; onClick highlights one pair through
        // updateFlipIcons.
        this.rightIcon = (ImageView) findViewById(R.id.imgRight);
        this.leftIcon = (ImageView) findViewById(R.id.imgLeft);
        this.horizontalIcon = (ImageView) findViewById(R.id.imgHorizontal);
        this.verticalIcon = (ImageView) findViewById(R.id.imgVertical);
        this.rightLabel = (TextView) findViewById(R.id.txtRight);
        this.leftLabel = (TextView) findViewById(R.id.txtLeft);
        this.horizontalLabel = (TextView) findViewById(R.id.txtHorizontal);
        this.verticalLabel = (TextView) findViewById(R.id.txtVertical);

        // Frame panel views: frameImage1 to frameImage4 show the pieces loaded from a downloaded
        // frame folder.
        this.frameLayout = findViewById(R.id.frameLayout);
        this.loadingLayout = (TextView) findViewById(R.id.tvFrameInternet);
        this.frameRelativeLayout = findViewById(R.id.rlFrame);
        this.frameRecyclerView = findViewById(R.id.rvFrame);
        this.frameImage1 = findViewById(R.id.ivFrame1);
        this.frameImage2 = findViewById(R.id.ivFrame2);
        this.frameImage3 = findViewById(R.id.ivFrame3);
        this.frameImage4 = findViewById(R.id.ivFrame4);

        this.filterLayout = findViewById(R.id.filterLayout);
        this.filterCategoryRecyclerView = findViewById(R.id.rvFilterCat);
        this.filterViewRecyclerView = findViewById(R.id.rvFilterView);

        this.addTextLayout = findViewById(R.id.AddTextLayout);
        textColorLayout = findViewById(R.id.txtColorLayout);
        textStyleLayout = findViewById(R.id.txtStyleLayout);
        textBgLayout = findViewById(R.id.txtBGLayout);
        textAlignLayout = findViewById(R.id.txtAlignLayout);


        textFilterControlLayout = findViewById(R.id.clTextFilterControl);

        this.textToolRecyclerView = findViewById(R.id.rvTextToolControl);
        // The text tool list starts hidden.
        this.textToolRecyclerView.setVisibility(View.GONE);

        this.fontRecyclerView = findViewById(R.id.rvFont);
        this.colorRecyclerView = findViewById(R.id.rvColor);
        this.borderColorRecyclerView = findViewById(R.id.rvBorderColor);
        this.shadowColorRecyclerView = findViewById(R.id.rvShadowColor);
        this.bgColorRecyclerView = findViewById(R.id.rvBGColor);
        operationText = findViewById(R.id.tvOperationEditor);
        this.opacityValue = findViewById(R.id.tvOpacity);
        this.borderValue = findViewById(R.id.tvBorderValue);
        this.angleValue = findViewById(R.id.tvAngleValue);
        this.blurValue = findViewById(R.id.tvBlurValue);
        this.bgOpacityValue = findViewById(R.id.tvBGOpacityValue);
        this.borderRadiusValue = findViewById(R.id.tvBorderRadiusValue);
        this.bgWidthValue = findViewById(R.id.tvBGWidthValue);
        this.bgHeightValue = findViewById(R.id.tvBGHeightValue);
        this.spacingValue = findViewById(R.id.tvSpacingValue);
        this.gapingValue = findViewById(R.id.tvGapingValue);
        this.textTabButton = findViewById(R.id.tvBtnBorder);
        this.styleTabButton = findViewById(R.id.tvBtnShadow);

        this.txtColorOpacitySeekBar = findViewById(R.id.sbTxtColorOpacity);
        this.borderSeekBar = findViewById(R.id.sbTextBorder);
        this.angleSeekBar = findViewById(R.id.textAngleSeekBar);
        this.blurSeekBar = findViewById(R.id.textBlurSeekBar);
        this.bgOpacitySeekBar = findViewById(R.id.BGColorOpacity);
        this.borderRadiusSeekBar = findViewById(R.id.textBorderRadiusSeekBar);
        this.bgWidthSeekBar = findViewById(R.id.textBGWidthSeekBar);
        this.bgHeightSeekBar = findViewById(R.id.textBGHeightSeekBar);
        this.spacingSeekBar = findViewById(R.id.textSpacingSeekBar);
        this.gapingSeekBar = findViewById(R.id.textGapingSeekBar);

        this.backgroundFullScreenCheck = findViewById(R.id.backgroundFullScreen);
        this.alignLeftIcon = findViewById(R.id.ivAlignLeft);
        this.alignRightIcon = findViewById(R.id.ivAlignRight);
        this.alignCenterIcon = findViewById(R.id.ivAlignCenter);
        this.borderScrollView = findViewById(R.id.scrlViewBorder);
        this.shadowScrollView = findViewById(R.id.rlShadow);
        this.stickerLayout = findViewById(R.id.stickerLayout);
        this.llWrapStickerList = findViewById(R.id.llWrapStickerList);
        LinearLayout llDownloadMoreSticker = findViewById(R.id.llDownloadMoreSticker);
        stickerProgressLayout = findViewById(R.id.llStickerProgress);
        addStickerLayout = findViewById(R.id.llAddNewSticker);
        stickerAlphaSeekBar = findViewById(R.id.sbStickerAlpha);

        this.viewPager = findViewById(R.id.sticker_viewpager);
        this.tabLayout = findViewById(R.id.recycler_tab_layout);

        // Adjust panel: one degree bar is shared by all four adjustments, with labels and icons
        // recoloured by selectAdjustTab.
        this.adjustLayout = findViewById(R.id.adjustLayout);
        this.degreeSeekBar = findViewById(R.id.dsbAdjustLevel);
        brightnessText = findViewById(R.id.tvBrightness);
        contrastText = findViewById(R.id.tvContrast);
        saturationText = findViewById(R.id.tvSaturation);
        sharpenText = findViewById(R.id.tvSharpen);
        brightnessIcon = findViewById(R.id.ivBrightness);
        contrastIcon = findViewById(R.id.ivContrast);
        saturationIcon = findViewById(R.id.ivSaturation);
        sharpenIcon = findViewById(R.id.ivSharpen);

        this.brushLayout = findViewById(R.id.brushLayout);
        this.bgColorRecyclerView = findViewById(R.id.rvBGColor);
        this.brushColorRecyclerView = findViewById(R.id.rvColorBush);
        this.magicBrushRecyclerView = findViewById(R.id.rvMagicBush);
        this.brushSizeSeekBar = findViewById(R.id.sbBrushSize);

        this.eraseSizeSeekBar = findViewById(R.id.sbEraseSize);
        mosaicSizeSeekBar = findViewById(R.id.sbMosaicSize);
        this.brushBlurSeekBar = findViewById(R.id.sbBrushBlurIntensity);
        this.eraseIcon = findViewById(R.id.erase);
        this.redoIcon = findViewById(R.id.redo);
        this.undoIcon = findViewById(R.id.undo);
        this.magicBrushText = findViewById(R.id.tvMagicBrush);
        this.drawText = findViewById(R.id.tvDraw);
        this.brushBlurText = findViewById(R.id.tvBrushBlur);

        this.mosaicLayout = findViewById(R.id.mosaicLayout);
        this.mosaicView = findViewById(R.id.mosaicView);
        // Mosaic drawing view starts hidden until showMosaicMode selects an item other than 0.
        this.mosaicView.setVisibility(View.GONE);

        this.atmosphereLayout = findViewById(R.id.atmosphereLayout);
        this.atmosphereRecyclerView = findViewById(R.id.rvAtmosphere);
        this.frontImage = findViewById(R.id.frontImage);
        this.atmosphereSeekBar = findViewById(R.id.sbAtmosphere);

        this.blurLayout = findViewById(R.id.blurLayout);
        this.splashView = findViewById(R.id.blurSplashView);
        this.blurNumberButton = findViewById(R.id.tvBlurNumber);
        this.drawBlurText = findViewById(R.id.tvDrawBlur);
        this.shapeBlurText = findViewById(R.id.tvShapeBlur);
        blurDrawLayout = findViewById(R.id.llBlurDrawLayout);
        // Blur draw controls start hidden; toggleBlurMode shows them in drawing mode.
        this.blurDrawLayout.setVisibility(View.GONE);
        this.blurRecyclerView = findViewById(R.id.rvBlurView);
        this.mosaicRecyclerView = findViewById(R.id.rvMosaic);
        this.blurBackImage = findViewById(R.id.ivBlurBackImage);
        this.mosaicBackImage = findViewById(R.id.ivBackMosaic);

        // Text style the text controls read from in updateTextControls.
        this.currentTextStyle = TextStyle.createDefault();
        this.addStickerLayout.setOnClickListener(new ShowPanelClickListener(this));
        // Five handle icons are built for selected stickers, each with a name and a touch
        // listener: remove, zoom, flip, horizontal alignment and edit.
        Drawable cancelIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_cancel);
        DrawableSticker drawableSticker = new DrawableSticker(cancelIcon, 0, "REMOVE");
        drawableSticker.touchListener = new AppServices(27);

        Drawable zoomIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_zoom);
        DrawableSticker drawableSticker2 = new DrawableSticker(zoomIcon, 3, "ZOOM");
        drawableSticker2.touchListener = new StickerCallbacks(28);

        Drawable flipIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_flip);

        DrawableSticker drawableSticker3 = new DrawableSticker(flipIcon, 2, "FLIP");
        drawableSticker3.touchListener = new FlipAction(null);

        Drawable centerIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_center);
        DrawableSticker drawableSticker4 = new DrawableSticker(centerIcon, 1, "ALIGN_HORIZONTALLY");
        drawableSticker4.touchListener = new StickerCallbacks(27);

        Drawable editIcon = ContextCompat.getDrawable(this, R.drawable.icon_b_edit);
        DrawableSticker drawableSticker5 = new DrawableSticker(editIcon, 1, "EDIT");
        drawableSticker5.touchListener = new EditAction(null);

        this.stickerView.setIcons(Arrays.asList(new DrawableSticker[]{drawableSticker, drawableSticker2, drawableSticker3, drawableSticker4, drawableSticker5}));
        // Transparent background, touches off until a tool enables them, and handle icons drawn.
        this.stickerView.setBackgroundColor(0);
        this.stickerView.setInteractive(false);
        StickerView stickerView = this.stickerView;
        stickerView.showIcons = true;
        stickerView.postInvalidate();
        // Sticker operations are reported to the listener created in the constructor.
        this.stickerView.onStickerOperationListener = stickerListener;
        // Posted to the main thread's handler with a one second delay, so it runs after onCreate
        // returns.
        new Handler().postDelayed(new androidx.activity.StickerPackLoadRunnable(11, this), 1000L);
        operationText = (TextView) findViewById(R.id.tvOperationEditor);

        // Fonts appear in a three-column grid; the remaining colour pickers scroll horizontally.
        this.fontRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.fontAdapter = new FontAdapter(this, this.activity);
        this.fontRecyclerView.setAdapter(this.fontAdapter);
        this.fontAdapter.editor = new EditorCallback(23, this);
        this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each colour list comes from a preset keyed by name; its listener gets the same list plus
        // a 0 or 1 flag, which lets the shared listener class tell the two uses apart.
        ArrayList textColors = ImageUtils.getPresetColors("TextColor");
        this.textColorAdapter = new app.cutout.ui.MultiTypeAdapter(textColors, this, 2);
        this.colorRecyclerView.setAdapter(this.textColorAdapter);
        ShadowItemListener shadowItemListener = new ShadowItemListener(this, textColors, 0);
        this.textColorAdapter.listener = shadowItemListener;
        // TextSeekBarListener is shared by the text style bars, each with its own number from 0 to
        // 8 saying which style value it edits.
        this.txtColorOpacitySeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 0));
        this.borderColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList borderColors = ImageUtils.getPresetColors("Border");
        this.borderColorAdapter = new app.cutout.ui.MultiTypeAdapter(borderColors, this, 2);
        this.borderColorRecyclerView.setAdapter(this.borderColorAdapter);
        ColorItemListener colorItemListener = new ColorItemListener(this, borderColors, 0);
        this.borderColorAdapter.listener = colorItemListener;
        this.shadowColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList shadowColors = ImageUtils.getPresetColors("Shadow");
        this.shadowColorAdapter = new app.cutout.ui.MultiTypeAdapter(shadowColors, this, 2);
        this.shadowColorRecyclerView.setAdapter(this.shadowColorAdapter);
        ShadowItemListener shadowItemListener2 = new ShadowItemListener(this, shadowColors, 1);
        this.shadowColorAdapter.listener = shadowItemListener2;
        this.textTabButton.setOnClickListener(new TextTabClickListener(this));
        this.styleTabButton.setOnClickListener(new StyleTabClickListener(this));
        this.borderSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 1));
        this.angleSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 2));
        this.blurSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 3));
        this.bgColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList bgColors = ImageUtils.getPresetColors("BG");
        this.bgColorAdapter = new app.cutout.ui.MultiTypeAdapter(bgColors, this, 2);
        this.bgColorRecyclerView.setAdapter(this.bgColorAdapter);
        ColorItemListener colorItemListener2 = new ColorItemListener(this, bgColors, 1);
        this.bgColorAdapter.listener = colorItemListener2;
        this.backgroundFullScreenCheck.setOnCheckedChangeListener(new CheckedChangeListener(3, this));
        this.backgroundFullScreenCheck.setOnTouchListener(new ScreenTouchListener(6, this));
        this.bgOpacitySeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 4));
        this.borderRadiusSeekBar.setOnSeekBarChangeListener(new CornerRadiusListener(this));
        this.bgHeightSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 5));
        this.bgWidthSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 6));
        this.alignLeftIcon.setOnClickListener(new TextStartAlignClickListener(this));
        this.alignCenterIcon.setOnClickListener(new TextCenterAlignClickListener(this));
        this.alignRightIcon.setOnClickListener(new TextEndAlignClickListener(this));
        this.spacingSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 7));
        this.gapingSeekBar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 8));
        // Done and exit buttons are handled by their own listener classes rather than by onClick.
        this.doneButton.setOnClickListener(new ToolbarActionClickListener(this));
        this.exitButton.setOnClickListener(new ModeConfirmClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.toolsRecyclerView.setLayoutManager(linearLayoutManager);
        // Strip order matters: onToolSelected highlights fixed positions 1 to 7 for Frame through
        // Atmosphere, matching the order built here.
        ArrayList<ToolModel> arrayList = new ArrayList<>();
        arrayList.add(new ToolModel("Crop", R.drawable.ic_crop, EditorMode.CROP));
        arrayList.add(new ToolModel("Frame", R.drawable.ic_frame, EditorMode.FRAME));
        arrayList.add(new ToolModel("Filter", R.drawable.ic_filter, EditorMode.FILTER));
        arrayList.add(new ToolModel("Text", R.drawable.ic_text, EditorMode.TEXT));
        arrayList.add(new ToolModel(ImageDialogUtils.stickerTabName, R.drawable.ic_sticker, EditorMode.STICKER));
        arrayList.add(new ToolModel("Adjust", R.drawable.ic_adjust, EditorMode.ADJUST));
        arrayList.add(new ToolModel("Magic Brush", R.drawable.ic_magic_brush, EditorMode.MAGIC_BRUSH));
        arrayList.add(new ToolModel("Atmosphere", R.drawable.ic_atmosphere, EditorMode.ATMOSPHERE));
        arrayList.add(new ToolModel("Mosaic", R.drawable.ic_mosaic, EditorMode.MOSAIC));
        arrayList.add(new ToolModel("Blur", R.drawable.ic_blur, EditorMode.BLUR));
        this.toolAdapter = new MultiTypeAdapter(activity, arrayList, this, 7);
        this.toolsRecyclerView.setAdapter(this.toolAdapter);


        // Two separate lists come from getAspectRatios: one for lookups by position and one for
        // the adapter, so both must have the same order.
        this.aspectRatios = ImageUtils.getAspectRatios();
        ArrayList ratios = ImageUtils.getAspectRatios();
        this.ratioAdapter = new RatioAdapter(this.activity, ratios, this);
        this.ratioAdapter.setSelectedPosition(0);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.ratioRecyclerView.setLayoutManager(linearLayoutManager2);
        this.ratioRecyclerView.setAdapter(this.ratioAdapter);

        // Starts the asynchronous frame list request; the atmosphere list follows further down.
        loadFrameThumbs();
        initAdjustLevels();

        // Degree bar is zeroed before the controller is built, and its range is set further below.
        this.degreeSeekBar.setCurrentDegrees(0);
        this.toolbarController = new ToolbarController(this, this);

        selectAdjustTab(0);
        // Pending adjustment list, which confirmAdjust installs on the processor.
        ImageDialogUtils.pendingList = this.toolbarController.buildFilterList();

        ArrayList filterList = ImageUtils.filters;
        // Default filter is the first entry of the first filter category.
        this.defaultFilter = ((Filter) filterList.get(0)).getSubList().get(0);
        this.defaultFilterIndex = 0;
        this.filterCategoryAdapter = new app.cutout.ui.MultiTypeAdapter(this, filterList, this, 4);
        this.filterCategoryRecyclerView.setAdapter(this.filterCategoryAdapter);

        this.filterResourceAdapter = new ResourceAdapter(this, filterList, this);
        this.filterViewRecyclerView.setAdapter(this.filterResourceAdapter);

        this.textToolAdapter = new TextToolAdapter(this, this);
        this.textToolRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.textToolRecyclerView.setAdapter(this.textToolAdapter);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.magicBrushRecyclerView.setLayoutManager(linearLayoutManager4);
        this.magicBrushRecyclerView.setHasFixedSize(true);
        MagicBrushAdapter magicBrushAdapter = new MagicBrushAdapter(this, this);
        this.magicBrushRecyclerView.setAdapter(magicBrushAdapter);

        this.mosaicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.mosaicRecyclerView.setHasFixedSize(true);
        this.mosaicListAdapter = new MosaicAdapter(this, this);
        this.mosaicRecyclerView.setAdapter(this.mosaicListAdapter);
        loadAtmosphereThumbs();
        this.blurRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.blurRecyclerView.setHasFixedSize(true);
        this.blurAdapter = new BlurAdapter(this, this);
        this.blurRecyclerView.setAdapter(this.blurAdapter);

        this.brushColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.brushColorRecyclerView.setHasFixedSize(true);
        BrushColorAdapter brushColorAdapter2 = new BrushColorAdapter(this);
        this.brushColorRecyclerView.setAdapter(brushColorAdapter2);
        brushColorAdapter2.listener = new ItemListener(25, this);
        final String path = this.imagePath;
        // Shared GPU image processor used by applyFilter, confirmAdjust, saveEditedBitmap and
        // refreshPreview.
        this.imageProcessor = new GPUImage(this, 11);
        this.defaultFilterIndex = 0;
        final ImageView imageView = this.mainImage;
        // A double tap on the zoomable main image goes to a listener for dismissing sticker
        // selection.
        ZoomHelper zoomHelper = new ZoomHelper(imageView);
        StickerTapDismissListener tapListener = new StickerTapDismissListener(this);
        zoomHelper.zoomView.setOnDoubleTapListener(tapListener);

        // View.post waits until the root layout is attached, so the loading task runs after the
        // views exist.
        this.rootFrameLayout.post(new ServiceTask(this, 25, path));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(this);
        this.eraseSizeSeekBar.setOnSeekBarChangeListener(this);
        DegreeSeekBar degreeSeekBar2 = this.degreeSeekBar;
        // Adjust bar range is -50 to 50; a current degree outside it resets to 0, and the position
        // is recomputed as degree times scale divided by stroke width, so degree 0 sits at
        // position 0.
        final int maxDegree = 50;
        degreeSeekBar2.minDegree = -maxDegree;
        degreeSeekBar2.maxDegree = maxDegree;
        int i = degreeSeekBar2.currentDegree;
        if (i > maxDegree || i < -maxDegree) {
            degreeSeekBar2.currentDegree = 0;
        }
        degreeSeekBar2.currentPosition = (int) (degreeSeekBar2.currentDegree * degreeSeekBar2.scale / degreeSeekBar2.degreeStrokeWidth);
        degreeSeekBar2.invalidate();
        this.degreeSeekBar.setScrollingListener(new DegreeScrollListener(25, this));
        this.mosaicSizeSeekBar.setOnSeekBarChangeListener(this);
        this.blurNumberButton.setOnValueChangeListener(new BlurValueChangeListener(this));
        this.atmosphereSeekBar.setOnSeekBarChangeListener(this);
        this.stickerAlphaSeekBar.setOnSeekBarChangeListener(this);
        this.brushBlurSeekBar.setOnSeekBarChangeListener(this);

        // This activity is registered as the static callback target for frame downloads,
        // atmosphere downloads and connectivity changes.
        ZipDownloader.setOnDownload(this);
        DataDownloader.setOnDownload(this);
        NetworkChangeReceiver.setOnInternetData(this);
        adManager = new AdManager(this);
    }

    /**
     * Records the choice before loading. A null model at position 0 clears the overlay; any other
     * position dereferences the model, and its image is taken from local storage, downloaded, or
     * reported missing with a toast.
     */
    public final void showAtmosphere(ApiModel apiModel, int pos) {
        atmosphereSelectedIndex = pos;
        selectedAtmosphere = apiModel;
        lastAtmosphereIndex = pos;
        if (apiModel == null && pos == 0) {
            atmosphereAdapter.setSelectedPosition(pos);
            frontImage.setImageBitmap(null);
            return;
        }
        // Full image names come from the thumbnail name and address with "thumb" replaced by
        // "img"; a name such as a_thumb.png becomes a_img.png.
        String replace = apiModel.getImageName().replace("thumb", "img");
        Log.d(TAG, "framePath : " + replace);
        String replace2 = apiModel.getImageUrl().replace("thumb", "img");
        Log.d(TAG, "thumbUrl : " + replace2);
        String str = getFilesDir().getAbsolutePath() + File.separator + "Atmosphere" + File.separator;
        File file = new File(str + replace);
        // A file already downloaded is decoded and shown at once, and the row is highlighted.
        if (file.exists()) {
            atmosphereAdapter.setSelectedPosition(pos);
            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
            frontImage.setImageBitmap(decodeFile);
            return;
        } else if (ImageUtils.isNetworkConnected(activity)) {
            // The download target and source are passed to the service through static fields;
            // onDownloadDataComplete later reads outPutPath[0] to show the result.
            DataDownloader.outPutPath = new String[]{file.getAbsolutePath()};
            DataDownloader.dir = "Atmosphere";
            DataDownloader.url = new String[]{replace2};
            startService(new Intent(activity, DataDownloader.class));
            return;
        } else {
            Toast.makeText(activity, getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Asynchronous request for the atmosphere thumbnails; the callback built with mode 1 handles
     * the reply, while loadFrameThumbs uses mode 0.
     */
    public final void loadAtmosphereThumbs() {
        ContentApiClient.getClient().create(ApiInterface.class).getAtmosphereData(181, "Atmosphere", "thumb").enqueue(new OfflineDataCallback(this, 1));
    }

    /**
     * Shows the frame at pos. A null model at position 0 hides the frame overlay. Otherwise the
     * pieces come from a local folder, a zip download, or a toast when offline.
     */
    @Override
    public final void onModelSelected(ApiModel apiModel, int pos) {
        selectedFrame = apiModel;
        frameSelectedIndex = pos;
        if (apiModel == null && pos == 0) {
            frameRelativeLayout.setVisibility(View.GONE);
            frameAdapter.setSelectedPosition(pos);
            return;
        }
        frameRelativeLayout.setVisibility(View.VISIBLE);
        // Folder name comes from frameItems at pos, not from the passed model: a name like
        // frame_thumb.png becomes frame_img.
        frameFolderName = ((ApiModel) frameItems.get(pos)).getImageName().replace("thumb", "img").replace(".png", "");
        File file = new File(String.valueOf(getFilesDir()), "Frame/" + frameFolderName);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // A folder of three files fills frameImage1 and frameImage3 and hides the other
                // two; any other count shows all four and reads the first four files, so such
                // folders need at least four.
                if (listFiles.length == 3) {
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[0].getAbsolutePath(), frameImage1);
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[1].getAbsolutePath(), frameImage3);
                    frameImage2.setVisibility(View.GONE);
                    frameImage4.setVisibility(View.GONE);
                } else {
                    frameImage2.setVisibility(View.VISIBLE);
                    frameImage4.setVisibility(View.VISIBLE);
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[0].getAbsolutePath(), frameImage1);
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[1].getAbsolutePath(), frameImage2);
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[2].getAbsolutePath(), frameImage3);
                    ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[3].getAbsolutePath(), frameImage4);
                }
            }
            // The row is highlighted only when the folder already exists; after a download,
            // onDownloadDataComplete highlights frameSelectedIndex instead.
            frameAdapter.setSelectedPosition(pos);
        } else if (ImageUtils.isNetworkConnected(activity)) {
            // Downloads and unpacks the frame zip into the Frame folder; progress and completion
            // come back through onDownloadDataProgress(int, int) and onDownloadDataComplete(File).
            new ZipDownloader.DownloadZip(activity, "https://assets.example/app/Frame/", "Frame", frameFolderName, pos).execute(new Void[0]);
        } else {
            Toast.makeText(activity, getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Attaches the frame adapter only when the list exists.
     */
    public final void setupFrameList() {
        this.frameRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameRecyclerView.setHasFixedSize(true);
        if (this.frameItems != null) {
            // set replaces the first item rather than inserting before it, so the first fetched
            // frame becomes the null none entry; on an empty list, set throws
            // IndexOutOfBoundsException.
            this.frameItems.set(0, null);
            frameAdapter = new MultiTypeAdapter(activity, this.frameItems, this, 5, 0);
            this.frameRecyclerView.setAdapter(frameAdapter);
        }
    }

    /**
     * Builds the atmosphere list adapter; with loadList true a null none entry is inserted at 0,
     * shifting the fetched items one place down.
     */
    public final void setupStickerList(boolean loadList) {
        this.atmosphereRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.atmosphereRecyclerView.setHasFixedSize(true);
        if (loadList) {
            atmosphereItems.add(0, null);
        }
        atmosphereAdapter = new MultiTypeAdapter(activity, atmosphereItems, this, 3, 0);
        atmosphereRecyclerView.setAdapter(atmosphereAdapter);
    }

    /**
     * Shows outputBitmap, reapplies the chosen filter to it, and then installs a freshly built
     * adjustment list on the processor for later refreshPreview calls.
     */
    public final void saveEditedBitmap() {
        Bitmap bitmap = this.outputBitmap;
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        ThumbnailUtils.extractThumbnail(bitmap, min, min);
        this.mainImage.setImageBitmap(this.outputBitmap);
        // applyFilter runs after this assignment and replaces previewBitmap again with its
        // filtered result.
        this.previewBitmap = this.outputBitmap;
        applyFilter(selectedFilter, filterSelectedIndex);
        // The processor's filter is replaced after applyFilter, so the next refreshPreview draws
        // the adjustments over the filtered image.
        imageProcessor.setFilter(new ListFilter(toolbarController.buildFilterList()));
    }

    @Override
    public final void onIndexSelected(int pos) {
        // Position 0 is free-form cropping: the 1:1 ratio is set but not enforced.
        if (pos == 0) {
            CropImageView cropImageView = this.cropImageView;
            CropOverlayView overlayView = cropImageView.cropOverlayView;
            overlayView.setAspectRatioX(1);
            overlayView.setAspectRatioY(1);
            cropImageView.setFixedAspectRatio(false);
            return;
        }
        // Other positions lock the crop box to the ratio stored there; an entry of 16 by 9 gives a
        // fixed 16:9 box.
        CropImageView cropImageView = this.cropImageView;
        int aspectRatioX = ((AspectRatio) this.aspectRatios.get(pos)).getAspectRatioX();
        int aspectRatioY = ((AspectRatio) this.aspectRatios.get(pos)).getAspectRatioY();
        CropOverlayView overlayView = cropImageView.cropOverlayView;
        overlayView.setAspectRatioX(aspectRatioX);
        overlayView.setAspectRatioY(aspectRatioY);
        cropImageView.setFixedAspectRatio(true);
    }

    /**
     * Each branch records the tool, shows its panel and prepares its view; the matching close
     * routine in onBackPressed or the panel buttons undoes these steps.
     */
    @Override
    public final void onToolSelected(EditorMode tool) {
        switch (tool) {
            case CROP: {
                hideSaveControls();
                this.currentTool = EditorMode.CROP;
                cropLayout.setVisibility(View.VISIBLE);
                // The image file is recompressed as JPEG at quality 100 and decoded into
                // cropBitmap.
                File file = new File(imagePath);
                if (file.exists()) {
                    try {
                        Compressor bitmapLoader = new Compressor(this.activity);
                        bitmapLoader.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        bitmapLoader.setQuality(100);
                        cropBitmap = bitmapLoader.compressToBitmap(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                this.cropImageView.setImageBitmap(this.cropBitmap);
                break;
            }
            case FRAME: {
                if (!(this.frameItems == null)) {
                    // With no frames fetched, a connectivity toast is shown and the strip
                    // highlight cleared, so nothing opens.
                    if (this.frameItems.size() == 0) {
                        Toast.makeText(activity, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        this.toolAdapter.setSelectedPosition(-1);
                        return;
                    }
                    this.toolAdapter.setSelectedPosition(1);
                    this.currentTool = EditorMode.FRAME;
                    hideSaveControls();
                    this.frameLayout.setVisibility(View.VISIBLE);
                    frameAdapter.notifyDataSetChanged();
                }
                break;
            }
            case FILTER: {
                this.toolAdapter.setSelectedPosition(2);
                this.currentTool = EditorMode.FILTER;
                hideSaveControls();
                this.filterLayout.setVisibility(View.VISIBLE);
                break;
            }
            case TEXT: {
                this.toolAdapter.setSelectedPosition(3);
                this.currentTool = EditorMode.TEXT;
                this.addTextLayout.setVisibility(View.VISIBLE);
                // Text panel hides the tool strip itself instead of calling hideSaveControls.
                this.toolsRecyclerView.setAnimation(slideDownAnimation);
                this.toolsRecyclerView.setVisibility(View.GONE);

                this.addTextLayout.setAnimation(slideUpAnimation);
                this.stickerView.setInteractive(false);
                TextEditDialog.previewView = operationText;
                final int whiteColor = ContextCompat.getColor(this, R.color.white);
                final Bundle arguments = new Bundle();
                // Dialog starts with the text "Test" and the colour white.
                arguments.putString("extra_input_text", "Test");
                arguments.putInt("extra_color_code", whiteColor);
                final TextEditDialog textEditDialog = new TextEditDialog();
                textEditDialog.setArguments(arguments);
                textEditDialog.show(getSupportFragmentManager(), "e");
                // The callback is set after show, which only schedules the fragment transaction,
                // so it is in place before the user can confirm.
                textEditDialog.callback = new ComponentHolder(22, this);
                break;
            }
            case STICKER: {
                this.toolAdapter.setSelectedPosition(4);
                this.currentTool = EditorMode.STICKER;
                this.stickerLayout.setAnimation(this.slideUpAnimation);
                this.stickerLayout.setVisibility(View.VISIBLE);
                this.stickerView.setInteractive(false);
                this.toolsRecyclerView.setAnimation(slideDownAnimation);
                this.llWrapStickerList.setAnimation(this.slideUpAnimation);
                this.llWrapStickerList.setVisibility(View.VISIBLE);
                this.stickerProgressLayout.setAnimation(this.slideDownAnimation);
                this.stickerProgressLayout.setVisibility(View.GONE);
                break;
            }
            case ADJUST:
                this.toolAdapter.setSelectedPosition(5);
                this.currentTool = EditorMode.ADJUST;
                this.adjustLayout.setVisibility(View.VISIBLE);
                // ADJUST lets touches pass the stickers and hides the brush view. confirmAdjust
                // reverses both.
                this.stickerView.setInteractive(true);
                this.brushDrawingView.setVisibility(View.GONE);
                this.adjustLayout.setAnimation(this.slideUpAnimation);
                this.toolsRecyclerView.setAnimation(slideDownAnimation);

                hideSaveControls();
                break;
            case MAGIC_BRUSH:
                this.toolAdapter.setSelectedPosition(6);
                this.currentTool = EditorMode.MAGIC_BRUSH;
                hideSaveControls();
                this.brushLayout.setVisibility(View.VISIBLE);
                showBrushTool();
                // Drawing stays on for the whole brush session; confirmMagicBrush turns it off.
                this.brushDrawingView.setBrushDrawingMode(true);
                this.toolsRecyclerView.setAnimation(slideDownAnimation);
                this.brushLayout.setAnimation(this.slideUpAnimation);
                setTextToolsVisible(true);
                // Path count at opening, so a cancel can undo only strokes made in this session.
                this.magicPathCount = this.brushDrawingView.getSizeOfPaths();
                this.brushDrawingView.setDrawMode(1);
                this.stickerView.setInteractive(true);
                break;
            case ATMOSPHERE:
                if (this.atmosphereItems != null) {
                    // With no atmospheres fetched, the tool refuses to open, as Frame does.
                    if (this.atmosphereItems.size() == 0) {
                        Toast.makeText(this.activity, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        this.toolAdapter.setSelectedPosition(-1);
                        return;
                    }
                    this.toolAdapter.setSelectedPosition(7);
                    this.currentTool = EditorMode.ATMOSPHERE;
                    hideSaveControls();
                    this.stickerView.setInteractive(true);
                    this.atmosphereLayout.setVisibility(View.VISIBLE);
                    this.toolsRecyclerView.setAnimation(this.slideDownAnimation);
                    atmosphereAdapter.notifyDataSetChanged();
                }
                break;
            case MOSAIC: {
                this.currentTool = EditorMode.MOSAIC;
                hideSaveControls();
                this.mosaicLayout.setVisibility(View.VISIBLE);

                this.toolsRecyclerView.setAnimation(this.slideDownAnimation);
                // Path count at opening, used by confirmMosaic when cancelling.
                this.mosaicPathCount = this.mosaicView.getSizeOfPaths();
                MosaicAdapter adapter = this.mosaicListAdapter;
                // Saved mosaic index from ImageDialogUtils.adLoadCount is shown as selected.
                adapter.selectedIndex = ImageDialogUtils.adLoadCount;
                adapter.notifyDataSetChanged();
                this.mosaicView.setLock(false);
                int selectedMosaic = ImageDialogUtils.adLoadCount;
                // Index 0 gets a plain blur item, but showMosaicMode below hides the view for
                // index 0; other indexes set their item here and again in showMosaicMode.
                if (selectedMosaic == 0) {
                    this.mosaicView.setMosaicItem(new MosaicItem(R.drawable.thumb_blur, 0, 1));
                } else {
                    this.mosaicView.setMosaicItem((MosaicItem) this.mosaicListAdapter.items.get(selectedMosaic));
                }
                showMosaicMode((MosaicItem) this.mosaicListAdapter.items.get(ImageDialogUtils.adLoadCount), ImageDialogUtils.adLoadCount);
                break;
            }
            case BLUR: {
                this.currentTool = EditorMode.BLUR;
                hideSaveControls();
                this.blurLayout.setVisibility(View.VISIBLE);
                this.toolsRecyclerView.setAnimation(this.slideDownAnimation);
                // Path count at opening, used by confirmBlur when cancelling.
                this.splashPathCount = this.splashView.getSizeOfPaths();
                ElegantNumberButton button = this.blurNumberButton;
                Integer minValue = 0;
                Integer maxValue = 10;
                // Blur number button is limited to values from 0 to 10.
                button.minValue = minValue;
                button.maxValue = maxValue;
                // Switches into whichever mode splashMode still holds from the previous visit.
                toggleBlurMode();
                BlurAdapter adapter = this.blurAdapter;
                adapter.selectedIndex = ImageDialogUtils.adShowCount;
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the tool options row and shows the save bar; each close routine calls it.
     */
    public final void showSaveControls() {
        this.toolOptionsLayout.setAnimation(slideUpAnimation);
        this.toolOptionsLayout.setVisibility(View.GONE);
        this.saveControlLayout.setAnimation(this.slideDownAnimation);
        this.saveControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shape 0 hides the blur view and its number button; any other shape loads the scaled original
     * and places the chosen shape sticker.
     */
    public final void onBlurSelected(DualBitmapSticker sticker, int pos) {
        splashIndex = pos;
        if (pos == 0) {
            splashView.setVisibility(View.GONE);
            blurNumberButton.setVisibility(View.GONE);
        } else {
            splashView.setVisibility(View.VISIBLE);
            blurNumberButton.setVisibility(View.VISIBLE);
            splashView.setImageBitmap(BitmapScaler.scale(originalBitmap, splashScale));
            SplashView view = splashView;
            // The sticker is placed immediately only if the view has been laid out; otherwise the
            // step is posted to run after layout.
            if (ViewCompat.isLaidOut(view)) {
                view.setSticker(sticker, 1);
            } else {
                view.post(new androidx.activity.DeferredEditorStep(view, sticker, 1, 10, 0));
            }
        }
        // Back image always shows the original, whatever shape was picked.
        blurBackImage.setImageBitmap(originalBitmap);
    }



    /**
     * Index 0 hides the mosaic view and discards its strokes and undo history. Other indexes
     * prepare processedBitmap as the back layer by item type, then hand the view the original and
     * the item.
     */
    public final void showMosaicMode(MosaicItem mosaicItem, int i) {
        this.mosaicIndex = i;
        if (i == 0) {
            this.mosaicBackImage.setImageBitmap(this.originalBitmap);
            this.mosaicView.setVisibility(View.GONE);
            MosaicView mosaicView2 = this.mosaicView;
            Stack paths = mosaicView2.paths;
            // Clearing only when paths exist skips the redraw when there is nothing to remove.
            if (!paths.empty()) {
                paths.clear();
                mosaicView2.redoStack.clear();
                mosaicView2.undoStack.clear();
                mosaicView2.invalidate();
            }
        } else {
            this.mosaicView.setVisibility(View.VISIBLE);
            int type = mosaicItem.type;
            // Type 1 blurs with a CGE filter config string; the GPU context is entered before the
            // handler is used and released afterwards.
            if (type == 1) {
                Bitmap bitmap = this.originalBitmap;
                GpuContext instance = GpuContext.getInstance();
                instance.begin();
                CGEImageHandler cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(bitmap);
                cGEImageHandler.setFilterWithConfig("@blur lerp 0.6");
                cGEImageHandler.processFilters();
                Bitmap resultBitmap = cGEImageHandler.getResultBitmap();
                cGEImageHandler.release();
                instance.end();
                this.processedBitmap = resultBitmap;
                this.mosaicBackImage.setImageBitmap(resultBitmap);
                this.blurApplied = true;
            } else if (type == 2) {
                // Pixelate: fill 50px blocks with the colour of their top-left pixel
                Bitmap bitmap2 = this.originalBitmap;
                // Block counts round up: a 120 by 70 image gives 3 columns and 2 rows, and the
                // last column runs from x 100 to 120, clipped by the bounds checks below.
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                float blockSize = 50;
                int ceil = (int) Math.ceil(width / blockSize);
                int ceil2 = (int) Math.ceil(height / blockSize);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                for (int i4 = 0; i4 < ceil; i4++) {
                    for (int i5 = 0; i5 < ceil2; i5++) {
                        int i6 = 50 * i4;
                        int i7 = 50 * i5;
                        int i8 = i6 + 50;
                        if (i8 > width) {
                            i8 = width;
                        }
                        int i9 = i7 + 50;
                        if (i9 > height) {
                            i9 = height;
                        }
                        // Each block takes the colour of its top-left pixel, which always lies
                        // inside the image because i6 and i7 stay below width and height.
                        int pixel = bitmap2.getPixel(i6, i7);
                        Rect rect = new Rect(i6, i7, i8, i9);
                        paint.setColor(pixel);
                        canvas.drawRect(rect, paint);
                    }
                }
                canvas.save();
                this.processedBitmap = createBitmap;
                this.mosaicBackImage.setImageBitmap(createBitmap);
                this.blurApplied = true;
            } else if (!this.blurApplied) {
                // Other types reuse the original as the back layer only the first time, since
                // blurApplied stays true after that.
                this.mosaicBackImage.setImageBitmap(this.originalBitmap);
                this.processedBitmap = this.originalBitmap;
                this.blurApplied = true;
            }
            // For any item other than 0, the drawing view gets the original image and the item's
            // brush.
            this.mosaicView.setImageBitmap(this.originalBitmap);
            this.mosaicView.setMosaicItem(mosaicItem);
        }
    }

    /**
     * Request 9 is the store screen opened from the sticker panel; both outcomes start
     * BackgroundTask with code 4.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For request 9, the background task runs on both outcomes; a
        // cancel marks dataKey with ImageDialogUtils.cancelDataKey instead of the "From" extra.
        if (resultCode != RESULT_OK) {
            // A result that is not OK returns before super.onActivityResult, so other request
            // codes are dropped on cancel.
            if (requestCode == 9) {
                dataKey = ImageDialogUtils.cancelDataKey;
                new BackgroundTask(this, 4).execute(new Void[0]);
            }
            return;
        }
        if (requestCode == 9) {
            ApiModel apiModel = ImageDialogUtils.mainApiModel;
            // The "From" and "viewpager effect" extras are read from the returned intent.
            dataKey = intent.getStringExtra("From");
            viewPagerEffect = intent.getStringExtra("viewpager effect");
            new BackgroundTask(this, 4).execute(new Void[0]);
        }
        // Only OK results reach the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Dispatches on the open tool's ordinal: case 0 asks whether to leave, and cases 1 to 10 close
     * the crop, frame, filter, text, sticker, adjust, magic brush, atmosphere, mosaic and blur
     * panels. Exceptions thrown by any close routine are caught and ignored.
     */
    @Override
    public final void onBackPressed() {
        try {
            switch (this.currentTool.ordinal()) {
                // Exit confirmation; each button gets the same listener class with 0 or 1 to tell
                // Yes from No.
                case 0:
                    MaterialAlertDialogBuilder wn = new MaterialAlertDialogBuilder(this);
                    wn.setTitle(getResources().getString(R.string.alert_Title_text));
                    wn.setMessage(getResources().getString(R.string.alert_Supporting_text));
                    wn.setPositiveButton("Yes", new ExitDialogClickListener(this, 0));
                    wn.setNegativeButton("No", new ExitDialogClickListener(this, 1));
                    wn.create().show();
                    return;
                case 1:
                    hideEditPanel();
                    return;
                case 2:
                    this.toolAdapter.setSelectedPosition(-1);
                    // Frame is restored from the shared model and index in ImageDialogUtils rather
                    // than from the last selection.
                    showFrameLayout(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);
                    return;
                case 3:
                    this.toolAdapter.setSelectedPosition(-1);
                    showFilterLayout(this.defaultFilter, this.defaultFilterIndex);
                    return;
                case 4:
                    this.toolAdapter.setSelectedPosition(-1);
                    resetFrameTool();
                    return;
                case 5:
                    this.toolAdapter.setSelectedPosition(-1);
                    resetStickerTool();
                    return;
                case 6:
                    this.toolAdapter.setSelectedPosition(-1);
                    // false reverts the adjust values; magic brush, mosaic and blur below pass
                    // true, which undoes this session's strokes.
                    confirmAdjust(false);
                    return;
                case 7:
                    this.toolAdapter.setSelectedPosition(-1);
                    confirmMagicBrush(true);
                    return;
                case 8:
                    this.toolAdapter.setSelectedPosition(-1);
                    this.stickerView.setInteractive(false);
                    // Atmosphere is restored from the shared backup model and retry index.
                    showAtmosphereLayout(ImageDialogUtils.backupApiModel, ImageDialogUtils.adRetryCount);
                    return;
                case 9:
                    this.toolAdapter.setSelectedPosition(-1);
                    confirmMosaic(true);
                    return;
                case 10:
                    this.toolAdapter.setSelectedPosition(-1);
                    confirmBlur(true);
                    return;
                default:
                    super.onBackPressed();
                    return;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows or hides the brush mode labels together with the erase, undo and redo icons.
     */
    public final void setTextToolsVisible(boolean z) {
        int i = View.GONE;
        if (z) {
            i = View.VISIBLE;
        }
        drawText.setVisibility(i);
        magicBrushText.setVisibility(i);
        brushBlurText.setVisibility(i);
        eraseIcon.setVisibility(i);
        undoIcon.setVisibility(i);
        redoIcon.setVisibility(i);
    }

    /**
     * Each case is keyed by view id; the brush, blur and mosaic undo and redo cases move steps
     * between each view's paths and its undo and redo stacks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.erase:
                BrushDrawingView brushDrawingView2 = this.brushDrawingView;
                brushDrawingView2.brushDrawingMode = true;
                brushDrawingView2.drawMode = 4;
                brushDrawingView2.brushPaint.setStrokeWidth(brushDrawingView2.eraserSize);
                brushDrawingView2.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // Setting progress 20 makes onProgressChanged set eraser size 20, unless the bar
                // already stood at 20.
                this.eraseSizeSeekBar.setProgress(20);
                // Only the eraser bar stays visible, and the erase icon is highlighted.
                setBrushToolState(8, 8, 0, 8, R.color.colorAccent, R.color.white, R.color.white, R.color.white);
                return;
            case R.id.flipH:
                this.cropImageView.flipImageHorizontally();
                // First icon and label passed become the highlighted pair, and the other three
                // turn white.
                updateFlipIcons(this.horizontalIcon, this.rightIcon, this.leftIcon, this.verticalIcon, this.horizontalLabel, this.rightLabel, this.leftLabel, this.verticalLabel, this.activity);
                return;
            case R.id.flipv:
                this.cropImageView.flipImageVertically();
                updateFlipIcons(this.verticalIcon, this.rightIcon, this.leftIcon, this.horizontalIcon, this.verticalLabel, this.rightLabel, this.leftLabel, this.horizontalLabel, this.activity);
                return;
            case R.id.rotateL:
                this.cropImageView.rotateImage(-90);
                updateFlipIcons(this.leftIcon, this.rightIcon, this.horizontalIcon, this.verticalIcon, this.leftLabel, this.rightLabel, this.horizontalLabel, this.verticalLabel, this.activity);
                return;
            case R.id.rotateR:
                this.cropImageView.rotateImage(90);
                updateFlipIcons(this.rightIcon, this.leftIcon, this.horizontalIcon, this.verticalIcon, this.rightLabel, this.leftLabel, this.horizontalLabel, this.verticalLabel, this.activity);
                return;
            case R.id.redo:

                BrushDrawingView brushDrawingView4 = this.brushDrawingView;
                Stack redoStack = brushDrawingView4.redoStack;
                if (!redoStack.empty()) {
                    // Brush redo entries are lists of draw actions: a whole list goes back onto
                    // paths and returns to the undo stack as one step.
                    final List pop = (List) redoStack.pop();
                    for (DrawAction drawAction : (List<DrawAction>) pop) {
                        brushDrawingView4.paths.push(drawAction);
                    }
                    brushDrawingView4.undoStack.push(pop);
                    brushDrawingView4.invalidate();
                }
                redoStack.empty();
                return;
            case R.id.save:
                this.stickerView.setInteractive(true);
                // Sticker touches are turned on before the save task starts.
                new SaveImageTask(this, 2).execute(new Void[0]);
                return;
            case R.id.undo:
                BrushDrawingView brushDrawingView3 = this.brushDrawingView;
                Stack undoStack = brushDrawingView3.undoStack;
                if (!undoStack.empty()) {
                    final List pop = (List) undoStack.pop();
                    brushDrawingView3.redoStack.push(pop);
                    // Brush undo removes every action of the popped step from paths and keeps the
                    // list for redo.
                    brushDrawingView3.paths.removeAll(pop);
                    brushDrawingView3.invalidate();
                }
                undoStack.empty();
                return;
            case R.id.tvBrushBlur:
                BrushColorAdapter brushColorAdapter = (BrushColorAdapter) this.brushColorRecyclerView.getAdapter();
                brushColorAdapter.selectedPosition = 0;
                brushColorAdapter.notifyDataSetChanged();

                this.brushColorRecyclerView.scrollToPosition(0);
                brushColorAdapter.notifyDataSetChanged();

                // Blur brush mode: size bar and colour list visible, draw mode 2, colour 0 chosen,
                // and the blur label highlighted.
                setBrushToolState(0, 0, 8, 8, R.color.white, R.color.white, R.color.white, R.color.colorAccent);
                this.brushDrawingView.setDrawMode(2);
                this.brushDrawingView.setBrushDrawingMode(true);
                this.brushSizeSeekBar.setProgress(20);
                return;
            case R.id.tvDraw:
                showBrushTool();
                return;
            case R.id.tvDrawBlur:
                this.splashMode = 2;
                toggleBlurMode();
                return;
            case R.id.tvMagicBrush:
                // Picks the first magic brush, sets draw mode 3 and shows the magic brush list in
                // place of the colours.
                MagicBrush magicBrush = (MagicBrush) MagicBrushAdapter.getMagicBrushes(getApplicationContext()).get(0);
                this.brushDrawingView.setCurrentMagicBrush(magicBrush);

                this.brushDrawingView.setDrawMode(3);
                this.brushDrawingView.setBrushDrawingMode(true);
                this.brushSizeSeekBar.setProgress(20);
                MagicBrushAdapter magicBrushAdapter = (MagicBrushAdapter) this.magicBrushRecyclerView.getAdapter();
                magicBrushAdapter.selectedPosition = 0;
                this.magicBrushRecyclerView.scrollToPosition(0);
                magicBrushAdapter.notifyDataSetChanged();
                setBrushToolState(0, 8, 8, 0, R.color.white, R.color.colorAccent, R.color.white, R.color.white);
                return;
            case R.id.tvShapeBlur:
                this.splashMode = 1;

                toggleBlurMode();
                return;
            // Adjust tabs 0 to 3 are brightness, contrast, saturation and sharpen.
            case R.id.llBrightness:
                selectAdjustTab(0);
                return;
            case R.id.llContrast:
                selectAdjustTab(1);
                return;
            case R.id.llSaturation:
                selectAdjustTab(2);
                return;
            case R.id.llSharpen:
                selectAdjustTab(3);
                return;

            case R.id.ivUndoBlur:
                SplashView splashView4 = this.splashView;
                Stack splashUndoStack = splashView4.undoStack;
                if (!splashUndoStack.empty()) {
                    // Blur and mosaic steps are single painted paths, removed from or pushed back
                    // onto paths one at a time.
                    final PaintedPath pop = (PaintedPath) splashUndoStack.pop();
                    splashView4.redoStack.push(pop);
                    splashView4.paths.remove(pop);
                    splashView4.invalidate();
                }
                splashUndoStack.empty();

                return;
            case R.id.ivRedoBlur:
                SplashView splashView3 = this.splashView;
                Stack splashRedoStack = splashView3.redoStack;
                if (!splashRedoStack.empty()) {
                    final PaintedPath pop = (PaintedPath) splashRedoStack.pop();
                    splashView3.paths.push(pop);
                    splashView3.undoStack.push(pop);
                    splashView3.invalidate();
                }
                splashRedoStack.empty();
                return;
            case R.id.ivUndoMosaic:
                MosaicView mosaicView2 = this.mosaicView;
                Stack mosaicUndoStack = mosaicView2.undoStack;
                if (!mosaicUndoStack.empty()) {
                    final PaintedPath pop3 = (PaintedPath) mosaicUndoStack.pop();
                    mosaicView2.redoStack.push(pop3);
                    mosaicView2.paths.remove(pop3);
                    mosaicView2.invalidate();
                }
                mosaicUndoStack.empty();
                return;
            case R.id.ivRedoMosaic:
                MosaicView mosaicView3 = this.mosaicView;
                Stack mosaicRedoStack = mosaicView3.redoStack;
                if (!mosaicRedoStack.empty()) {
                    PaintedPath pop4 = (PaintedPath) mosaicRedoStack.pop();
                    mosaicView3.paths.push(pop4);
                    mosaicView3.undoStack.push(pop4);
                    mosaicView3.invalidate();
                }
                mosaicRedoStack.empty();

                return;
            // currentTool is reset first, so the back press that follows opens the exit
            // confirmation.
            case R.id.exitEditMode:
                this.currentTool = EditorMode.NONE;
                onBackPressed();

                return;
            case R.id.imgCloseMosaic:
                confirmMosaic(true);
                return;
            case R.id.imgSaveMosaic:
                // Strokes are required before the index is recorded; otherwise the previously
                // stored index decides the result.
                if (!(this.mosaicView.getSizeOfPaths() == 0)) {
                    // The mosaic index and effectState are recorded only when strokes exist.
                    // With no strokes, confirmMosaic(false) uses whatever index was stored before.
                    ImageDialogUtils.adLoadCount = this.mosaicIndex;
                    this.effectState = 4;
                }

                confirmMosaic(false);
                return;
            case R.id.llDownloadMoreSticker:
                // Opens the store with request code 9, which onActivityResult handles.
                startActivityForResult(new Intent(this.activity, StoreActivity.class), 9);
                return;
            default:
        }
    }

    /**
     * Highlights one of the four adjust tabs and tells the controller; positions outside 0 to 3
     * change nothing.
     */
    public final void selectAdjustTab(int pos) {

        if (pos == 0) {

            this.brightnessText.setTextColor(ContextCompat.getColor(this, this.accentColorRes));
            this.brightnessIcon.setColorFilter(ContextCompat.getColor(this, this.accentColorRes));
            this.contrastText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));

            toolbarController.setSelectedTool(0);
        } else if (pos == 1) {

            this.brightnessText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.brightnessIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastText.setTextColor(ContextCompat.getColor(this, this.accentColorRes));
            this.contrastIcon.setColorFilter(ContextCompat.getColor(this, this.accentColorRes));
            this.saturationText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));

            toolbarController.setSelectedTool(1);
        } else if (pos == 2) {

            this.brightnessText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.brightnessIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationText.setTextColor(ContextCompat.getColor(this, this.accentColorRes));
            this.saturationIcon.setColorFilter(ContextCompat.getColor(this, this.accentColorRes));
            this.sharpenText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));

            toolbarController.setSelectedTool(2);
        } else if (pos == 3) {

            this.brightnessText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.brightnessIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.contrastIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationText.setTextColor(ContextCompat.getColor(this, this.whiteColorRes));
            this.saturationIcon.setColorFilter(ContextCompat.getColor(this, this.whiteColorRes));
            this.sharpenText.setTextColor(ContextCompat.getColor(this, this.accentColorRes));
            this.sharpenIcon.setColorFilter(ContextCompat.getColor(this, this.accentColorRes));

            toolbarController.setSelectedTool(3);
        }
    }


    /**
     * Download failures need no handling here.
     */
    @Override
    public final void onDownloadDataError() {
    }

    /**
     * Called when a frame zip finishes: the frame folder is reread from frameFolderName and its
     * pieces loaded with the same three-or-four rule as onModelSelected. The passed file is only
     * logged.
     */
    @Override
    public final void onDownloadDataComplete(File file) {
        File file2 = new File(String.valueOf(getFilesDir()), "Frame/" + this.frameFolderName);
        Log.d("zipPath : ", file2.getAbsolutePath());
        if (file2.exists()) {
            if (file2.isDirectory()) {
                File[] listFiles = file2.listFiles();
                Log.d("getParent : ", file.getParentFile().getName());
                // The assignments inside are identical on every pass, so the result matches a
                // single pass.
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles.length == 3) {
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[0].getAbsolutePath(), this.frameImage1);
                        this.frameImage2.setVisibility(View.GONE);
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[1].getAbsolutePath(), this.frameImage3);
                        this.frameImage4.setVisibility(View.GONE);
                    } else {
                        this.frameImage2.setVisibility(View.VISIBLE);
                        this.frameImage4.setVisibility(View.VISIBLE);
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[0].getAbsolutePath(), this.frameImage1);
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[1].getAbsolutePath(), this.frameImage2);
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[2].getAbsolutePath(), this.frameImage3);
                        ImageDialogUtils.loadUrlInto(getApplicationContext(), listFiles[3].getAbsolutePath(), this.frameImage4);
                    }
                }
            }
            // The downloaded frame's row is highlighted, and the list is refreshed either way so
            // its download indicators update.
            frameAdapter.setSelectedPosition(this.frameSelectedIndex);
        }

        frameAdapter.notifyDataSetChanged();
    }

    /**
     * Asynchronous request for frame thumbnails, handled by the callback built with mode 0.
     */
    public final void loadFrameThumbs() {
        ContentApiClient.getClient().create(ApiInterface.class).getFrame(181, "Frame", "thumb").enqueue(new OfflineDataCallback(this, 0));
    }

    /**
     * Zip download progress arrives through onDownloadDataProgress(int, int) instead.
     */
    @Override
    public final void onDownloadProgress(int i) {
    }

    @Override
    public final void onDownloadDataStart() {
    }

    @Override
    public final void onDownloadDataProgress(int i) {
        // Atmosphere progress is shown only when the downloading row is on screen; off-screen rows
        // have no view holder to update.
        int index = this.atmosphereSelectedIndex;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.atmosphereRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition <= index && index <= lastVisibleItemPosition) {
            AtmosphereViewHolder viewHolder = (AtmosphereViewHolder) this.atmosphereRecyclerView.findViewHolderForAdapterPosition(this.atmosphereSelectedIndex);
            if (viewHolder != null) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.sizeText.setVisibility(View.VISIBLE);
                viewHolder.progressLayout.setVisibility(View.VISIBLE);
                viewHolder.sizeText.setText(i + "%");
                viewHolder.progressBar.setProgress(i);
            }
        }
    }

    @Override
    public final void onDownloadDataProgress(int i, int i2) {
        // i is the percentage and i2 the frame row; at 100 the progress widgets hide, while the
        // download icon stays hidden.
        DownloadViewHolder viewHolder = (DownloadViewHolder) this.frameRecyclerView.findViewHolderForAdapterPosition(i2);
        if (viewHolder != null) {
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.sizeText.setText(i + "%");
            viewHolder.progressBar.setProgress(i);
            if (i == 100) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.sizeText.setVisibility(View.GONE);
                viewHolder.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDownloadDataComplete() {
        // Reads back the path that showAtmosphere stored in DataDownloader.outPutPath, and shows
        // the image only if the file exists.
        File file = new File(DataDownloader.outPutPath[0]);
        Log.d(TAG, "file: " + DataDownloader.outPutPath[0]);
        if (file.exists()) {
            atmosphereAdapter.setSelectedPosition(this.atmosphereSelectedIndex);
            Bitmap decodeFile = BitmapFactory.decodeFile(DataDownloader.outPutPath[0]);
            this.frontImage.setImageBitmap(decodeFile);
        }
    }

    @Override
    public final void onInternetService() {
        // waitingForInternet is a static flag, set elsewhere when loading could not proceed. Both
        // lists are refetched only once per restoration, because the flag is cleared here.
        if (waitingForInternet) {
            // Called through the listener registered with NetworkChangeReceiver.setOnInternetData.
            loadFrameThumbs();
            loadAtmosphereThumbs();
            waitingForInternet = false;
            internetRestored = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the looper behind the font adapter's handler once queued messages are done, then
        // unregisters the connectivity receiver.
        if (fontAdapter.handler != null) {
            fontAdapter.handler.getLooper().quitSafely();
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as on API levels below 23.
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * true undoes strokes made since the brush opened, using the same difference rule as the blur
     * and mosaic tools; false keeps them. Either way drawing stops, the panel closes and
     * currentTool resets.
     */
    public final void confirmMagicBrush(boolean z) {
        setTextToolsVisible(false);
        // Unlike the blur and mosaic versions there is no zero-path check: equal counts skip the
        // undo, and a starting count of 0 undoes every path.
        if (z && this.magicPathCount != this.brushDrawingView.getSizeOfPaths()) {
            if (this.magicPathCount == 0) {
                this.brushDrawingView.undoSteps(this.brushDrawingView.getSizeOfPaths());
            } else {
                int sizeOfPaths = this.brushDrawingView.getSizeOfPaths() - this.magicPathCount;
                this.magicPathCount = sizeOfPaths;
                this.brushDrawingView.undoSteps(sizeOfPaths);
            }
        }
        showSaveControls();
        this.brushDrawingView.setBrushDrawingMode(false);
        this.brushLayout.setVisibility(View.GONE);
        this.brushLayout.setAnimation(this.slideDownAnimation);
        this.toolsRecyclerView.setAnimation(slideUpAnimation);

        this.stickerView.setInteractive(false);
        currentTool = EditorMode.NONE;
    }

    /**
     * Moves the degree bar to match a level's value and records its index.
     */
    public final void applyAdjustLevel(AdjustLevel adjustLevel, int pos) {
        adjustIndex = pos;
        float max = adjustLevel.max;
        float min = adjustLevel.min;
        // step is half the range divided by 50: for min -1 and max 1 it is 0.02, so value 0 lands
        // at 50 - 50 = 0 and value -1 at -50.
        float step = (max - ((max + min) / 2.0f)) / 50.0f;
        float value = adjustLevel.value;
        degreeSeekBar.setCurrentDegrees(((int) ((value - min) / step)) - 50);
    }

    public final void updateTextAlignIcons(TextStyle style) {
        // Recolours the three alignment icons, with the active one in accent colour.
        int alignment = style.alignment;
        int accentColorRes = this.accentColorRes;
        int whiteColorRes = this.whiteColorRes;
        // Any other alignment leaves the icons unchanged.
        if (alignment == View.TEXT_ALIGNMENT_CENTER) {
            alignRightIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
            alignCenterIcon.setColorFilter(ContextCompat.getColor(this, accentColorRes));
            alignLeftIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
        } else if (alignment == View.TEXT_ALIGNMENT_TEXT_START) {
            alignRightIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
            alignCenterIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
            alignLeftIcon.setColorFilter(ContextCompat.getColor(this, accentColorRes));
        } else if (alignment == View.TEXT_ALIGNMENT_TEXT_END) {
            alignRightIcon.setColorFilter(ContextCompat.getColor(this, accentColorRes));
            alignCenterIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
            alignLeftIcon.setColorFilter(ContextCompat.getColor(this, whiteColorRes));
        }
    }

    /* Highlights the first icon and label in accent colour and the other three in white. */
    public final void updateFlipIcons(ImageView selectedIcon, ImageView icon1, ImageView icon2, ImageView icon3, TextView selectedLabel,
            TextView label1, TextView label2, TextView label3, Activity activity) {
        // Tinting goes to a wrapped copy of each icon's background drawable, which is then set
        // back on the view.
        Drawable drawable = DrawableCompat.wrap(selectedIcon.getBackground());
        DrawableCompat.setTint(drawable, activity.getResources().getColor(R.color.colorAccent));
        selectedIcon.setBackground(drawable);
        selectedLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        Drawable drawable1 = DrawableCompat.wrap(icon1.getBackground());
        DrawableCompat.setTint(drawable1, activity.getResources().getColor(R.color.white));
        icon1.setBackground(drawable1);
        label1.setTextColor(activity.getResources().getColor(R.color.white));
        Drawable drawable2 = DrawableCompat.wrap(icon2.getBackground());
        DrawableCompat.setTint(drawable2, activity.getResources().getColor(R.color.white));
        icon2.setBackground(drawable2);
        label2.setTextColor(activity.getResources().getColor(R.color.white));
        Drawable drawable3 = DrawableCompat.wrap(icon3.getBackground());
        DrawableCompat.setTint(drawable3, activity.getResources().getColor(R.color.white));
        icon3.setBackground(drawable3);
        label3.setTextColor(activity.getResources().getColor(R.color.white));
    }

    /**
     * Replaces the shared level list with four entries in tab order: brightness, contrast,
     * saturation and sharpen.
     */
    public final void initAdjustLevels() {
        ArrayList levels = ImageDialogUtils.adjustLevels = new ArrayList<>();
        getString(R.string.brightness);
        // Each entry carries the range and starting value that applyAdjustLevel maps onto the
        // degree bar.
        levels.add(new AdjustLevel(-1.0F, 0.0F, 1.0F));
        getString(R.string.contrast);
        ImageDialogUtils.adjustLevels.add(new AdjustLevel(0.5F, 1.0F, 1.5F));
        getString(R.string.saturation);
        ImageDialogUtils.adjustLevels.add(new AdjustLevel(0.0F, 1.0F, 2.0F));
        getString(R.string.sharpen);
        ImageDialogUtils.adjustLevels.add(new AdjustLevel(0.0F, 0.0F, 10.0F));
    }

    /* Copies the current text style into the text editing controls. */
    public final void updateTextControls() {
        // Text controls are filled from the current style, with some values converted for display.
        FontAdapter adapter = this.fontAdapter;
        int fontIndex = currentTextStyle.fontIndex;
        adapter.selectedFontIndex = String.valueOf(fontIndex);
        adapter.notifyDataSetChanged();
        textColorAdapter.setFilter(currentTextStyle.styleIndex);
        // Opacity bars show 255 minus alpha, so full alpha 255 shows as 0.
        txtColorOpacitySeekBar.setProgress(255 - currentTextStyle.textAlpha);
        opacityValue.setText(String.valueOf(255 - currentTextStyle.textAlpha));
        borderColorAdapter.setFilter(currentTextStyle.shadowLayer);
        shadowColorAdapter.setFilter(currentTextStyle.backgroundIndex);
        borderSeekBar.setProgress(currentTextStyle.strokeWidth);
        borderValue.setText(String.valueOf(currentTextStyle.strokeWidth));
        // Angle bar is offset by 15; a shadowDx of -15 gives 0, which sets the bar to 15 while the
        // label shows 0.
        int angle = currentTextStyle.shadowDx + 15;
        if (angle == 0) {
            angleSeekBar.setProgress(15);
        } else {
            angleSeekBar.setProgress(angle);
        }
        angleValue.setText(String.valueOf(angle));
        blurSeekBar.setProgress(currentTextStyle.shadowRadius);
        blurValue.setText(String.valueOf(currentTextStyle.shadowRadius));
        bgColorAdapter.setFilter(currentTextStyle.cornerRadiusDp);
        backgroundFullScreenCheck.setChecked(currentTextStyle.fullWidth);
        // Background opacity uses the same 255 minus alpha conversion.
        bgOpacitySeekBar.setProgress(255 - currentTextStyle.backgroundAlpha);
        bgOpacityValue.setText(String.valueOf(255 - currentTextStyle.backgroundAlpha));
        borderRadiusSeekBar.setProgress(currentTextStyle.backgroundRadius);
        borderRadiusValue.setText(String.valueOf(currentTextStyle.backgroundRadius));
        bgHeightSeekBar.setProgress(currentTextStyle.paddingTop);
        bgHeightValue.setText(String.valueOf(currentTextStyle.paddingTop));
        bgWidthSeekBar.setProgress(currentTextStyle.paddingDp);
        bgWidthValue.setText(String.valueOf(currentTextStyle.paddingDp));
        updateTextAlignIcons(currentTextStyle);
        // Letter spacing is shown as hundredths: 0.05 becomes 5 on the bar and label.
        spacingSeekBar.setProgress((int) (currentTextStyle.letterSpacing * 100.0));
        int spacing = (int) (currentTextStyle.letterSpacing * 100.0);
        spacingValue.setText(String.valueOf(spacing));
        gapingSeekBar.setProgress(currentTextStyle.strokeAlpha);
        gapingValue.setText(String.valueOf(currentTextStyle.strokeAlpha));
    }

    /**
     * Renders previewBitmap through the processor's current filter and shows the result without
     * changing previewBitmap.
     */
    public final void refreshPreview() {
        mainImage.setImageBitmap(imageProcessor.applyTo(previewBitmap));
    }

    /**
     * Shows the tool options row and hides the save bar while a tool panel is open.
     */
    public final void hideSaveControls() {
        this.toolOptionsLayout.setAnimation(slideDownAnimation);
        this.toolOptionsLayout.setVisibility(View.VISIBLE);
        this.saveControlLayout.setAnimation(slideUpAnimation);
        this.saveControlLayout.setVisibility(View.GONE);
    }

}
