/*
 * Base adapter for tab strips tied to a ViewPager; selected holds the highlighted tab's index.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerAdapter extends RecyclerView.Adapter {

    public final ViewPager viewPager;
    public int selected;

    public TabPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
