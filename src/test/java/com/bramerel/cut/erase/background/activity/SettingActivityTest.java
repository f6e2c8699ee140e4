/*
 * Robolectric tests for SettingActivity. Clicking a settings row opens its alertDialog list, and
 * choosing an item stores the value in the MyAppPreference preferences and shows it in the row's
 * TextView. The tests also check the defaults shown before anything is stored, and that the exit
 * button finishes the activity.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.cut.erase.background.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void choosingASizeStoresItAndShowsIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With nothing stored yet, the size row shows 1024 and the version row shows the version
        // text.
        assertEquals("1024", ((TextView) activity.findViewById(R.id.tvPhotoSize)).getText().toString());
        assertEquals("Version 1.7", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        activity.findViewById(R.id.llPhotoSize).performClick();
        AlertDialog dialog = activity.alertDialog;
        // Item 1 of the size list is 720; choosing it must store the int, update the label and
        // dismiss the dialog.
        dialog.getListView().performItemClick(null, 1, 1);

        assertEquals(720, activity.getSharedPreferences("MyAppPreference", 0).getInt("photoSize", 0));
        assertEquals("720", ((TextView) activity.findViewById(R.id.tvPhotoSize)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosingAFormatStoresItsExtension() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.llPhotoFormat).performClick();
        // Item 1 of the format list stores the extension string itself, dot included, and shows
        // the same text.
        activity.alertDialog.getListView().performItemClick(null, 1, 1);

        assertEquals(".png", activity.getSharedPreferences("MyAppPreference", 0).getString("photoFormat", null));
        assertEquals(".png", ((TextView) activity.findViewById(R.id.tvPhotoFormat)).getText().toString());
    }

    @Test
    public void exitGoesBack() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.ivExit).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
