/*
 * Checks under Robolectric that ConstraintBaseLayout can be subclassed, built with a null
 * AttributeSet, and lays out a child at the size the child asked for.
 */
package layout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintBaseLayoutTest {

    @Test
    public void aSubclassIsMadeAndLaysOutItsChild() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintBaseLayout layout = new ConstraintBaseLayout(context, null) {
        };
        View child = new View(context);
        layout.addView(child, new ConstraintLayout.LayoutParams(40, 20));

        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Sizes are only assigned during layout, so without this call getWidth would still return
        // 0; the 40 px child fits inside the exact 200 px width.
        layout.layout(0, 0, 200, 100);

        assertEquals(context, layout.getContext());
        assertEquals(40, child.getWidth());
    }
}
