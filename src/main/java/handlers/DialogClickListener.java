/*
 * One instance per dialog button, told apart by answer rather than by the which index Android
 * passes. The dialog is always dismissed, and only answer 0 also finishes the activity.
 */
package handlers;

import android.content.DialogInterface;

import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

/**
 * Answers of the effect screen's leave dialog: 0 "Yes" leaves the screen, 1 "No" stays.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EffectActivity activity;
    public final int answer;

    public DialogClickListener(EffectActivity activity, int answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (answer == 0) {
            activity.finish();
        }
    }
}
