package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

public final class TextTabClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public TextTabClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        EditorActivity act = activity;
        // Acts only when the border panel has the visibility held in gridSpanCount, the same value
        // the shadow panel gets below, so the two tab listeners pass that state back and forth.
        if (act.borderScrollView.getVisibility() == ImageDialogUtils.gridSpanCount) {
            act.textTabButton.setTextColor(act.getResources().getColor(R.color.white));
            act.textTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector));
            act.styleTabButton.setTextColor(act.getResources().getColor(R.color.fontColor));
            act.styleTabButton.setBackground(act.getResources().getDrawable(R.drawable.btn_text_style_selector1));
            act.borderScrollView.setVisibility(View.VISIBLE);
            act.shadowScrollView.setVisibility(ImageDialogUtils.gridSpanCount);
        }
    }
}
