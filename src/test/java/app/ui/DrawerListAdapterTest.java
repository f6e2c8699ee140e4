/*
 * Builds a DrawerListAdapter from two labels and two icons and checks the count, the label bound
 * into a row made for position 1 with no view to reuse, so the adapter must inflate one, and that
 * item ids equal their positions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.cut.erase.background.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerListAdapterTest {

    @Test
    public void eachRowShowsTheLabelAtItsPosition() {
        Context context = RuntimeEnvironment.getApplication();
        DrawerListAdapter adapter = new DrawerListAdapter(context, new String[]{"Home", "Share"}, new int[]{R.drawable.ic_crop, R.drawable.ic_text});

        View row = adapter.getView(1, null, new FrameLayout(context));

        assertEquals(2, adapter.getCount());
        assertEquals("Share", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(1L, adapter.getItemId(1));
    }
}
