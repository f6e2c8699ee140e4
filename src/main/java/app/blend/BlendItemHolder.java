/*
 * Holds the views of one row in the shared recycler_item layout for blend items. It keeps the
 * owning adapter so the click listener can reach the item list and the host. Each holder attaches
 * its own BlendItemClickListener when it is created.
 */
package app.blend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class BlendItemHolder extends RecyclerView.ViewHolder {
	/**
	 * Read by BlendItemClickListener to reach the item list and the host activity.
	 */
	public final MultiTypeAdapter adapter;
	
	public final ImageView thumbImage;
	public final ImageView downloadIcon;
	public final TextView downloadProgressText;
	public final ProgressBar progressBar;
    public final RelativeLayout downloadLayout;
    public final RelativeLayout progressLayout;
    public final RelativeLayout border;
    public final FrameLayout noneLayout;
	
	public BlendItemHolder(MultiTypeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		thumbImage = (ImageView) itemView.findViewById(R.id.imgsubBg);
		downloadIcon = (ImageView) itemView.findViewById(R.id.ivDownload);
		downloadProgressText = (TextView) itemView.findViewById(R.id.tvDownloadPerSize);
		progressBar = (ProgressBar) itemView.findViewById(R.id.progBar);
		downloadLayout = (RelativeLayout) itemView.findViewById(R.id.rlDownloadBlendBG);
		progressLayout = (RelativeLayout) itemView.findViewById(R.id.progressBar_Layout);
		border = (RelativeLayout) itemView.findViewById(R.id.border);
		// This id comes from the appcompat R class, not the app's own R.
		noneLayout = (FrameLayout) itemView.findViewById(androidx.appcompat.R.id.none);
		itemView.setOnClickListener(new BlendItemClickListener(this));
	}
}
