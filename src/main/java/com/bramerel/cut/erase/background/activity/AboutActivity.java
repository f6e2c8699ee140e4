/*
 * Shows the about screen with a toolbar, a custom title text and an update button. onCreate
 * installs the toolbar as the action bar and hides its own title in favour of toolbar_title. It
 * also hooks the update button to an UpdateButtonListener, and the toolbar's home arrow leads
 * back.
 */
package com.bramerel.cut.erase.background.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.cut.erase.background.R;

import app.cutout.callbacks.UpdateButtonListener;

public class AboutActivity extends AppCompatActivity {
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_about_us);
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		TextView tvTitle = this.findViewById(R.id.toolbar_title);
		this.setSupportActionBar(toolbar);
		// The default title is hidden and emptied, so only the custom toolbar_title text shows.
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setTitle("");
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		tvTitle.setText(R.string.about_us);
		findViewById(R.id.update).setOnClickListener(new UpdateButtonListener(this));

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home is the up arrow enabled in onCreate, and it acts as Back.
		case android.R.id.home:
			this.onBackPressed();
			return true;
		default:
			return false;
		}
	}
}
