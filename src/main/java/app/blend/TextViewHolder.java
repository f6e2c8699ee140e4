/*
 * Holds the name label and the surrounding category layout for one text-button row.
 */
package app.blend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
	public final TextView nameText;
	public final LinearLayout categoryLayout;
	public TextViewHolder(View itemView) {
		super(itemView);
		nameText = (TextView) itemView.findViewById(R.id.tvBtnName);
		categoryLayout = (LinearLayout) itemView.findViewById(R.id.llCategory);
	}
}
