/*
 * Keeps a horizontal RecyclerView of tabs in step with a ViewPager. setUpWithAdapter takes the
 * pager from the TabPagerAdapter, puts a TabPageChangeListener on the pager and a
 * TabScrollListener on this view, then jumps to the pager's current page. From then on,
 * scrollToTabWithOffset positions the strip, stores where the indicator goes and updates the
 * adapter's selected index, and onDraw paints the indicator from indicatorPosition and
 * indicatorOffset. Before setUpWithAdapter, setCurrentItem only scrolls the strip and no tab is
 * marked selected.
 */
package com.bramerel.cut.erase.background.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.DimenUtils;
import app.ui.TabLayoutManager;
import app.ui.TabPageChangeListener;
import app.ui.TabPagerAdapter;
import app.ui.TabScrollListener;

/**
 * Horizontal strip of tabs bound to a ViewPager: it follows the pager while it pages, marks the
 * selected tab with an indicator line and, when the strip is flung, selects the tab it stops at.
 */
public class RecyclerTabLayout extends RecyclerView {
    /** The tab the indicator is under. */
    public int indicatorPosition;
    public boolean scrollEnabled = true;
    protected TabPagerAdapter tabAdapter;
    protected ViewPager viewPager;
    /** How far the pager must be dragged towards the next page before that tab is selected. */
    protected float positionThreshold = 0.6f;
    private final TabLayoutManager tabLayoutManager;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Pixels the indicator is shifted right of the tab at indicatorPosition; written by
     * scrollToTabWithOffset and read by onDraw.
     */
    private float indicatorOffset;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, and without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        // The indicator is 2 dp tall and is drawn flush with the bottom edge of the strip.
        indicatorHeight = DimenUtils.dpToPx(getContext(), 2);
        indicatorPaint.setColor(0xffffffff);
        tabLayoutManager = new TabLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(tabLayoutManager);
        setItemAnimator(null);
    }

    public void setUpWithAdapter(TabPagerAdapter adapter) {
        tabAdapter = adapter;
        viewPager = adapter.viewPager;
        // Throws after tabAdapter and viewPager are already stored, but before any listener or
        // adapter is attached.
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        setAdapter(adapter);
        addOnScrollListener(new TabScrollListener(this, tabLayoutManager));
        // Starts the strip at the page the pager already shows, with no offset.
        scrollToTab(viewPager.getCurrentItem());
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    /** Shows the page of that tab in the pager, then moves the strip to it. */
    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
            // Reads back the pager's current item rather than reusing position, because the pager
            // may have clamped the requested index.
            scrollToTab(viewPager.getCurrentItem());
        } else {
            scrollToTab(position);
        }
    }

    public void scrollToTab(int position) {
        scrollToTabWithOffset(position, 0f, false);
        if (tabAdapter != null) {
            // Unlike scrollToTabWithOffset, this always rebinds the adapter, even when the
            // selection has not changed.
            tabAdapter.selected = position;
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the tab at {@code position} in the middle of the strip, moved on by {@code offset} of
     * the way to the next one; past the threshold the next tab becomes the selected one.
     */
    public void scrollToTabWithOffset(int position, float offset, boolean fitIndicator) {
        View selected = tabLayoutManager.findViewByPosition(position);
        View next = tabLayoutManager.findViewByPosition(position + 1);
        if (selected != null) {
            int width = getMeasuredWidth();
            // start centres the tab: with a strip 1080 wide and a tab 200 wide, start is 440.
            // distance is centre-to-centre to the next tab: with a next tab 300 wide it is 100 +
            // 150 = 250. At offset 0.4 this gives scrollOffset 440 − 100 = 340 and indicatorOffset
            // 100.
            float start = (width - selected.getMeasuredWidth()) / 2f;
            // For the last tab there is no next view, so its own half width is used twice.
            float distance = selected.getMeasuredWidth() / 2f + (next == null ? selected.getMeasuredWidth() / 2f : next.getMeasuredWidth() / 2f);
            int scrollOffset = (int) (start - distance * offset);
            tabLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
            indicatorOffset = distance * offset;
        } else {
            // If the tab is not laid out yet, it is scrolled to the left edge and the indicator is
            // not shifted.
            tabLayoutManager.scrollToPositionWithOffset(position, 0);
            indicatorOffset = 0;
        }
        // With the default threshold of 0.6, offset 0.5 keeps position selected and offset 0.7
        // selects position + 1, while the indicator stays anchored at position.
        int newPosition = offset > positionThreshold ? position + 1 : position;
        // The adapter is rebound only when the selected index actually changes, so repeated calls
        // within one tab cause no full rebind.
        if (tabAdapter != null && newPosition != tabAdapter.selected) {
            tabAdapter.selected = newPosition;
            tabAdapter.notifyDataSetChanged();
        }
        indicatorPosition = position;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tab's current left edge is used, so the indicator moves with the strip. It keeps the
        // anchored tab's width rather than blending it with the next tab's, and nothing is drawn
        // when that tab is not laid out.
        View view = tabLayoutManager.findViewByPosition(indicatorPosition);
        if (view != null) {
            float left = view.getLeft() + indicatorOffset;
            canvas.drawRect(left, getHeight() - indicatorHeight, left + view.getWidth(), getHeight(), indicatorPaint);
        }
    }
}
