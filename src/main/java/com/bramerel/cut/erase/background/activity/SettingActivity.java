/*
 * Settings screen that shows and changes the saved photo size and format kept in the
 * MyAppPreference preferences. onCreate loads the preferences and fills the two labels through
 * refreshLabels. onClick opens a single-choice dialog for size or format, and a DialogListener
 * built with tag 0 or 1 handles the choice.
 */
package com.bramerel.cut.erase.background.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bramerel.cut.erase.background.R;

import base.BaseActivity;

import listeners.DialogListener;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Dialog entries by position: index 0 is 1024 or .jpg and index 1 is 720 or .png, which is how
     * onClick picks the checked index.
     */
    public final String[] photoSizes = {" 1024 ", " 720 "};
    public final String[] photoFormats = {" .jpg ", " .png "};
    public final SettingActivity activity = this;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView photoSizeText;
    public TextView photoFormatText;
    public AlertDialog alertDialog;

    /**
     * Shows the stored values, falling back to 1024 and .jpg when nothing is saved, so the labels
     * and the dialogs' preselection use the same defaults.
     */
    public final void refreshLabels() {
        photoSizeText.setText("" + prefs.getInt("photoSize", 1024));
        photoFormatText.setText(prefs.getString("photoFormat", ".jpg"));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivExit:
                onBackPressed();
                break;
            case R.id.llPhotoSize:
                int photoSize = prefs.getInt("photoSize", 1024);
                // Any stored size other than 1024 preselects the second entry; 720 gives index 1,
                // and so would any other number.
                int photoSizeCheckedItem = (photoSize == 1024) ? 0 : 1;
                TextView photoSizeTitle = new TextView(activity);
                photoSizeTitle.setText("Select Save Photo Size");
                photoSizeTitle.setGravity(Gravity.START);
                photoSizeTitle.setPadding(50, 20, 20, 10);
                photoSizeTitle.setTextSize(20);
                photoSizeTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.header_footer));
                photoSizeTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                // single-choice list with a custom title view
                builder.setCustomTitle(photoSizeTitle);
                builder.setSingleChoiceItems(photoSizes, photoSizeCheckedItem, new DialogListener(this, 0));
                // The alertDialog field is overwritten with the newest dialog each time a row is
                // tapped.
                alertDialog = builder.create();
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.header_footer);
                break;
            case R.id.llPhotoFormat:
                String photoFormat = prefs.getString("photoFormat", ".jpg");
                // Only the exact string .jpg selects index 0, and .png or any other stored text
                // selects index 1.
                int photoFormatCheckedItem = photoFormat.equals(".jpg") ?
                        0 : 1;
                TextView photoFormatTitle = new TextView(activity);
                photoFormatTitle.setText("Select Save Photo Format");
                photoFormatTitle.setGravity(Gravity.START);
                photoFormatTitle.setPadding(50, 20, 20, 10);
                photoFormatTitle.setTextSize(20);
                photoFormatTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.header_footer));
                photoFormatTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                AlertDialog.Builder formatBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
                formatBuilder.setCustomTitle(photoFormatTitle);
                formatBuilder.setSingleChoiceItems(photoFormats, photoFormatCheckedItem, new DialogListener(this, 1));
                alertDialog = formatBuilder.create();
                alertDialog.show();
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.header_footer);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must be loaded before refreshLabels and before any click, since both read prefs without
        // a null check.
        prefs = getSharedPreferences("MyAppPreference", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        photoSizeText = findViewById(R.id.tvPhotoSize);
        photoFormatText = findViewById(R.id.tvPhotoFormat);
        TextView savePathText = findViewById(R.id.tvSavePath);
        TextView versionText = findViewById(R.id.tvVersion);

        versionText.setText("Version 1.7");
        refreshLabels();
    }
}
