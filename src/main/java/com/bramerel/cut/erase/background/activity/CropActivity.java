/*
 * Loads the image whose path arrives in the Path extra and lets the user crop it with a chosen
 * aspect ratio, rotations and flips. On save, it writes the crop as a PNG in the app's private
 * temp directory and passes its Uri on to BlendActivity. onCreate clears that directory, decodes
 * the image into the CropImageView, and builds the ratio list, whose adapter is given this
 * activity as its IndexListener. Tool clicks change the crop view and then call updateButtonColors
 * so the last tool used stands out. The aspectRatios field and the adapter's list both come from
 * ImageUtils.getAspectRatios, and onIndexSelected reads the field at the adapter's positions, so
 * the two must keep the same order.
 */
package com.bramerel.cut.erase.background.activity;

import androidx.core.graphics.drawable.DrawableCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.zelory.compressor.Compressor;
import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.Model.AspectRatio;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.Utils.UriListParcelable;
import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import app.core.SavedFileLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.cutout.callbacks.CropToolListener;

import app.ui.IndexListener;

import androidx.appcompat.app.AppCompatActivity;


import app.blend.RatioAdapter;

public class CropActivity extends AppCompatActivity implements IndexListener, View.OnClickListener {
	public final CropActivity self = this;
	public Bitmap originalBitmap;
	public String imagePath;
	public CropImageView cropView;
	public ArrayList aspectRatios = new ArrayList<>();
	public RecyclerView ratioList;
	public RatioAdapter ratioAdapter;
	public LinearLayout flipHorizontalButton;
	public LinearLayout flipVerticalButton;
	public LinearLayout rotateRightButton;
	public LinearLayout rotateLeftButton;
	public ImageView rightImage;
	public ImageView leftImage;
	public ImageView horizontalImage;
	public ImageView verticalImage;
	public TextView rightText;
	public TextView leftText;
	public TextView horizontalText;
	public TextView verticalText;
	public Uri croppedUri;
	/**
	 * Every Uri saved under ivSave is added here, so the extra sent to BlendActivity carries all
	 * Uris added so far.
	 */
	public final ArrayList croppedUris = new ArrayList<>();
	/**
	 * The PNG written by the most recent save.
	 */
	public File tempFile;

	/**
	 * Deletes depth first, children before the directory itself, because File.delete does not
	 * remove a directory that still has entries. Return values are ignored, so failed deletions
	 * pass silently.
	 */
	public static void deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	/**
	 * Tints the first image and text with colorAccent and the other three with white, so callers
	 * pass the tool just used first. For example, rotate right passes rightImage and rightText
	 * first and the other three views after them.
	 */
	public final void updateButtonColors(ImageView imageView1,
			ImageView imageView2, ImageView imageView3, ImageView imageView4,
			TextView textView1, TextView textView2, TextView textView3,
			TextView textView4, Activity activity) {
		int color1 = activity.getResources().getColor(R.color.colorAccent);
		// wrap gives a drawable that DrawableCompat can tint, and it is set back as the background
		// so the tint shows.
		Drawable draw = DrawableCompat.wrap(imageView1.getBackground());
		DrawableCompat.setTint(draw, color1);
		imageView1.setBackground(draw);
		textView1.setTextColor(activity.getResources().getColor(R.color.colorAccent));
		Drawable draw1 = DrawableCompat.wrap(imageView2.getBackground());
		int color2 = activity.getResources().getColor(R.color.white);
		DrawableCompat.setTint(draw1, color2);
		imageView2.setBackground(draw1);
		textView2.setTextColor(activity.getResources().getColor(R.color.white));
		Drawable draw2 = DrawableCompat.wrap(imageView3.getBackground());
		color2 = activity.getResources().getColor(R.color.white);
		DrawableCompat.setTint(draw2, color2);
		imageView3.setBackground(draw2);
		textView3.setTextColor(activity.getResources().getColor(R.color.white));
		Drawable draw3 = DrawableCompat.wrap(imageView4.getBackground());
		color2 = activity.getResources().getColor(R.color.white);
		DrawableCompat.setTint(draw3, color2);
		imageView4.setBackground(draw3);
		textView4.setTextColor(activity.getResources().getColor(R.color.white));
	}

