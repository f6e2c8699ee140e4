/*
 * Runs an editor screen where an image sits on a background view, with movable stickers on top and
 * a row of tools that each open their own panel. onToolSelected records the active tool in
 * currentTool and swaps the tool row for that tool's panel. The Done and Cancel buttons in
 * onClick, and onBackPressed, branch on currentTool to commit or roll back, then reset it to NONE.
 * Background and frame lists are fetched at start, and their image and zip downloads report back
 * through the downloader callbacks implemented here. Pending choices sit in paired fields
 * (bgColor/appliedColor, outlineColor/defaultColor, downloadedBitmap/frameBitmap,
 * backupOriginal/originalBitmap), so a cancel can fall back to the last accepted state.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import app.tasks.AdManager;
import app.tasks.DispatchRunnable;
import androidx.core.graphics.drawable.DrawableCompat;
import app.sticker.support.StickerCallbacks;
import app.editor.util.AppServices;
import app.ui.ApiModelListener;
import app.ui.DownloadViewHolder;
import app.ui.IndexListener;
import app.ui.ToolSelectListener;
import app.blend.MultiTypeAdapter;
import app.blend.RatioAdapter;
import app.core2.ComponentHolder;
import app.sticker.DrawableSticker;
import app.sticker.OutlineSticker;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardDialogListener;
import clipboard.ClipboardViewHolder;
import picker.ColorStickerListener;
import api.ContentApiClient;
import androidx.core.content.ContextCompat;
import slider.SliderListener;
import actions.FlipAction;
import media.MediaItem;
import mode.EditorMode;
import base.BaseActivity;
import base.ColorListenerWrapper;
import dialogs.LoadingDialog;
import app.background.task.BackgroundTask;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import renderscript.Allocation;
import renderscript.Element;
import renderscript.RenderScript;
import renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.zelory.compressor.Compressor;
import androidx.appcompat.app.AlertDialog;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.AspectRatio;
import com.bramerel.cut.erase.background.Model.ToolModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ColorSlider;
import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ImageColorPickerView;
import com.bramerel.cut.erase.background.colorPicker.popupColorPicker.ColorPickerView;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;
import com.bramerel.cut.erase.background.net.ApiInterface;
import com.bramerel.cut.erase.background.service.DataDownloader;
import com.bramerel.cut.erase.background.service.NetworkChangeReceiver;
import com.bramerel.cut.erase.background.service.ZipDownloader;
import com.bramerel.cut.erase.background.stickerr.StickerView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements every listener it needs itself, so adapters, downloaders, the network receiver and
 * the colour views all call back into this one instance; helper objects are built with this
 * activity and a small integer tag and reach its public fields.
 */
public class ClipboardActivity extends BaseActivity implements View.OnClickListener, ToolSelectListener, IndexListener, DataDownloader.onDownloadData, ApiModelListener, ZipDownloader.onDownloadZip, View.OnTouchListener, ColorStickerListener, NetworkChangeReceiver.broadcastListener{
    /**
     * Self reference, used as the Context for adapters and helpers and passed to the static bitmap
     * helpers blurBitmap and captureEditorBitmap.
     */
    public final ClipboardActivity activity = this;
    public final String tag = ClipboardActivity.class.getSimpleName();

    public Animation slideDownAnim, slideUpAnim;
    public LinearLayout saveControlLayout, viewLayout;
    public RecyclerView toolsRecycler;
    public MultiTypeAdapter toolAdapter;
    public ArrayList<Integer> colorItems = new ArrayList<>();
    /**
     * Read by position in onIndexSelected, so its order must match the ratio adapter's list.
     */
    public ArrayList aspectRatios = new ArrayList<>();
    public RatioAdapter ratioAdapter;
    /**
     * onToolSelected treats an empty background list as having no connection and refuses to open
     * the background panel; the same holds for frameModels and the frame panel.
     */
    public List clipBackgroundModels = new ArrayList<>();
    public List frameModels = new ArrayList<>();
    public EditorMode currentTool = EditorMode.NONE;
    /**
     * Static, so both adapters are shared across instances; backgroundAdapter is created by
     * setupBackgroundList, and frameAdapter only when setupFrameList finds frames.
     */
    public static MultiTypeAdapter backgroundAdapter, frameAdapter;
    public LinearLayout backgroundLayout, outlineLayout;
    public RecyclerView ratioRecycler, clipBackgroundRecycler, frameRecycler, bgColorRecycler, colorRecycler;
    public app.cutout.ui.MultiTypeAdapter colorAdapter, bgColorAdapter;
    public RelativeLayout frameLayout, colorPickerContainer;
    public StickerView stickerView;
    public ImageView blurImageView, cursorView, bgColorDialogView;
    public SeekBar blurSeekBar, filletSeekBar, marginSeekBar;
    /**
     * Radius used by fitBitmap and by the background download handler; since fitBitmap always
     * blurs with it, every refitted background comes out blurred by this amount.
     */
    public int blurRadius = 5;
    /**
     * Final because it is built once in the constructor and handed to the colour slider in
     * onCreate.
     */
    public final SliderListener sliderListener;
    public CropImageView cropImageView;
    /**
     * originalBitmap and currentBitmap are the accepted base image and its fitted on-screen copy;
     * downloadedBitmap and blurredBitmap hold a background being previewed but not yet accepted;
     * scaledBitmap is the crop source chosen by the scale tool.
     */
    public Bitmap originalBitmap, editBitmap, scaledBitmap, blurredBitmap, downloadedBitmap, colorBitmap, colorSourceBitmap, currentBitmap, previewBitmap;
    /**
     * frameBitmap becomes the accepted background image when a downloaded one is kept on Done;
     * backupOriginal and backupCurrent snapshot the base image when a background session closes,
     * and background Done restores from them.
     */
    public Bitmap frameBitmap, backupOriginal, backupCurrent;
    public Bitmap photoBitmap, lastBitmap, overlayBitmap, outlineBitmap, cutBitmap;
    public LinearLayout cropLayout, colorLayout, colorDialogLayout, borderColorPickerLayout, colorPickerLayout;
    public ConstraintLayout clipFrameLayout;
    public ImageView frame1, frame2, frame3, frame4, rightImageView, leftImageView, horizontalImageView, verticalImageView, borderColorDialogView, selectedBgColorView, selectedBorderColorView;
    public TextView rightLabel, leftLabel, horizontalLabel, verticalLabel;
    public ApiModel selectedFrame;
    public ColorPickerView colorPickerView;
    public FrameLayout frameContainer;
    public ImageColorPickerView imageColorPickerView;
    /**
     * bgColor is the background colour being previewed and appliedColor the one kept on Done;
     * outlineColor is the outline colour being previewed and defaultColor the kept one;
     * selectedFrameKey stays null until a frame is accepted.
     */
    public String imagePath, frameName, defaultColor = "#ffffff", outlineColor, bgColor, selectedFrameKey = null, appliedColor = null;
    public DownloadViewHolder downloadProgressHolder;
    public ClipboardViewHolder progressHolder;
    /**
     * frameIndex is the last frame position tapped and is read again when its zip finishes;
     * bgIndex is the background position reselected when a background download completes.
     */
    public int frameIndex, bgIndex;
    /**
     * pickingBackground and pickingFrame choose the request code in openMediaSelection;
     * frameFromDownload marks that the background came from a picked image, which makes background
     * Done drop the colour bitmaps.
     */
    public boolean isLandscape, pickingBackground, pickingFrame, colorPicked = false, frameFromDownload = false;
    public AdManager adManager;
    /**
     * Hue, saturation and value for the square picker; onTouch overwrites only indices 1 and 2, so
     * hue keeps whatever it holds.
     */
    public final float[] hsvColor = new float[]{1.0f, 1.0f, 1.0f};
    /**
     * Static, so the flags are shared across instances; onInternetService refetches both lists
     * only while needsDataRefresh is true.
     */
    public static boolean needsDataRefresh;
    public static boolean dataRefreshed;
    public NetworkChangeReceiver networkReceiver;
    public LoadingDialog loadingHelper;

