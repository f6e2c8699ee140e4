/*
 * Measures with the width constraint applied to both dimensions, so the layout is sized as a
 * square set by the width it is given.
 */
package com.bramerel.cut.erase.background.mediaSelection.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width spec used for both dimensions keeps the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Two-argument constructor, the one used when the view is inflated from XML.
     */
    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
