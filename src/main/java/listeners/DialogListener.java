/*
 * Maps the dialog's item index to a setting through the activity's shared preferences editor.
 * Index 0 picks the first option and any other index the second.
 */
package listeners;

import android.content.DialogInterface;

import com.bramerel.cut.erase.background.activity.SettingActivity;

/**
 * Settings choice, by kind: 0 stores the saved photo size (1024 or 720), 1 the saved photo format
 * (".jpg" or ".png"); then the labels are refreshed and the dialog closed.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public DialogListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.prefsEditor.putInt("photoSize", which == 0 ? 1024 : 720);
        } else {
            activity.prefsEditor.putString("photoFormat", which == 0 ? ".jpg" : ".png");
        }
        // commit writes synchronously, before the labels are refreshed and the dialog is closed.
        activity.prefsEditor.commit();
        activity.refreshLabels();
        activity.alertDialog.dismiss();
    }
}