    public ClipboardActivity() {
        this.sliderListener = new SliderListener(24, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard);
        // The flag is passed to ClipboardBitmapCallback when an image is processed.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Path of the image to edit, taken from the launching intent's "Path" extra.
        imagePath = getIntent().getStringExtra("Path");
        networkReceiver = new NetworkChangeReceiver();

        // The receiver is registered only on API 23 and above; on older versions nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        slideDownAnim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_up);
        this.toolsRecycler = findViewById(R.id.rvConstraintTools);
        this.stickerView = findViewById(R.id.sticker_view);
        this.blurImageView = findViewById(R.id.ivBlurImg);
        this.blurSeekBar = findViewById(R.id.blurSeek);
        this.saveControlLayout = findViewById(R.id.saveControl);
        this.viewLayout = findViewById(R.id.llView);
        this.frameContainer = findViewById(R.id.frame);
        // post queues the runnable on the UI thread, so it runs after onCreate has returned rather
        // than inline.
        frameContainer.post(new DispatchRunnable(9, this));
        this.cropLayout = findViewById(R.id.cropLayout);
        this.cropImageView = findViewById(R.id.cropImageView);
        this.ratioRecycler = findViewById(R.id.rvratio);
        this.rightImageView = findViewById(R.id.imgRight);
        this.leftImageView = findViewById(R.id.imgLeft);
        this.horizontalImageView = findViewById(R.id.imgHorizontal);
        this.verticalImageView = findViewById(R.id.imgVertical);
        this.rightLabel = findViewById(R.id.txtRight);
        this.leftLabel = findViewById(R.id.txtLeft);
        this.horizontalLabel = findViewById(R.id.txtHorizontal);
        this.verticalLabel = findViewById(R.id.txtVertical);
        this.backgroundLayout = findViewById(R.id.backgroundLayout);
        this.clipBackgroundRecycler = findViewById(R.id.rvClipBackground);
        this.bgColorRecycler = findViewById(R.id.rvBgColor);
        this.colorLayout = findViewById(R.id.flColorLayout);
        this.colorPickerLayout = findViewById(R.id.llBgColorPicker);
        this.bgColorDialogView = findViewById(R.id.ivBgColorDialog);
        this.clipFrameLayout = findViewById(R.id.clipFrameLayout);
        RelativeLayout imageLayout = findViewById(R.id.rlImage);
        this.frameLayout = findViewById(R.id.rlFrame);
        this.frameRecycler = findViewById(R.id.rvFrame);
        this.frame1 = findViewById(R.id.ivFrame1);
        this.frame2 = findViewById(R.id.ivFrame2);
        this.frame3 = findViewById(R.id.ivFrame3);
        this.frame4 = findViewById(R.id.ivFrame4);
        this.outlineLayout = findViewById(R.id.outlineLayout);
        RecyclerView outlineRecycler = findViewById(R.id.rvOutline);
        this.filletSeekBar = findViewById(R.id.filletSeek);
        this.marginSeekBar = findViewById(R.id.marginSeek);
        this.colorDialogLayout = findViewById(R.id.llColorDialog);
        this.borderColorPickerLayout = findViewById(R.id.llBorderColorPicker);
        this.borderColorDialogView = findViewById(R.id.ivBorderColorDialog);
        this.cursorView = findViewById(R.id.cursor_colorpicker);
        this.selectedBgColorView = findViewById(R.id.ivSelectedBgColor);
        this.selectedBorderColorView = findViewById(R.id.ivBorderSelectedColor);
        this.colorPickerView = findViewById(R.id.colorPickerView);
        this.colorPickerContainer = findViewById(R.id.colorPickerRelLayout);
        this.imageColorPickerView = findViewById(R.id.imageColorPickerView);
        // The activity's own onTouch handles drags on the saturation/value square.
        this.colorPickerView.setOnTouchListener(this);
        this.bgColorDialogView.setOnClickListener(new OpenPanelListener(this));
        this.borderColorDialogView.setOnClickListener(new ShowOverlayListener(this));
        this.colorPickerLayout.setOnClickListener( new ApplyEditListener(this));
        this.borderColorPickerLayout.setOnClickListener( new ResetEditListener(this));
        ColorSlider colorSlider = findViewById(R.id.color_slider_gradient_array);
        // Seven stops with red at both ends give six segments that wrap round the full hue circle.
        int[] hueStops = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        // Fill 200 slider colours by interpolating between neighbouring hues
        colorSlider.colors = new int[200];
        // Segment i fills indices from (i-1)*33 up to, but not including, i*33, and the last
        // segment is widened by 2, so it covers 165 to 199 and the array ends exactly at 200. Each
        // channel moves by (end - start) / length per index, so a stop colour is written only as
        // the first entry of the next segment. Example, red to magenta: blue steps 255 / 33 ≈
        // 7.73, so index 10 gets blue (int) 77.3 = 77.
        for (int i = 1; i < 7; i++) {
            int i2 = hueStops[i - 1];
            int i3 = hueStops[i];
            int i4 = (i - 1) * 33;
            int i5 = i * 33;
            if (i == 6) {
                i5 += 2;
            }
            int i6 = i5 - i4;
            float alpha = (float) Color.alpha(i2);
            float red = (float) Color.red(i2);
            float green = (float) Color.green(i2);
            float blue = (float) Color.blue(i2);
            float alpha2 = (((float) Color.alpha(i3)) - alpha) / ((float) i6);
            float red2 = (((float) Color.red(i3)) - red) / ((float) i6);
            float green2 = (((float) Color.green(i3)) - green) / ((float) i6);
            float blue2 = (((float) Color.blue(i3)) - blue) / ((float) i6);
            int i7 = 0;
            while (i4 < i5) {
                int[] iArr2 = colorSlider.colors;
                iArr2[i4] = Color.argb((int) (alpha + (alpha2 * ((float) i7))), (int) (red + (red2 * ((float) i7))), (int) (green + (green2 * ((float) i7))), (int) (blue + (blue2 * ((float) i7))));
                i4++;
                i7++;
            }
        }
        colorSlider.updateColors();
        colorSlider.invalidate();
        colorSlider.setListener(this.sliderListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        this.toolsRecycler.setLayoutManager(linearLayoutManager);
        // This order fixes the adapter positions used with setSelectedPosition elsewhere: Add 0,
        // Scale 1, Bg 2, Frame 3, Outline 4, Margin 5, Fillet 6, with -1 passed whenever a tool is
        // closed.
        ArrayList listEditTypes = new ArrayList<>();
        listEditTypes.add(new ToolModel("Add", R.drawable.ic_add, EditorMode.ADD));
        listEditTypes.add(new ToolModel("Scale", R.drawable.ic_scale, EditorMode.SCALE));
        listEditTypes.add(new ToolModel("Bg", R.drawable.ic_bg, EditorMode.BG));
        listEditTypes.add(new ToolModel("Frame", R.drawable.ic_frame, EditorMode.FRAME));
        listEditTypes.add(new ToolModel("Outline", R.drawable.ic_outline, EditorMode.OUTLINE));
        listEditTypes.add(new ToolModel("Margin", R.drawable.ic_margin, EditorMode.MARGIN));
        listEditTypes.add(new ToolModel("Fillet", R.drawable.ic_fillet, EditorMode.FILLET));
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this.activity, listEditTypes, this, 7);
        this.toolAdapter = multiTypeAdapter;
        this.toolsRecycler.setAdapter(multiTypeAdapter);
        // aspectRatios and the ratio adapter each get their own list from getAspectRatios, and
        // onIndexSelected indexes aspectRatios with the adapter's position, so both calls must
        // return the same ratios in the same order.
        this.aspectRatios = ImageUtils.getAspectRatios();
        this.ratioAdapter = new RatioAdapter(this.activity, ImageUtils.getAspectRatios(), this);
        // Position 0 is the free-form entry that onIndexSelected treats specially.
        this.ratioAdapter.setSelectedPosition(0);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        this.ratioRecycler.setLayoutManager(linearLayoutManager2);
        this.ratioRecycler.setAdapter(this.ratioAdapter);
        fetchClipBackgrounds();
        this.bgColorRecycler = findViewById(R.id.rvBgColor);
        // Both colour rows, background and outline, show this same palette list.
        this.colorItems = ImageUtils.getColorPalette(this.activity);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        this.bgColorRecycler.setLayoutManager(linearLayoutManager3);
        this.bgColorAdapter = new app.cutout.ui.MultiTypeAdapter(this.colorItems, this.activity, 0);
        this.bgColorRecycler.setAdapter(this.bgColorAdapter);
        this.bgColorAdapter.listener = new ComponentHolder(21,this);
        fetchFrames();
        this.colorRecycler = findViewById(R.id.rvColor);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false);
        this.colorRecycler.setLayoutManager(linearLayoutManager4);
        this.colorAdapter = new app.cutout.ui.MultiTypeAdapter(this.colorItems, this.activity, 0);
        this.colorRecycler.setAdapter(this.colorAdapter);
        // The outline colour is a static on OutlineSticker shared by every outline sticker; it
        // starts at defaultColor, white.
        OutlineSticker.setOutlineColor(this.defaultColor);
        this.colorAdapter.listener = new ColorListenerWrapper(22,this);
        // One listener class serves all three seek bars; the second argument tells it which bar it
        // is attached to.
        this.blurSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this,0));
        this.marginSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this,1));
        this.filletSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this,2));
        // Static registration hooks through which the downloaders, the image colour picker and the
        // network receiver report back to this activity.
        DataDownloader.setOnDownload(this);
        ZipDownloader.setOnDownload(this);
        ImageColorPickerView.setOnColorStickerBorder(this);
        NetworkChangeReceiver.setOnInternetData(this);
        adManager = new AdManager(this);
        loadingHelper = new LoadingDialog(this, "Saving...");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Below API 23 the receiver was never registered, so unregistering throws
        // IllegalArgumentException; it is caught and logged so teardown carries on.
        try {
            unregisterReceiver(this.networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onIndexSelected(int i) {
        if (i == 0) {
            CropOverlayView overlayView = this.cropImageView.cropOverlayView;
            overlayView.setAspectRatioX(1);
            overlayView.setAspectRatioY(1);
            this.cropImageView.setFixedAspectRatio(false);
            return;
        }
        int aspectRatioX = ((AspectRatio) this.aspectRatios.get(i)).getAspectRatioX();
        int aspectRatioY = ((AspectRatio) this.aspectRatios.get(i)).getAspectRatioY();
        CropOverlayView overlayView = this.cropImageView.cropOverlayView;
        overlayView.setAspectRatioX(aspectRatioX);
        overlayView.setAspectRatioY(aspectRatioY);
        this.cropImageView.setFixedAspectRatio(true);
    }

    /**
     * Goes back to the tool row: shows the recycler with the slide-up animation and hides the
     * panel as GONE with slide-down; called when a tool closes.
     */
    public final void transitionToGroup(RecyclerView recyclerView, ViewGroup viewGroup) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAnimation(slideUpAnim);
        viewGroup.setVisibility(View.GONE);
        viewGroup.setAnimation(slideDownAnim);
    }

    /**
     * Counterpart of transitionToGroup: shows the tool panel and makes the tool row INVISIBLE,
     * which keeps its space in the layout, unlike GONE.
     */
    public final void transitionToRecycler(ViewGroup viewGroup, RecyclerView recyclerView) {
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setAnimation(slideUpAnim);
        recyclerView.setVisibility(View.INVISIBLE);
        recyclerView.setAnimation(slideDownAnim);
    }

    @Override
    public final void onToolSelected(EditorMode editorMode) {
        switch (editorMode.ordinal()) {
            // Frame branch: with no fetched frames it shows the connectivity message and deselects
            // instead of opening; if frameModels is null, nothing happens at all.
            case 2:


                if (frameModels != null) {
                    if (frameModels.size() == 0) {
                        Toast.makeText(this.activity, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        toolAdapter.setSelectedPosition(-1);
                        return;
                    }
                    toolAdapter.setSelectedPosition(3);
                    currentTool = EditorMode.FRAME;
                    showEditControls();
                    transitionToRecycler(this.clipFrameLayout, this.toolsRecycler);
                    this.clipFrameLayout.setVisibility(View.VISIBLE);
                    setControlVisibility(View.GONE, View.GONE,View.VISIBLE);
                }
                break;
            // Background branch: clearing backupOriginal, blurredBitmap and downloadedBitmap means
            // Done in this session keeps the current image unless a new background is downloaded.
            // Stickers and the frame overlay are hidden so only the background is edited.
            case 15:

                this.imageColorPickerView.setSourceBitmap(null);
                if (clipBackgroundModels.size() == 0) {
                    Toast.makeText(this.activity, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                    toolAdapter.setSelectedPosition(-1);
                    return;
                }
                transitionToRecycler(this.backgroundLayout, this.toolsRecycler);
                this.toolAdapter.setSelectedPosition(2);
                currentTool = EditorMode.BG;
                showEditControls();
                this.backupOriginal = null;
                this.blurredBitmap = null;
                this.downloadedBitmap = null;
                this.stickerView.setVisibility(View.GONE);
                this.frameLayout.setVisibility(View.GONE);
                this.backgroundLayout.setVisibility(View.VISIBLE);
                setControlVisibility(View.GONE, View.GONE,View.VISIBLE);
                break;
            // Opens the media picker with request code 105, whose result onActivityResult scales
            // and adds as a sticker; currentTool stays NONE because no panel opens.
            case 17:
                this.currentTool = EditorMode.NONE;
                pickingFrame = false;
                pickingBackground = true;
                openMediaSelection();
                this.setControlVisibility( View.GONE, View.GONE,View.VISIBLE);
                break;

            // Outline branch: detaches the image colour picker's bitmap before opening the outline
            // panel.
            case 18:
                this.imageColorPickerView.setSourceBitmap(null);
                this.currentTool = EditorMode.OUTLINE;
                showEditControls();
                this.transitionToRecycler(this.outlineLayout, this.toolsRecycler);
                this.outlineLayout.setVisibility(View.VISIBLE);
                this.setControlVisibility(View.GONE, View.GONE,View.VISIBLE);
                break;
            // Scale branch: crops the accepted background image when one exists, otherwise the
            // original; Done applies the crop.
            case 19:
                this.currentTool = EditorMode.SCALE;
                showEditControls();
                transitionToRecycler(cropLayout, toolsRecycler);
                cropLayout.setVisibility(View.VISIBLE);
                if (frameBitmap != null)
                    scaledBitmap = frameBitmap;
                else
                    scaledBitmap = originalBitmap;
                cropImageView.setImageBitmap(scaledBitmap);
                setControlVisibility(View.GONE, View.GONE,View.VISIBLE);
                break;
            // Margin and fillet open no panel, only their own seek bar in place of the blur bar.
            case 20:
                toolAdapter.setSelectedPosition(5);
                this.currentTool = EditorMode.MARGIN;
                showEditControls();
                setControlVisibility( View.GONE, View.VISIBLE, View.GONE);
                break;
            case 21:
                toolAdapter.setSelectedPosition(6);
                this.currentTool = EditorMode.FILLET;
                showEditControls();
                setControlVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
        }
    }

    /**
     * Asynchronous request whose callback, tagged 0, receives the background list; fetchFrames
     * uses the same callback class tagged 1. onInternetService calls both again once the
     * connection returns.
     */
    public final void fetchClipBackgrounds() {
        ((ApiInterface) ContentApiClient.getClient().create(ApiInterface.class)).getClipBgData(181, "ClipboardBG", "thumb").enqueue(new DataCallback(this,0));
    }

    public final void fetchFrames() {
        ((ApiInterface) ContentApiClient.getClient().create(ApiInterface.class)).getFrame(181, "Frame", "thumb").enqueue(new DataCallback(this,1));
    }

    /**
     * Inserts the same empty ApiModel twice at the front, so the list grows by two and the first
     * fetched background moves to index 2; calling it again adds two more.
     */
    public final void setupBackgroundList() {
        this.clipBackgroundRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.clipBackgroundRecycler.setHasFixedSize(true);
        ApiModel placeholder = new ApiModel();
        this.clipBackgroundModels.add(0, placeholder);
        this.clipBackgroundModels.add(1, placeholder);
        backgroundAdapter = new MultiTypeAdapter(this.activity, this.clipBackgroundModels, this, 1);
        this.clipBackgroundRecycler.setAdapter(backgroundAdapter);
    }

    /**
     * Overwrites the first entry with null rather than inserting one, so the size is unchanged and
     * position 0 becomes the no-frame choice that onModelSelected handles by hiding the overlay.
     * With a null or empty list no adapter is set.
     */
    public final void setupFrameList() {
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.frameRecycler.setHasFixedSize(true);
        List list = this.frameModels;
        if (list != null && !list.isEmpty()) {
            // The first slot stands for "no frame"
            list.set(0, null);
            frameAdapter = new MultiTypeAdapter(this.activity, this.frameModels, this, 5, 0);
            this.frameRecycler.setAdapter(frameAdapter);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        final ClipboardActivity clipboardActivity = this.activity;
        super.onActivityResult(requestCode, resultCode, intent);
        // The result must carry a non-empty "data" list of MediaItem.
        // Only its first entry is used.
        if (resultCode == RESULT_OK) {
            List list = (List) intent.getSerializableExtra("data");
            Bitmap bitmap = null;
            // Compresses the first picked file to a JPEG bitmap at quality 0; if compression
            // throws, the bitmap stays null and request 105 adds nothing.
            try {
                Compressor f = new Compressor(clipboardActivity);
                f.setQuality(0);
                f.setCompressFormat(Bitmap.CompressFormat.JPEG);
                bitmap = f.compressToBitmap(new File(((MediaItem) list.get(0)).path));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Request 105 adds the image as a sticker after scaleBitmapDown; request 106 ignores
            // the compressed bitmap and hands the file path to ClipboardBitmapCallback mode 1,
            // marking the background as coming from a picked image.
            if (requestCode == 105 && bitmap != null) {
                bitmap = scaleBitmapDown(bitmap);
                addSticker(bitmap);
            } else if (requestCode == 106) {
                colorPicked = false;
                frameFromDownload =true;
                new ClipboardBitmapCallback(this,1).processPath(clipboardActivity,((MediaItem) list.get(0)).path,isLandscape,frameContainer);

            }
        }
    }

    /**
     * Scales so the longer side is 500 px while keeping the aspect ratio, enlarging smaller images
     * too. Example: 2000x1000 has ratio 2 and becomes 500x250; 1000x2000 has ratio 0.5 and becomes
     * 250x500; a square becomes 500x500.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, width / height > 1.0f ? 500 : (int) (500.0f * (width / height)), width / height > 1.0f ? (int) (500.0f / (width / height)) : 500, true);
    }

    @Override
    public final void onModelSelected(ApiModel apiModel, int i) {
        selectedFrame = apiModel;
        this.frameIndex = i;
        if (apiModel != null || i != 0) {
            this.frameLayout.setVisibility(View.VISIBLE);
            this.frameName = ((ApiModel) frameModels.get(i)).getImageName().replace("thumb", "img").replace(".png", "");

            File file = new File(getFilesDir() + "/Frame/" + this.frameName);
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    // A three-file folder fills only the first and third overlay slots and hides
                    // slots 2 and 4; any other count fills all four slots from the first four
                    // files, so it needs at least four.
                    if (listFiles.length == 3) {
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[0].getAbsolutePath(), frame1);
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[1].getAbsolutePath(), frame3);

                        this.frame2.setVisibility(View.GONE);
                        this.frame4.setVisibility(View.GONE);
                    } else {
                        this.frame2.setVisibility(View.VISIBLE);
                        this.frame4.setVisibility(View.VISIBLE);
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[0].getAbsolutePath(), frame1);
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[1].getAbsolutePath(), frame2);
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[2].getAbsolutePath(), frame3);
                        ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[3].getAbsolutePath(), frame4);
                    }
                }
                frameAdapter.setSelectedPosition(i);
            } else if (ImageUtils.isNetworkConnected(this)) {
                // The view holder at the tapped position is kept so onDownloadDataProgress can
                // draw progress on that row; it is null if the row is not currently laid out.
                this.downloadProgressHolder = (DownloadViewHolder) this.frameRecycler.findViewHolderForLayoutPosition(i);
                new ZipDownloader.DownloadZip(this, "https://assets.example/ARM/app/PhotoCutBack/Frame/", "Frame", this.frameName, i).execute(new Void[0]);
            } else {
                Toast.makeText(this.activity, getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
            }
        } else {
            this.frameLayout.setVisibility(View.GONE);
            frameAdapter.setSelectedPosition(i);
        }
    }

    @Override
    public final void onBackPressed() {
        switch (this.currentTool.ordinal()) {
            case 0:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getResources().getString(R.string.alert_Title_text));
                dialogBuilder.setMessage(getResources().getString(R.string.alert_Supporting_text));
                dialogBuilder.setPositiveButton("Yes", new ClipboardDialogListener(this, 0));
                dialogBuilder.setNegativeButton("No", new ClipboardDialogListener(this, 1));
                dialogBuilder.setCancelable(false);
                dialogBuilder.create().show();
                this.currentTool = EditorMode.NONE;
                break;
            // Frame: restores the last accepted frame that Done stored in ImageDialogUtils, or
            // hides the overlay if none was accepted.
            case 2:


                toolAdapter.setSelectedPosition(-1);
                showFrameStage(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);

                break;
            // Background: each press closes the innermost open layer first, the colour dialog,
            // then the colour layout, and only then reverts the session. The revert shows, in this
            // order of preference, the accepted colour over the current image, the colour image,
            // the accepted background refitted to the current size, or the original refitted;
            // refitting goes through fitBitmap, so the result is blurred.
            case 15:
                this.toolAdapter.setSelectedPosition(-1);
                frameFromDownload = false;
                this.imageColorPickerView.setSourceBitmap(null);
                this.imageColorPickerView.setVisibility(View.GONE);
                this.blurImageView.setVisibility(View.VISIBLE);
                if (this.colorDialogLayout.getVisibility() == View.VISIBLE) {
                    this.colorDialogLayout.setVisibility(View.GONE);
                } else if (this.colorLayout.getVisibility() == View.VISIBLE) {
                    this.colorLayout.setVisibility(View.GONE);
                } else {
                    if (colorSourceBitmap != null)
                        colorPicked = true;
                    backgroundAdapter.setSelectedPosition(-1);
                    // Snapshot of the base image; background Done in a later session restores from
                    // it.
                    this.backupOriginal = this.originalBitmap;
                    this.backupCurrent = this.currentBitmap;
                    this.downloadedBitmap = null;
                    this.blurredBitmap = null;
                    this.setImageLayoutParams(this.backupOriginal);
                    if (this.appliedColor != null) {
                        this.blurImageView.setColorFilter(Color.parseColor(this.appliedColor));
                        this.blurImageView.setImageBitmap(this.currentBitmap);
                    } else if (colorSourceBitmap != null) {
                        this.blurImageView.setColorFilter(null);
                        this.blurImageView.setImageBitmap(this.colorBitmap);
                    } else if (this.frameBitmap != null) {
                        this.blurImageView.setColorFilter(null);
                        Bitmap fitBitmap3 = this.fitBitmap(this.frameBitmap, this.currentBitmap.getWidth(), this.currentBitmap.getHeight());
                        this.currentBitmap = fitBitmap3;
                        this.blurImageView.setImageBitmap(fitBitmap3);
                    } else {
                        this.blurImageView.setColorFilter(null);
                        Bitmap fitBitmap4 = this.fitBitmap(this.originalBitmap, this.currentBitmap.getWidth(), this.currentBitmap.getHeight());
                        this.currentBitmap = fitBitmap4;
                        this.blurImageView.setImageBitmap(fitBitmap4);
                    }
                    this.showMainTools();
                }
                break;

            // The media-picker branch has no panel, so only the selection and tool are reset.
            case 17:
                this.toolAdapter.setSelectedPosition(-1);

                currentTool=EditorMode.NONE;

                break;
            // Closes an open colour dialog first; otherwise puts the shared outline colour back to
            // defaultColor, dropping any previewed outlineColor.
            case 18:
                this.toolAdapter.setSelectedPosition(-1);
                this.imageColorPickerView.setSourceBitmap(null);
                this.imageColorPickerView.setVisibility(View.GONE);
                if (this.colorDialogLayout.getVisibility() == View.VISIBLE) {
                    this.colorDialogLayout.setVisibility(View.GONE);
                } else {
                    this.showSaveControls();
                    this.outlineLayout.setVisibility(View.GONE);
                    this.transitionToGroup(this.toolsRecycler, this.outlineLayout);
                    OutlineSticker.setOutlineColor( this.defaultColor);
                    currentTool = EditorMode.NONE;
                }
                break;
            case 19:
                this.toolAdapter.setSelectedPosition(-1);
                

                this.showSaveControls();
                this.transitionToGroup(this.toolsRecycler, this.cropLayout);
                this.cropLayout.setVisibility(View.GONE);
                currentTool = EditorMode.NONE;
                break;
            // Margin cancel puts the shared outline width back to 10 and fillet cancel puts the
            // radius back to 0; both are statics on OutlineSticker, so every outline sticker
            // changes.
            case 20:
                this.toolAdapter.setSelectedPosition(-1);
                this.showSaveControls();
                this.marginSeekBar.setVisibility(View.GONE);
                this.blurSeekBar.setVisibility(View.VISIBLE);
                OutlineSticker.outlineWidth =  10;
                currentTool = EditorMode.NONE;
                break;
            case 21:
                this.toolAdapter.setSelectedPosition(-1);
                this.showSaveControls();
                this.filletSeekBar.setProgress(0);
                this.filletSeekBar.setVisibility(View.GONE);
                this.blurSeekBar.setVisibility(View.VISIBLE);
                OutlineSticker.outlineRadius =  0;
                currentTool = EditorMode.NONE;
                break;

        }
    }

    /**
     * Swaps the edit bar for the save bar and redraws the sticker view.
     */
    public final void showSaveControls() {

        this.viewLayout.setAnimation(slideUpAnim);
        this.viewLayout.setVisibility(View.GONE);
        this.saveControlLayout.setAnimation(slideDownAnim);
        this.saveControlLayout.setVisibility(View.VISIBLE);
        this.stickerView.invalidate();
    }

    /**
     * Inverse of showSaveControls, used when a tool opens.
     */
    public final void showEditControls() {
        this.saveControlLayout.setAnimation(slideUpAnim);
        this.saveControlLayout.setVisibility(View.GONE);
        this.viewLayout.setAnimation(slideDownAnim);
        this.viewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns from the background tool to the main screen: brings back stickers, background view
     * and blur bar, shows the frame overlay again only if a frame was accepted, and clears
     * currentTool.
     */
    public final void showMainTools() {
        this.showSaveControls();
        this.stickerView.setVisibility(View.VISIBLE);
        this.blurImageView.setVisibility(View.VISIBLE);
        this.blurSeekBar.setVisibility(View.VISIBLE);
        this.transitionToGroup(this.toolsRecycler, this.backgroundLayout);
        this.backgroundLayout.setVisibility(View.GONE);
        if (this.selectedFrameKey != null) {
            this.frameLayout.setVisibility(View.VISIBLE);
        }
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Closes the frame panel; when a frame was accepted, onModelSelected re-applies it, which also
     * discards a frame tapped but not accepted. Without one the overlay is hidden. Stickers are
     * unlocked either way.
     */
    public final void showFrameStage(ApiModel apiModel, int i) {
        this.showSaveControls();
        this.transitionToGroup(this.toolsRecycler, this.clipFrameLayout);
        this.clipFrameLayout.setVisibility(View.GONE);
        if (this.selectedFrameKey != null) {
            onModelSelected(apiModel, i);
        } else {
            this.frameLayout.setVisibility(View.GONE);
        }
        this.stickerView.setLocked(false);
        this.currentTool = EditorMode.NONE;
    }

    /**
     * Argument order is fillet, margin, blur; each caller here makes exactly one of the three bars
     * visible.
     */
    public final void setControlVisibility( int filletVisibility, int marginVisibility, int blurVisibility) {
        this.filletSeekBar.setVisibility(filletVisibility);
        this.marginSeekBar.setVisibility(marginVisibility);
        this.blurSeekBar.setVisibility(blurVisibility);
    }

    /**
     * Installs the four handle icons on the sticker view on every call, then wraps the bitmap in
     * an OutlineSticker, the type whose static colour, width and radius the outline, margin and
     * fillet tools change.
     */
    public final void addSticker(Bitmap bitmap) {
        ClipboardActivity context = this.activity;
        DrawableSticker deleteIcon = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.icon_b_cancel), 0, "REMOVE");
        deleteIcon.touchListener  =new AppServices(27);
        DrawableSticker zoomIcon = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.icon_b_zoom), 3, "ZOOM");
        zoomIcon.touchListener  =new StickerCallbacks(28);
        DrawableSticker flipIcon = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.icon_b_flip), 2, "FLIP");
        flipIcon.touchListener =new FlipAction(null);
        DrawableSticker centerIcon = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.icon_b_center), 1, "FLIP");
        centerIcon.touchListener  =new StickerCallbacks(27);
        // Looks the view up again and reassigns the field with the same layout view.
        this.stickerView = findViewById(R.id.sticker_view);
        this.stickerView.setIcons(Arrays.asList(new DrawableSticker[]{deleteIcon, flipIcon, zoomIcon, centerIcon}));
        this.stickerView.setLocked(false);
        this.stickerView.showIcons = true;
        this.stickerView.postInvalidate();
        OutlineSticker outlineSticker = new OutlineSticker(new BitmapDrawable(bitmap), this.activity);
        this.stickerView.addSticker(outlineSticker);
    }

    @Override
    public final void onDownloadProgress(int i) {

    }

    @Override
    public void onClick(View view) {
        final ClipboardActivity clipboardActivity = this.activity;
        switch (view.getId()) {
            case R.id.flipH:
                this.cropImageView.flipImageHorizontally();
                updateFlipRotateIcons(this.horizontalImageView,this.rightImageView,this.leftImageView,this.verticalImageView,this.horizontalLabel,this.rightLabel,this.leftLabel,this.verticalLabel,clipboardActivity);
                break;
            case R.id.flipv:
                this.cropImageView.flipImageVertically();
                updateFlipRotateIcons(this.verticalImageView,this.rightImageView,this.leftImageView,this.horizontalImageView,this.verticalLabel,this.rightLabel,this.leftLabel,this.horizontalLabel,clipboardActivity);
                break;
            case R.id.imgExit:
                // currentTool is reset first so onBackPressed takes the NONE branch rather than a
                // tool's cancel branch.
                this.currentTool = EditorMode.NONE;
                onBackPressed();
                break;
            case R.id.imgLDone:
                switch (this.currentTool.ordinal()) {
                    // Frame Done: records the index as selectedFrameKey and stores model and index
                    // in ImageDialogUtils statics, which Cancel and Back later pass to
                    // showFrameStage to restore this frame.
                    case 2:
                        toolAdapter.setSelectedPosition(-1);
                        selectedFrameKey = frameIndex + "";

                        ImageDialogUtils.mainApiModel = selectedFrame;
                        ImageDialogUtils.adCount = this.frameIndex;
                        showFrameStage(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);
                        break;
                    // Background Done: a picked background image drops the colour bitmaps.
                    // appliedColor takes bgColor even when it is null, so accepting without a
                    // colour removes an earlier accepted one. A colour is drawn as a filter and
                    // bgColor is cleared for the next session. Without a colour, the snapshot is
                    // restored first; then, if a background was downloaded, it becomes frameBitmap
                    // and is refitted, and since that step runs last the download wins.
                    case 15:
                        this.toolAdapter.setSelectedPosition(-1);
                        backgroundAdapter.setSelectedPosition(-1);
                        if (frameFromDownload) {
                            colorBitmap = null;
                            colorSourceBitmap = null;
                        }

                        this.blurSeekBar.setVisibility(View.VISIBLE);
                        this.colorDialogLayout.setVisibility(View.GONE);
                        this.appliedColor = this.bgColor;
                        if (this.appliedColor != null) {
                            this.blurImageView.setColorFilter(Color.parseColor(this.appliedColor));
                            this.bgColor = null;
                        } else {
                            if (backupOriginal != null) {
                                originalBitmap = this.backupOriginal;
                                currentBitmap = this.backupCurrent;
                                if (currentBitmap!=null){
                                    currentBitmap = fitBitmap(backupOriginal, currentBitmap.getWidth(), currentBitmap.getHeight());
                                }


                            }

                            if (downloadedBitmap != null) {
                                frameBitmap = downloadedBitmap;
                                currentBitmap = blurredBitmap;
                                if (currentBitmap!=null){
                                    currentBitmap = fitBitmap(downloadedBitmap, currentBitmap.getWidth(), currentBitmap.getHeight());

                                }



                            }
                            blurImageView.setColorFilter(null);

                            this.blurImageView.setImageBitmap(this.currentBitmap);
                        }
                        this.showMainTools();
                        currentTool = EditorMode.NONE;
                        break;
                    // Outline Done: keeps the previewed colour as defaultColor, the value Cancel
                    // and Back later restore.
                    case 18:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.outlineLayout.setVisibility(View.GONE);
                        this.transitionToGroup(this.toolsRecycler, this.outlineLayout);
                        if (this.outlineColor != null) this.defaultColor = this.outlineColor;
                        currentTool = EditorMode.NONE;
                        break;
                    // Scale Done: drops any pending or applied background and hands the cropped
                    // image to ClipboardBitmapCallback mode 0.
                    case 19:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        colorPicked = true;
                        blurredBitmap = null;
                        downloadedBitmap = null;
                        appliedColor = null;
                        new ClipboardBitmapCallback(this, 0).processBitmap(clipboardActivity, cropImageView.getCroppedImage(), isLandscape, frameContainer);
                        currentTool = EditorMode.NONE;
                        break;
                    // Margin and fillet Done keep the current OutlineSticker values and only hide
                    // their bar.
                    case 20:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.marginSeekBar.setVisibility(View.GONE);
                        this.blurSeekBar.setVisibility(View.VISIBLE);
                        currentTool = EditorMode.NONE;
                        break;
                    case 21:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.filletSeekBar.setVisibility(View.GONE);
                        this.blurSeekBar.setVisibility(View.VISIBLE);
                        currentTool = EditorMode.NONE;
                        break;
                }
                break;
            case R.id.imgLExit:
                switch (this.currentTool.ordinal()) {
                    case 2:
                        this.toolAdapter.setSelectedPosition(-1);
                        showFrameStage(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);
                        break;
                    // Matches Back for the background tool, but closes both colour layers at once
                    // and sizes the views from currentBitmap rather than the original.
                    case 15:
                        this.toolAdapter.setSelectedPosition(-1);
                        downloadedBitmap = null;
                        blurredBitmap = null;
                        frameFromDownload = false;
                        this.imageColorPickerView.setSourceBitmap(null);
                        this.imageColorPickerView.setVisibility(View.GONE);
                        this.blurImageView.setVisibility(View.VISIBLE);
                        colorDialogLayout.setVisibility(View.GONE);
                        colorLayout.setVisibility(View.GONE);
                        if (colorSourceBitmap != null)
                            colorPicked=true;
                        setImageLayoutParams(currentBitmap);
                        backgroundAdapter.setSelectedPosition(-1);
                        backupOriginal = originalBitmap;
                        backupCurrent = currentBitmap;
                        downloadedBitmap = null;
                        blurredBitmap = null;
                        if (appliedColor != null) {
                            blurImageView.setColorFilter(Color.parseColor(appliedColor));
                            blurImageView.setImageBitmap(currentBitmap);
                        } else if (colorSourceBitmap != null) {
                            blurImageView.setColorFilter(null);
                            blurImageView.setImageBitmap(colorBitmap);
                        } else if (frameBitmap != null) {
                            blurImageView.setColorFilter(null);
                            currentBitmap = fitBitmap(frameBitmap, currentBitmap.getWidth(), currentBitmap.getHeight());
                            blurImageView.setImageBitmap(currentBitmap);
                        } else {
                            blurImageView.setColorFilter(null);
                            currentBitmap = fitBitmap(originalBitmap, currentBitmap.getWidth(), currentBitmap.getHeight());
                            blurImageView.setImageBitmap(currentBitmap);
                        }
                        showMainTools();
                        this.currentTool = EditorMode.NONE;
                        break;
                    case 18:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.imageColorPickerView.setSourceBitmap(null);
                        this.imageColorPickerView.setVisibility(View.GONE);
                        if (this.colorDialogLayout.getVisibility() == View.VISIBLE) {
                            this.colorDialogLayout.setVisibility(View.GONE);
                        } else {
                            this.showSaveControls();
                            this.outlineLayout.setVisibility(View.GONE);
                            OutlineSticker.setOutlineColor( this.defaultColor);
                            this.transitionToGroup(this.toolsRecycler, this.outlineLayout);
                            currentTool = EditorMode.NONE;
                        }
                        break;
                    case 19:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.transitionToGroup(this.toolsRecycler, this.cropLayout);
                        this.cropLayout.setVisibility(View.GONE);
                        this.currentTool = EditorMode.NONE;
                        break;
                    case 20:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.marginSeekBar.setVisibility(View.GONE);
                        this.blurSeekBar.setVisibility(View.VISIBLE);
                        OutlineSticker.outlineWidth = 10;
                        this.currentTool = EditorMode.NONE;
                        break;
                    case 21:
                        this.toolAdapter.setSelectedPosition(-1);
                        this.showSaveControls();
                        this.filletSeekBar.setProgress(0);
                        this.filletSeekBar.setVisibility(View.GONE);
                        this.blurSeekBar.setVisibility(View.VISIBLE);
                        OutlineSticker.outlineRadius =0;
                        this.currentTool = EditorMode.NONE;
                        break;

                }
                break;
            // Save: locks the stickers, then starts BackgroundTask mode 2.
            case R.id.imgSave:
                stickerView.setLocked(true);
                new BackgroundTask(this,2).execute(new Void[0]);
                break;
            // Each crop action highlights its own icon and label and resets the other three.
            case R.id.rotateL:
                cropImageView.rotateImage(-90);
                updateFlipRotateIcons(this.leftImageView,this.rightImageView,this.horizontalImageView,this.verticalImageView,this.leftLabel,this.rightLabel,this.horizontalLabel,this.verticalLabel,clipboardActivity);
                break;
            case R.id.rotateR:
                cropImageView.rotateImage(90);
                updateFlipRotateIcons(this.rightImageView,this.leftImageView,this.horizontalImageView,this.verticalImageView,this.rightLabel,this.leftLabel,this.horizontalLabel,this.verticalLabel,clipboardActivity);
                break;
        }
    }

  // Highlights the first icon and label, resets the other three to white
  public final void updateFlipRotateIcons(ImageView v1,ImageView v2,ImageView v3,ImageView v4,TextView txt1,TextView txt2,TextView txt3,TextView txt4,Activity context)
  {
      Drawable wrappedDrawable = DrawableCompat.wrap(v1.getBackground());
      DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.colorAccent));
      v1.setBackground(wrappedDrawable);
      txt1.setTextColor(context.getResources().getColor(R.color.colorAccent));

      Drawable wrappedDrawable1 = DrawableCompat.wrap(v2.getBackground());
      DrawableCompat.setTint(wrappedDrawable1, context.getResources().getColor(R.color.white));
      v2.setBackground(wrappedDrawable1);
      txt2.setTextColor(context.getResources().getColor(R.color.white));

      Drawable wrappedDrawable2 = DrawableCompat.wrap(v3.getBackground());
      DrawableCompat.setTint(wrappedDrawable2, context.getResources().getColor(R.color.white));
      v3.setBackground(wrappedDrawable2);
      txt3.setTextColor(context.getResources().getColor(R.color.white));

      Drawable wrappedDrawable3 = DrawableCompat.wrap(v4.getBackground());
      DrawableCompat.setTint(wrappedDrawable3, context.getResources().getColor(R.color.white));
      v4.setBackground(wrappedDrawable3);
      txt4.setTextColor(context.getResources().getColor(R.color.white));
  }

    /**
     * Converts hsvColor to ARGB and masks off the alpha byte, leaving 0 to 0xFFFFFF. Example: hue
     * 0, saturation 1, value 1 gives 0xFFFF0000, returned as 0xFF0000, which %06X formats as
     * FF0000.
     */
    public final int getCurrentColor() {
        return Color.HSVToColor(this.hsvColor) & 16777215;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view != this.colorPickerView || (motionEvent.getAction() != MotionEvent.ACTION_DOWN && motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_MOVE)) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (x < 0.0f) {
            x = 0.01f;
        }
        if (x > ((float) this.colorPickerView.getMeasuredWidth())) {
            x = (float) this.colorPickerView.getMeasuredWidth();
        }
        if (y < 0.0f) {
            y = 0.01f;
        }
        if (y > ((float) this.colorPickerView.getMeasuredHeight())) {
            y = (float) this.colorPickerView.getMeasuredHeight();
        }
        // Horizontal position sets saturation, vertical position sets value
        float saturation = x * (1.0f / ((float) this.colorPickerView.getMeasuredWidth()));
        // Example: in a 300x300 square a touch at (150, 75) gives saturation 0.5 and value 1 -
        // 0.25 = 0.75.
        float measuredHeight = (1.0f / ((float) this.colorPickerView.getMeasuredHeight())) * y;
        float[] fArr = this.hsvColor;
        fArr[1] = saturation;
        float f = 1.0f - measuredHeight;
        fArr[2] = f;
        // The cursor is placed from saturation and value rather than the raw touch, offset by the
        // square's edges, pulled back by half the cursor size rounded up, and corrected for the
        // container's padding.
        float measuredWidth = fArr[1] * ((float) this.colorPickerView.getMeasuredWidth());
        float measuredHeight2 = (1.0f - this.hsvColor[2]) * ((float) this.colorPickerView.getMeasuredHeight());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cursorView.getLayoutParams();
        layoutParams.leftMargin = (int) (((measuredWidth + ((float) this.colorPickerView.getLeft())) - Math.ceil((double) (((float) this.cursorView.getMeasuredWidth()) / 2.0f))) - ((float) this.colorPickerContainer.getPaddingLeft()));
        layoutParams.rightMargin = (int) (((measuredWidth + ((float) this.colorPickerView.getRight())) - Math.ceil((double) (((float) this.cursorView.getMeasuredWidth()) / 2.0f))) - ((float) this.colorPickerContainer.getPaddingRight()));
        layoutParams.topMargin = (int) (((measuredHeight2 + ((float) this.colorPickerView.getTop())) - Math.ceil((double) (((float) this.cursorView.getMeasuredHeight()) / 2.0f))) - ((float) this.colorPickerContainer.getPaddingTop()));
        layoutParams.bottomMargin = (int) (((measuredHeight2 + ((float) this.colorPickerView.getBottom())) - Math.ceil((double) (((float) this.cursorView.getMeasuredHeight()) / 2.0f))) - ((float) this.colorPickerContainer.getPaddingBottom()));
        this.cursorView.setLayoutParams(layoutParams);
        // The colour goes to whichever panel is open, and
        // the background panel takes precedence.
        if (this.backgroundLayout.getVisibility() == View.VISIBLE) {
            if (this.selectedBgColorView.getVisibility() == View.GONE) {
                this.selectedBgColorView.setVisibility(View.VISIBLE);
            }
            // The masked colour fits in six hex digits, giving a #RRGGBB string; it stays a
            // preview in bgColor until Done makes it appliedColor.
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(String.format("%06X", getCurrentColor()));
            String sb2 = sb.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(getCurrentColor());
            sb3.append("");
            Log.d("getCurrentColor : ", sb3.toString());
            // A colour that does not give a full #RRGGBB string falls back to black.
            if (sb2.length() == 7) {
                this.bgColor = sb2;
                this.selectedBgColorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(sb2)));
                this.blurImageView.setColorFilter(Color.parseColor(sb2));
            } else {
                this.bgColor = "#000000";
                this.selectedBgColorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                this.blurImageView.setColorFilter(Color.parseColor(this.bgColor));
            }
        } else if (this.outlineLayout.getVisibility() == View.VISIBLE) {
            if (this.selectedBorderColorView.getVisibility() == View.GONE) {
                this.selectedBorderColorView.setVisibility(View.VISIBLE);
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("#");
            sb4.append(String.format("%06X", getCurrentColor()));
            String sb5 = sb4.toString();
            if (sb5.length() == 7) {
                this.outlineColor = sb5;
            } else {
                this.outlineColor = "#000000";
            }
            this.selectedBorderColorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.outlineColor)));
            OutlineSticker.setOutlineColor(this.outlineColor);
            this.stickerView.invalidate();
        }
        return true;
    }

    /**
     * Applies a palette colour to whichever panel is open, with the background panel checked
     * first, and hides the image colour picker. The string comes from Integer.toHexString, so an
     * opaque colour such as 0xFF336699 gives #ff336699, which parseColor reads as alpha followed
     * by RGB.
     */
    public final void applyColor(int i) {
        this.imageColorPickerView.setVisibility(View.GONE);
        this.blurImageView.setVisibility(View.VISIBLE);
        this.imageColorPickerView.setSourceBitmap(null);
        StringBuilder sb;
        String sb2;
        if (this.backgroundLayout.getVisibility() == View.VISIBLE) {
            if (this.selectedBgColorView.getVisibility() == View.GONE) {
                this.selectedBgColorView.setVisibility(View.VISIBLE);
            }
            sb = new StringBuilder();
            sb.append("#");
            sb.append(Integer.toHexString(i));
            this.bgColor = sb.toString();
            sb2 = this.bgColor;
            this.selectedBgColorView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(sb2)));
            this.blurImageView.setColorFilter(Color.parseColor(this.bgColor));
        } else if (this.outlineLayout.getVisibility() == View.VISIBLE) {
            if (this.selectedBorderColorView.getVisibility() == View.GONE) {
                this.selectedBorderColorView.setVisibility(View.VISIBLE);
            }
            // The outline swatch is tinted from the int directly, while the sticker outline is
            // given the hex string.
            this.selectedBorderColorView.setBackgroundTintList(ColorStateList.valueOf(i));
            sb = new StringBuilder();
            sb.append("#");
            sb.append(Integer.toHexString(i));
            this.outlineColor = sb.toString();
            OutlineSticker.setOutlineColor(this.outlineColor);
            this.stickerView.invalidate();
        }
        this.imageColorPickerView.invalidate();
    }

    @Override
    public final void onDownloadDataError() {

    }

    @Override
    public final void onDownloadDataStart() {

    }

    /**
     * Runs when a frame zip finishes: reloads the overlay slots from the folder named by the
     * current frameName, with a three-file or four-file layout as in onModelSelected, then selects
     * the frame. Index and name are read from the fields at this point, so they describe the most
     * recently tapped frame. notifyDataSetChanged runs even when the folder is missing, so the
     * list redraws its download state.
     */
    @Override
    public final void onDownloadDataComplete(File file) {
        int i =this.frameIndex;
        File file2 = new File(getFilesDir() + "/Frame/",frameName);
        Log.d("zipPath : ", file2.getAbsolutePath());
        if (file2.exists()) {
            if (file2.isDirectory()) {
                File[] listFiles = file2.listFiles();
                // file must have a parent directory; its name is only logged.
                Log.d("getParent : ", file.getParentFile().getName());
                for (int i2 = 0; i2 < listFiles.length; i2++) {
                        if (listFiles.length == 3) {
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[0].getAbsolutePath(), frame1);
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[2].getAbsolutePath(), frame3);
                            this.frame2.setVisibility(View.GONE);
                            this.frame4.setVisibility(View.GONE);
                        } else {
                            this.frame2.setVisibility(View.VISIBLE);
                            this.frame4.setVisibility(View.VISIBLE);
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[0].getAbsolutePath(), frame1);
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[1].getAbsolutePath(), frame2);
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[2].getAbsolutePath(), frame3);
                            ImageDialogUtils.loadUrlInto(this.getApplicationContext(), listFiles[3].getAbsolutePath(), frame4);
                        }
                }
            }
            frameAdapter.setSelectedPosition(i);
        }
        frameAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onInternetService() {
        if (needsDataRefresh) {
            fetchClipBackgrounds();
            fetchFrames();
            // After fetching data, we reset the flag.
            needsDataRefresh = false;
            dataRefreshed = true;
        }

    }

    // Captures the editor frame, scaling it up so its smaller side is at least 1000 px
    public static Bitmap captureEditorBitmap(ClipboardActivity activity) {
        activity.frameContainer.setDrawingCacheEnabled(true);
        Bitmap cachedBitmap = activity.frameContainer.getDrawingCache();
        float aspectRatio = (float) cachedBitmap.getWidth() / (float) cachedBitmap.getHeight();
        int targetWidth = 1000;
        int targetHeight = 1000;

        if (cachedBitmap.getWidth() < 1000) {
            if (cachedBitmap.getWidth() < cachedBitmap.getHeight()) {
                targetWidth = Math.round(1000 * aspectRatio);
            } else {
                targetHeight = Math.round(1000 / aspectRatio);
            }
        } else {
            targetWidth = cachedBitmap.getWidth();
            targetHeight = cachedBitmap.getHeight();
        }

        float scaleX = (float) targetWidth / cachedBitmap.getWidth();
        float scaleY = (float) targetHeight / cachedBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        Bitmap scaledBitmap = Bitmap.createBitmap(cachedBitmap, 0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight(), matrix, true);
        return scaledBitmap;
    }

    /**
     * Returns null for null input. Otherwise blurs into an ARGB_8888 copy with the RenderScript
     * blur intrinsic, reading the input bitmap only, and destroys the context before returning. A
     * radius of 0 skips setRadius, so the intrinsic keeps its own default.
     */
    public static Bitmap blurBitmap(ClipboardActivity activity, Bitmap bitmap, float radius) {
        if (bitmap != null) {
            Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));

            RenderScript r = RenderScript.create(activity);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(r, Element.U8_4(r));
            Allocation tmpIn = Allocation.createFromBitmap(r, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(r, blurredBitmap);
            if (radius != 0) {
                theIntrinsic.setRadius(radius);
            }
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(blurredBitmap);
            r.destroy();
            return blurredBitmap;
        } else {
            return null;
        }
    }

    // Center-crops the bitmap to the given size and blurs the result
    public final Bitmap fitBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap bitmap2 = bitmap;
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        float f = (float) targetWidth;
        float f2 = (float) targetHeight;
        float f3 = (float) width;
        float f4 = (float) height;
        float max = Math.max(f / f3, f2 / f4);
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        matrix.postScale(max, max);
        matrix.postTranslate((f - (f3 * max)) / 2.0f, (f2 - (max * f4)) / 2.0f);
        canvas.drawBitmap(bitmap2, matrix, null);
        return blurBitmap(activity, createBitmap, blurRadius);
    }

    /**
     * With a bitmap, sizes the container, sticker view, frame overlay and image colour picker to
     * its exact pixel size, all centred, so stickers and frame line up with the background. With
     * null, only the background view and sticker view are stretched to fill their parent; the
     * other views keep their previous sizes.
     */
    public final void setImageLayoutParams(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width, height);
            imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.frameContainer.setLayoutParams(imageLayoutParams);

            FrameLayout.LayoutParams stickerLayoutParams = new FrameLayout.LayoutParams(width, height);
            stickerLayoutParams.gravity =Gravity.CENTER ;
            this.stickerView.setLayoutParams(stickerLayoutParams);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
            frameLayoutParams.gravity = Gravity.CENTER;
            this.frameLayout.setLayoutParams(frameLayoutParams);

            FrameLayout.LayoutParams colorpickerParams = new FrameLayout.LayoutParams(width, height);
            colorpickerParams.gravity = Gravity.CENTER;
            this.imageColorPickerView.setLayoutParams(colorpickerParams);
        } else {
            FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            stickerParams.gravity = Gravity.CENTER;
            this.blurImageView.setLayoutParams(stickerParams);

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameParams.gravity = Gravity.CENTER;
            this.stickerView.setLayoutParams(frameParams);
        }
    }

    /**
     * pickingBackground is checked first: request 105 leads to a sticker being added, and 106 to
     * the picked path going to ClipboardBitmapCallback mode 1. With neither flag set, no activity
     * starts.
     */
    public final void openMediaSelection() {
    Intent intent = new Intent(this,MediaSelectionActivity.class);
        if (pickingBackground)
            startActivityForResult(intent,105);
        else  if (pickingFrame)
            startActivityForResult(intent,106);

    }

    @Override
    public final void onDownloadDataProgress(int i, final int type) {
        if (this.downloadProgressHolder == null) {
            return;
        }

        this.downloadProgressHolder.downloadIcon.setVisibility(View.GONE);
        this.downloadProgressHolder.progressBar.setVisibility(View.VISIBLE);
        this.downloadProgressHolder.sizeText.setVisibility(View.VISIBLE);
        this.downloadProgressHolder.progressLayout.setVisibility(View.VISIBLE);
        this.downloadProgressHolder.sizeText.setText(i + "%");
        this.downloadProgressHolder.progressBar.setProgress(i);
        if (i == 100) {
            this.downloadProgressHolder.progressBar.setVisibility(View.GONE);
            this.downloadProgressHolder.sizeText.setVisibility(View.GONE);
            this.downloadProgressHolder.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDownloadDataProgress(int i) {
        if (this.progressHolder == null) {
            return;
        }
        this.progressHolder.downloadIcon.setVisibility(View.GONE);
        this.progressHolder.progressBar.setVisibility(View.VISIBLE);
        this.progressHolder.downloadSizeText.setVisibility(View.VISIBLE);
        this.progressHolder.progressLayout.setVisibility(View.VISIBLE);
        this.progressHolder.downloadSizeText.setText(i + "%");
        this.progressHolder.progressBar.setProgress(i);
        if (i == 100) {
            this.progressHolder.progressBar.setVisibility(View.GONE);
            this.progressHolder.downloadSizeText.setVisibility(View.GONE);
            this.progressHolder.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDownloadDataComplete() {
        File file = new File(DataDownloader.outPutPath[0]);
        Log.d(tag, "file: " + DataDownloader.outPutPath[0]);
        if (file.exists()) {
            backgroundAdapter.setSelectedPosition(bgIndex);
            downloadedBitmap = BitmapFactory.decodeFile(DataDownloader.outPutPath[0]);
            blurredBitmap = blurBitmap(activity,downloadedBitmap,blurRadius);
            blurImageView.setColorFilter(null);
            // backupOriginal is null during a fresh background session because onToolSelected
            // clears it, so the size then comes from currentBitmap.
            if (backupOriginal!=null) {
                blurredBitmap = fitBitmap(downloadedBitmap, backupOriginal.getWidth(), backupOriginal.getHeight());
            }else{
                blurredBitmap = fitBitmap(downloadedBitmap, currentBitmap.getWidth(), currentBitmap.getHeight());
            }
            blurImageView.setImageBitmap(blurredBitmap);
        }
    }

}