	/**
	 * Index 0 is the free ratio: it sets 1:1 but turns the fixed ratio off, so any shape can be
	 * cropped. Any other index fixes the ratio from the AspectRatio at that position; an entry of
	 * 16 by 9, for example, locks the crop box to 16:9. The index must be below the size of
	 * aspectRatios.
	 */
	@Override
	public final void onIndexSelected(int index) {

		CropImageView cropView;
		if (index == 0) {
			cropView = this.cropView;
			CropOverlayView cropOverlayView = cropView.cropOverlayView;
			cropOverlayView.setAspectRatioX(1);
			cropOverlayView = cropView.cropOverlayView;
			cropOverlayView.setAspectRatioY(1);
			cropView.setFixedAspectRatio(false);
		} else {
			cropView = this.cropView;
			int aspectRatioX = ((AspectRatio) this.aspectRatios.get(index)).getAspectRatioX();
			int aspectRatioY = ((AspectRatio) this.aspectRatios.get(index)).getAspectRatioY();

			CropOverlayView cropOverlayView = cropView.cropOverlayView;
			cropOverlayView.setAspectRatioX(aspectRatioX);
			cropOverlayView = cropView.cropOverlayView;
			cropOverlayView.setAspectRatioY(aspectRatioY);
			cropView.setFixedAspectRatio(true);
		}

	}

