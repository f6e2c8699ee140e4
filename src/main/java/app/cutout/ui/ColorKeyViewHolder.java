/*
 * Holds one keypad tile: it keeps the owning adapter so the click listener can reach its host,
 * finds the key label, and attaches a click listener bound to this holder.
 */
package app.cutout.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.R;

public final class ColorKeyViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter owner;
    public final TextView keyLabel;

    public ColorKeyViewHolder(MultiTypeAdapter owner, View view) {
        super(view);
        this.owner = owner;
        keyLabel = view.findViewById(R.id.tvKey);
        view.setOnClickListener(new ColorKeyClickListener(this));
    }
}
