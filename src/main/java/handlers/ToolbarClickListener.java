/*
 * Passes the clicked view unchanged to EffectActivity.onClick, so the activity tells the buttons
 * apart by that view. The listener adds no logic of its own.
 */
package handlers;

import android.view.View;

import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

/**
 * Buttons of the effect screen (0 add a cut-out, 1 exit, 2 save); each does what the screen's
 * own click handler does for it.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final EffectActivity activity;
    public final int button;

    public ToolbarClickListener(EffectActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