	@Override
	public final void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Tool buttons change the crop view and then highlight that tool, ivCancel goes back, and
	 * ivSave writes the crop and ends the activity after handing it on.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		CropActivity self = this.self;
		switch (id) {
		case R.id.ivCancel:
			this.onBackPressed();
			break;
		case R.id.flipH:
			this.cropView.flipImageHorizontally();
			this.updateButtonColors(this.horizontalImage, this.rightImage, this.leftImage, this.verticalImage, this.horizontalText, this.rightText, this.leftText, this.verticalText, self);
			break;
		case R.id.flipv:
			this.cropView.flipImageVertically();
			this.updateButtonColors(this.verticalImage, this.rightImage, this.leftImage, this.horizontalImage, this.verticalText, this.rightText, this.leftText, this.horizontalText, self);
			break;

		case R.id.rotateR:
			// Rotation turns 90 degrees per click, and rotateL uses -90 for the opposite
			// direction.
			this.cropView.rotateImage(90);
			this.updateButtonColors(this.rightImage, this.leftImage, this.horizontalImage, this.verticalImage, this.rightText, this.leftText, this.horizontalText, this.verticalText, self);
			break;
		case R.id.rotateL:
			this.cropView.rotateImage(-90);
			this.updateButtonColors(this.leftImage, this.rightImage, this.horizontalImage, this.verticalImage, this.leftText, this.rightText, this.horizontalText, this.verticalText, self);
			break;

		case R.id.ivSave:

			Intent toBlendActivity = new Intent(self, BlendActivity.class);

			Bitmap croppedBitmap = this.cropView.getCroppedImage();
			try {

				// The millisecond prefix gives each save a fresh name, so saves made at different
				// moments do not share a file.
				String imageName = System.currentTimeMillis() + "bg_auto_cut_thumb.png";
				ApiModel mainApiModel = ImageDialogUtils.mainApiModel;
				// getDir creates the directory if it is missing. The exists check and mkdirs run
				// again here because the cleanup in onCreate deletes the directory itself, not
				// just its contents.
				File fileDir = self.getDir("temp", Context.MODE_PRIVATE);
				if (!(fileDir.exists()))
					fileDir.mkdirs();
				String filePath = fileDir.getAbsolutePath();
				// file names the directory itself, and tempFile below is created inside it.
				File file = new File(filePath);


				Log.d("filePath", file.toString());

				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				tempFile = new File(file, imageName);

				// The PNG is written at quality 100, and the stream is flushed and closed before
				// the file is logged and turned into a file Uri.
				FileOutputStream outputStream = new FileOutputStream(tempFile);
				croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
				outputStream.close();
				SavedFileLogger.logSavedFile(self, tempFile);
				croppedUri = Uri.fromFile(tempFile);

			} catch (FileNotFoundException e) {
				// On any write error the method returns here, so nothing is added to croppedUris
				// and BlendActivity is not started.
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			this.croppedUris.add(croppedUri);
			// The Uri list travels as a Parcelable extra under the key
			// ImageDialogUtils.cropTabName, which the receiving side must read with the same key.
			UriListParcelable parcelable = new UriListParcelable();
			parcelable.uris = this.croppedUris;
			toBlendActivity.putExtra(ImageDialogUtils.cropTabName, parcelable);
			this.startActivity(toBlendActivity);
			// finish removes the crop screen, so Back from BlendActivity does not return here.
			this.finish();
			
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_crop);
		this.findViewById(R.id.tempToolbar).setVisibility(View.GONE);
		this.findViewById(R.id.llToolbar).setVisibility(View.VISIBLE);

		((TextView) this.findViewById(R.id.toolbar_title)).setText(this.getResources().getString(R.string.crop_view));

		ApiModel apiModel = ImageDialogUtils.mainApiModel;
		CropActivity self = this.self;
		// Crops left from earlier runs are removed: the directory is created if missing, then
		// deleted along with everything in it.
		File tempDir = self.getDir("temp", Context.MODE_PRIVATE);

		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		String path = tempDir.getAbsolutePath();
		deleteRecursively(new File(path));
		Intent intent = this.getIntent();
		// The Path extra must be present, because a null path makes new File throw a
		// NullPointerException.
		this.imagePath = intent.getStringExtra("Path");
		this.cropView = this.findViewById(R.id.cropImageView);

		File imageFile = new File(imagePath);
		// If the file is missing or the Compressor throws, originalBitmap keeps its earlier value,
		// null on a first start, and that value is still passed to the crop view.
		if (imageFile.exists()) {
			try {
				Compressor compressor = new Compressor(self);
				compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
				compressor.setQuality(100);
				originalBitmap = compressor.compressToBitmap(imageFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.cropView.setImageBitmap(originalBitmap);
		// This list and the one given to the adapter two lines below come from separate calls, and
		// onIndexSelected relies on them having the same order.
		this.aspectRatios = ImageUtils.getAspectRatios();
		this.ratioList = this.findViewById(R.id.rvratio);
		ArrayList aspectRatios = ImageUtils.getAspectRatios();
		this.ratioAdapter = new RatioAdapter(this.self, aspectRatios, this);
		// Position 0 starts selected, which matches the free-ratio case in onIndexSelected.
		this.ratioAdapter.setSelectedPosition(0);

		LinearLayoutManager ratioListManager = new LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false);
		this.ratioList.setLayoutManager(ratioListManager);
		this.ratioList.setAdapter(this.ratioAdapter);

		this.rotateRightButton = (LinearLayout) this.findViewById(R.id.rotateR);
		this.rotateLeftButton = this.findViewById(R.id.rotateL);
		this.flipHorizontalButton = this.findViewById(R.id.flipH);
		this.flipVerticalButton = this.findViewById(R.id.flipv);
		// Each tool button gets its own CropToolListener, built with this activity and a value
		// from 0 to 3.
		this.rotateRightButton.setOnClickListener(new CropToolListener(this, 0));
		this.rotateLeftButton.setOnClickListener(new CropToolListener(this, 1));
		this.flipHorizontalButton.setOnClickListener(new CropToolListener(this, 2));
		this.flipVerticalButton.setOnClickListener(new CropToolListener(this, 3));

		this.rightImage = this.findViewById(R.id.imgRight);
		this.leftImage = this.findViewById(R.id.imgLeft);
		this.horizontalImage = this.findViewById(R.id.imgHorizontal);
		this.verticalImage = this.findViewById(R.id.imgVertical);
		this.rightText = this.findViewById(R.id.txtRight);
		this.leftText = this.findViewById(R.id.txtLeft);
		this.horizontalText = this.findViewById(R.id.txtHorizontal);
		this.verticalText = this.findViewById(R.id.txtVertical);
	}

	/**
	 * The toolbar's home arrow acts as Back, and any other item is left unhandled by returning
	 * false.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return false;
		}
		this.onBackPressed();
		return true;
	}
}
