/*
 * Writes "1" under SharedPreRateUS in the SharedPref preferences, closes the dialog, and then
 * opens the store page for the app's own package name.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.MainActivity;

/**
 * The rate-us dialog's rate button: opens the app's store page and records that the user rated, so
 * the dialog is not offered again.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // apply updates the in-memory preferences at once and writes to disk later. The flag is
        // set before the store page opens.
        activity.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit()
                .putString("SharedPreRateUS", "1").apply();
        dialog.dismiss();
        ImageUtils.openStorePage(activity, activity.getPackageName());
    }
}
