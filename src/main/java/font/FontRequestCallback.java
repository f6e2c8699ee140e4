/*
 * Receives the outcome of one downloadable-font request for a given list position. On failure it
 * shows the error code in a toast. On success it marks that position selected in the editor
 * activity's font adapter and applies the typeface to the editor's operation text. It then posts a
 * deferred editor step carrying the typeface and position to run 100 ms later.
 */
package font;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.DeferredEditorStep;
import androidx.core.provider.FontsContractCompat;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import callback.EditorCallback;

public final class FontRequestCallback extends FontsContractCompat.FontRequestCallback {
    public final FontAdapter adapter;
    public final int position;

    public FontRequestCallback(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onTypefaceRequestFailed(int error) {
        Toast.makeText(adapter.activity, "Something went wrong :" + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        EditorCallback editor = adapter.editor;
        int position = this.position;
        // The adapter refreshed here is the one held by the editor's activity, reached through the
        // editor callback rather than through the adapter field.
        FontAdapter adapter = ((EditorActivity) editor.activity).fontAdapter;
        // Stored as a string to match selectedFontIndex. The full rebind that follows moves the
        // border to this position.
        adapter.selectedFontIndex = String.valueOf(position);
        adapter.notifyDataSetChanged();
        EditorActivity.operationText.setTypeface(typeface);
        // The deferred step runs 100 ms after the typeface has been applied to the text.
        new Handler().postDelayed(new DeferredEditorStep(editor, typeface, position, 9, 0), 100);
    }
}
