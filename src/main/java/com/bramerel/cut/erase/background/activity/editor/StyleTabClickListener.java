/*
 * Switches the text style panel from border settings to shadow settings when the style tab is
 * clicked. The style tab gets the selected color and background, and the text tab gets the
 * unselected ones.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

import com.bramerel.cut.erase.background.R;

public final class StyleTabClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public StyleTabClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        EditorActivity act = activity;
        // Mirrors the text tab: it acts only when the shadow panel is gone, then highlights this
        // tab and swaps the panels.
        if (act.shadowScrollView.getVisibility() == View.GONE) {
            act.styleTabButton.setTextColor(act.getResources().getColor(R.color.white));
            act.styleTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector));
            act.textTabButton.setTextColor(act.getResources().getColor(R.color.fontColor));
            act.textTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector1));
            // Once the shadow panel shows, more clicks on this tab do nothing until the other tab
            // hides it again.
            act.borderScrollView.setVisibility(View.GONE);
            act.shadowScrollView.setVisibility(View.VISIBLE);
        }
    }
}
