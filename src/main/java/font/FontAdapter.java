/*
 * Lists the fonts from FontRegistry.items as preview images and draws a border around the one
 * whose position is stored in selectedFontIndex. Clicks are handled by listeners that
 * FontViewHolder attaches. Those listeners read the activity, font list and handler kept here; the
 * click listener creates the handler lazily, and the font request callback reads editor.
 */
package font;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import core.FontRegistry;

import java.util.ArrayList;

import callback.EditorCallback;
import fontdata.FontItem;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public EditorCallback editor;
    public final Activity activity;
    public Handler handler;
    /**
     * Holds the same list object as FontRegistry.items, not a copy of it.
     */
    public final ArrayList fonts;
    /**
     * Position of the selected font, kept as a decimal string. The empty string means no font is
     * selected.
     */
    public String selectedFontIndex = "";

    public FontAdapter(Activity activity, EditorActivity editor) {
        this.handler = null;
        this.activity = activity;
        // context is the editor activity and supplies string resources. activity is used for
        // inflating rows and showing toasts.
        this.context = editor;
        this.fonts = FontRegistry.items;
    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        FontItem font = (FontItem) fonts.get(position);
        if (selectedFontIndex.equals("")) {
            holder.borderImage.setVisibility(View.GONE);
        } else {
            // The stored index is parsed on every bind. For example, "3" shows the border only on
            // position 3.
            if (position == Integer.parseInt(selectedFontIndex)) {
                holder.borderImage.setVisibility(View.VISIBLE);
            } else
                holder.borderImage.setVisibility(View.GONE);
        }
        holder.fontImage.setImageResource(font.previewResId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.font_adapter, parent, false);
        return new FontViewHolder(this, view);
    }
}
