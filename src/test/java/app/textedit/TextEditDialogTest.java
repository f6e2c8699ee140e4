/*
 * Shows a TextEditDialog in a bare FragmentActivity and checks how typed text flows into its style
 * and a shared preview TextView, and which callback the done and cancel buttons fire. Each
 * callback appends to results, the style object for apply and the string "cancel" for cancel, so a
 * test reads both which path ran and how often.
 */
package app.textedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextEditDialogTest {
    private FragmentActivity activity;
    private TextView preview;
    private TextEditDialog dialog;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        preview = new TextView(activity);
        // The preview is a static field, so it is set before the dialog is shown and cleared in
        // tearDown to keep one test's view out of the next.
        TextEditDialog.previewView = preview;
        dialog = new TextEditDialog();
        dialog.callback = new TextEditCallback() {
            @Override
            public void onApply(TextStyle style) {
                results.add(style);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "e");
        // Idling lets the fragment transaction commit and the dialog build its views; editText and
        // the buttons are used only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        TextEditDialog.previewView = null;
    }

    @Test
    public void typedTextReachesPreviewAndDoneAppliesTheStyle() {
        dialog.editText.setText("Hello");

        // No looper idle is needed here: setting the text updates the style and the preview at
        // once.
        assertEquals("Hello", dialog.style.text);
        assertEquals("Hello", preview.getText().toString());

        dialog.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // assertSame shows the callback receives the dialog's own style object, not a copy.
        assertSame(dialog.style, results.get(0));
        assertEquals("Hello", ((TextStyle) results.get(0)).text);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("e"));
    }

    @Test
    public void doneWithoutTextCancels() {
        dialog.doneButton.performClick();

        assertEquals(1, results.size());
        assertEquals("cancel", results.get(0));
    }

    @Test
    public void cancelPutsBackTheTextTheDialogOpenedWith() {
        dialog.editText.setText("Draft");

        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog opened on empty text, so cancel puts the preview and the style back to the
        // empty string rather than "Draft".
        assertEquals("", preview.getText().toString());
        assertEquals("", dialog.style.text);
        assertEquals("cancel", results.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("e"));
    }

    @Test
    public void newTextStartsFromTheDefaultStyle() {
        assertEquals(true, dialog.isNewStyle);
        // Text size is in pixels; dividing by scaledDensity turns it back to sp, so a fresh style
        // starts at 30 sp within 0.01.
        assertEquals(30.0f, preview.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
