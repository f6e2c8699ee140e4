/*
 * Holds one photo row and finds its image view once, so each bind in PhotoSelectAdapter only loads
 * a path into it.
 */
package app.cutout.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    
    public PhotoViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.imgCutout);
    }
}
