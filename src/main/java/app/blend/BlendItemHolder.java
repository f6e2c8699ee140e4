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
	public final MultiTypeAdapter adapter;
	
	public final ImageView thumbImage;
	public final ImageView downloadIcon;
	public final TextView downloadProgressText;
	public final ProgressBar progressBar;
    public final RelativeLayout downloadLayout;
    public final RelativeLayout progressLayout;
    public final RelativeLayout border;
    public final FrameLayout noneLayout;
	
	/**
	 * Views are looked up once here. A layout without one of these ids leaves that field null.
	 */
	public BlendItemHolder(MultiTypeAdapter adapter, View parent) {
		super(parent);
		this.adapter = adapter;
		thumbImage = (ImageView) parent.findViewById(R.id.imgsubBg);
		downloadIcon = (ImageView) parent.findViewById(R.id.ivDownload);
		downloadProgressText = (TextView) parent.findViewById(R.id.tvDownloadPerSize);
		progressBar = (ProgressBar) parent.findViewById(R.id.progBar);
		downloadLayout = (RelativeLayout) parent.findViewById(R.id.rlDownloadBlendBG);
		progressLayout = (RelativeLayout) parent.findViewById(R.id.progressBar_Layout);
		border = (RelativeLayout) parent.findViewById(R.id.border);
		// This id comes from the appcompat R class, not the app's own R.
		noneLayout = (FrameLayout) parent.findViewById(android.support.v7.appcompat.R.id.none);
		// The listener keeps the holder rather than a position, so the position is read when the
		// click happens.
		parent.setOnClickListener(new BlendItemClickListener(this));
	}
}
