/*
 * Shows an array of color ints as a RecyclerView list of selectable circles and tracks one
 * selected color by its value. Binding marks a circle selected when its color equals
 * selectedColor, and setSelectedColor notifies the rows that matched the old color and those that
 * match the new one, so only those rows rebind.
 */
package colorpicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import colorlistener.ColorPickedListener;

/** @noinspection SameParameterValue*/
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ColorPickedListener listener;
    public int[] colors;
    /**
     * Selection is kept by color value, not by position, so duplicate entries in colors are all
     * marked selected together.
     */
    public int selectedColor;

    public ColorAdapter(int... colors) {
        this.colors = colors;
    }

    @Override
    public final int getItemCount() {
        // A null array gives an empty list instead of failing.
        return colors != null ? colors.length : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.colorView.setColor(colors[position]);
        holder.colorView.setSelected(selectedColor == colors[position]);
        holder.itemView.setOnClickListener(new ColorClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colorpicker_item_color, viewGroup, false));
    }

    /**
     * Needs colors to be non-null. The first pass rebinds rows still showing the old color so they
     * draw unselected, and the second pass rebinds rows with the new color. Example: for colors
     * {red, blue} with red selected, calling with blue notifies position 0 and then position 1.
     */
    public final void setSelectedColor(int color) {
        int i;
        for (i = 0; i < colors.length; i++) {
            if (selectedColor == colors[i]) {
                notifyItemChanged(i);
            }
        }
        selectedColor = color;
        i = 0;
        while (true) {
            if (i >= colors.length) {
                return;
            }
            if (selectedColor == colors[i]) {
                notifyItemChanged(i);
            }
            i++;
        }
    }
}
