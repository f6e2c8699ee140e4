package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

import com.bramerel.cut.erase.background.R;

public final class TextTabClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public TextTabClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        EditorActivity act = activity;
        // Acts only when the border panel is gone, as the shadow panel is below, so the two tab
        // listeners pass that state back and forth.
        if (act.borderScrollView.getVisibility() == View.GONE) {
            act.textTabButton.setTextColor(act.getResources().getColor(R.color.white));
            act.textTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector));
            act.styleTabButton.setTextColor(act.getResources().getColor(R.color.fontColor));
            act.styleTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector1));
            act.borderScrollView.setVisibility(View.VISIBLE);
            act.shadowScrollView.setVisibility(View.GONE);
        }
    }
}
