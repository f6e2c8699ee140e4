/*
 * Holds one ratio row's title text and container layout, found by resource id; unlike the other
 * holders here, it attaches no click listener itself.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class RatioViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final LinearLayout container;

    public RatioViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.ratiotitle);
        container = (LinearLayout) itemView.findViewById(R.id.llview);
    }
}
