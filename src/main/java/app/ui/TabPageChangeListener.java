/*
 * Keeps the RecyclerTabLayout in step with a ViewPager: page scroll offsets move the tab indicator
 * continuously, and a page selection jumps the tabs only when the pager is idle.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.cut.erase.background.adapter.RecyclerTabLayout;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final RecyclerTabLayout tabLayout;

    public int scrollState;

    public TabPageChangeListener(RecyclerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public final void onPageSelected(int position) {
        // While dragging or settling, onPageScrolled already moves the tabs, so only an idle
        // selection change scrolls here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && tabLayout.indicatorPosition != position) {
            tabLayout.scrollToTab(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLayout.scrollToTabWithOffset(position, positionOffset, false);
    }
}
