/*
 * Connects a RecyclerTabLayout strip to a ViewPager through TabTitleAdapter and checks that the
 * strip has one tab per pager page and that tapping a tab moves the pager to that page.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.cut.erase.background.adapter.RecyclerTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabTitleAdapterTest {

    @Test
    public void theStripHasATabPerPageAndATapShowsThatPage() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // A minimal pager adapter with three pages; only the count matters to the tab strip.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        RecyclerTabLayout strip = new RecyclerTabLayout(context);

        strip.setUpWithAdapter(new TabTitleAdapter(pager));
        // The strip is measured and laid out at a fixed 600×100 so the RecyclerView binds its tab
        // views; before layout findViewHolderForAdapterPosition would return null and the click
        // below would fail.
        strip.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 600, 100);

        assertEquals(3, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}
