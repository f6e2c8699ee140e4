/*
 * Sends the exit button through the screen's back handling, so the leave prompt there applies to
 * both paths alike.
 */
package spiralhelper;

import android.view.View;

import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

/**
 * Exit button of the spiral screen: behaves like back (asks before leaving).
 */
public final class ExitClickListener implements View.OnClickListener {
    public final SpiralActivity activity;

    public ExitClickListener(SpiralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
