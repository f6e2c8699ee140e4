/*
 * Caches the preview and border image views of one font row and attaches a FontItemClickListener
 * to the whole row. It keeps the adapter so that listener can reach the font list and activity.
 */
package font;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {

    public final ImageView fontImage;
    public final ImageView borderImage;
    public final FontAdapter adapter;

    public FontViewHolder(FontAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        fontImage = view.findViewById(R.id.font_item);
        borderImage = view.findViewById(R.id.ivBorder);
        view.setOnClickListener(new FontItemClickListener(this));
    }
}
