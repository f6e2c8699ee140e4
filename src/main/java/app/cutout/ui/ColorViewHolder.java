/*
 * Holds one colour row and finds its card once, so each bind in MultiTypeAdapter only tints or
 * sets its background.
 */
package app.cutout.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    
    public ColorViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cvColor);
    }
}
