/*
 * Builds a strip of text tabs, one per page of the ViewPager's adapter. Each tab view is created
 * from the styling fields: padding, text appearance, colors, width limits and background. Binding
 * clears the text and marks the tab selected when its position matches selected. Each holder
 * forwards taps to the pager.
 */
package app.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

public final class TabTitleAdapter extends TabPagerAdapter {

    public int paddingTop;
    public int paddingLeft;
    public int minWidth;
    public int maxWidth;
    public int visibleCount;
    public int paddingRight;
    public int textColor;
    public int paddingBottom;
    public int textAppearance;
    public int backgroundRes;
    public boolean colorEnabled;

    @Override
    public final int getItemCount() {
        // The count comes from the pager's adapter, so the pager needs an adapter before this
        // strip is laid out.
        return viewPager.getAdapter().getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TabTitleViewHolder viewHolder = (TabTitleViewHolder) holder;
        viewHolder.titleView.setText(null);
        // Selection is set on every bind, so recycled tabs don't carry an old highlight.
        viewHolder.titleView.setSelected(selected == position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabTextView titleView = new TabTextView(parent.getContext());
        if (colorEnabled) {
            // The view's current text color becomes the unselected color, and textColor the
            // selected one.
            titleView.setTextColor(TabTextView.createTextColorStateList(titleView.getCurrentTextColor(), textColor));
        }
        ViewCompat.setPaddingRelative(titleView, paddingLeft, paddingTop, paddingRight, paddingBottom);
        titleView.setTextAppearance(parent.getContext(), textAppearance);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (visibleCount > 0) {
            // Share the parent's width evenly between the visible tabs
            int width = parent.getMeasuredWidth();
            // With a measured width of 1080 and visibleCount 3, each tab gets exactly 360; a
            // parent not yet measured yields 0.
            width /= visibleCount;
            titleView.setMaxWidth(width);
            titleView.setMinWidth(width);
        } else {
            // Without an even split, maxWidth caps the width only when positive, while minWidth
            // always applies.
            if (maxWidth > 0) {
                titleView.setMaxWidth(maxWidth);
            }
            titleView.setMinWidth(minWidth);
        }
        titleView.setTextAppearance(titleView.getContext(), textAppearance);
        if (colorEnabled) {
            titleView.setTextColor(TabTextView.createTextColorStateList(titleView.getCurrentTextColor(), textColor));
        }
        // Zero means no background resource, leaving the view's default.
        if (backgroundRes != 0) {
            titleView.setBackgroundDrawable(AppCompatResources.getDrawable(titleView.getContext(), backgroundRes));
        }
        // The width wraps the content and the height matches the parent.
        titleView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new TabTitleViewHolder(this, titleView);
    }

    protected TabTitleAdapter(ViewPager viewPager) {
        super(viewPager);
    }
}
