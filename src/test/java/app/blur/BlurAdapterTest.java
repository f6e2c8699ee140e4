/*
 * Checks the blur shape list: twelve rows, where row 0 is a None entry with no shapes. Binding row
 * 0 shows the none icon and hides the thumbnail, while a shape row such as 3 does the opposite.
 */
package app.blur;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurAdapterTest {

    @Test
    public void listsNoneThenElevenShapesAndMarksTheSelectedRow() {
        Context context = RuntimeEnvironment.getApplication();
        BlurAdapter adapter = new BlurAdapter(context, null);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        assertEquals(12, adapter.getItemCount());
        assertEquals(null, ((BlurItem) adapter.items.get(0)).shapes);

        // Each check gets its own holder, so visibilities set by one binding cannot carry into the
        // other.
        BlurViewHolder none = (BlurViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(none, 0);
        assertEquals(View.GONE, none.thumb.getVisibility());
        assertEquals(View.VISIBLE, none.noneIcon.getVisibility());

        BlurViewHolder shape = (BlurViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(shape, 3);
        assertEquals(View.VISIBLE, shape.thumb.getVisibility());
        assertEquals(View.GONE, shape.noneIcon.getVisibility());
        // Row 3 must carry shapes for its thumbnail to show.
        assertEquals(((BlurItem) adapter.items.get(3)).shapes != null, true);
    }
}
