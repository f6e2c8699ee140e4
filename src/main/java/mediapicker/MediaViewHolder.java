/*
 * Holds a grid cell's thumbnail and check view; the check view's selected state is set by
 * MediaSelectionAdapter and read by MediaItemClickListener.
 */
package mediapicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView checkView;

    public MediaViewHolder(View v) {

        super(v);

        this.thumbnail = v.findViewById(R.id.ivThumb);
        this.checkView = v.findViewById(R.id.check);
    }
}
