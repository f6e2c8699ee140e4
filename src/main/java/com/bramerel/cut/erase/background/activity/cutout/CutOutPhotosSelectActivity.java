/*
 * Lists photos in a three-column grid for the user to pick from. onCreate binds the layout and
 * attaches a PhotoSelectAdapter built with this activity, the selectedPhotos list and this
 * activity as pick listener. It then hooks the exit button and starts a BackgroundTask built with
 * this activity. The static photoSelectCallback is set by EffectActivity.onCreate and cleared by
 * its onDestroy.
 */
package com.bramerel.cut.erase.background.activity.cutout;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import java.util.ArrayList;

import app.background.task.BackgroundTask;

import base.BaseActivity;

import handlers.SelectPhotoClickListener;

import interfaces.PhotoSelectCallback;

import app.cutout.ui.PhotoPickedListener;
import app.cutout.ui.PhotoSelectAdapter;

public class CutOutPhotosSelectActivity extends BaseActivity implements PhotoPickedListener {
    public final CutOutPhotosSelectActivity self = this;
    public RelativeLayout noDataLayout;
    public ImageView exitButton;
    public RecyclerView photoRecycler;
    public PhotoSelectAdapter photoAdapter;
    public final ArrayList selectedPhotos = new ArrayList();
    public static PhotoSelectCallback photoSelectCallback;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_photo);
        this.exitButton = this.findViewById(R.id.imgExit);
        this.photoRecycler = this.findViewById(R.id.rvCutoutImages);
        this.noDataLayout = this.findViewById(R.id.rlNoData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.photoRecycler.setLayoutManager(gridLayoutManager);
        // The adapter gets this activity twice, once as its context and once as the
        // PhotoPickedListener that receives picks.
        this.photoAdapter = new PhotoSelectAdapter(this.self, this.selectedPhotos, this);
        this.photoRecycler.setAdapter(this.photoAdapter);
        this.exitButton.setOnClickListener(new SelectPhotoClickListener(this));
        new BackgroundTask(this, 3).execute();
    }
}
