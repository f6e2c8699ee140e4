/*
 * Looks up its three image views once from the row layout and routes taps to the adapter's
 * listener. That listener must be a PositionListener, since it is cast on every click.
 */
package colors;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cutout.ui.MultiTypeAdapter;
import app.cutout.ui.PositionListener;

import com.bramerel.cut.erase.background.R;

/**
 * Row of a colour swatch list (adapter type 2): the colour, the icon shown instead of it for a
 * placeholder entry, and the mark of the chosen swatch. A tap goes to the adapter's listener.
 */
public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView colorImage;
    public final ImageView iconImage;
    public final ImageView selectedImage;

    public ColorSwatchViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        colorImage = itemView.findViewById(R.id.imgSwatchColor);
        iconImage = itemView.findViewById(R.id.imgSwatchIcon);
        selectedImage = itemView.findViewById(R.id.imgSwatchSelected);
        // The position is read at tap time, so for a row being removed it can be
        // RecyclerView.NO_POSITION (-1); the listener receives that value as it is.
        itemView.setOnClickListener(v -> ((PositionListener) adapter.listener).onItemSelected(getAdapterPosition()));
    }
}
