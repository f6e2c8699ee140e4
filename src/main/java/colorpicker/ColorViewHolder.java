/*
 * Holds the item view for one color row and caches its circle color view, which is looked up once
 * by id when the holder is created.
 */
package colorpicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import me.jfenn.colorpickerdialog.views.SelectableCircleColorView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final SelectableCircleColorView colorView;

    public ColorViewHolder(View view) {
        super(view);
        colorView = view.findViewById(R.id.color);
    }
}
