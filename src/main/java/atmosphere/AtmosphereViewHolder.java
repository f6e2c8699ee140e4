/*
 * Binds one row view of the atmosphere list and sends its taps to the editor. The view references
 * are looked up once here so the adapter can fill them when binding. The tap handler reads the
 * item from the owning adapter's items list and calls showAtmosphere on its host, which must be an
 * EditorActivity.
 */
package atmosphere;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import java.util.List;

/**
 * Holder for one atmosphere overlay of the editor's ATMOSPHERE tool (recycler_item): thumbnail,
 * "none" tile, download badge and progress. A tap shows that overlay (position 0 clears it).
 */
public final class AtmosphereViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final FrameLayout noneLayout;
    public final RelativeLayout downloadLayout;
    public final RelativeLayout border;
    public final ImageView downloadIcon;
    public final ProgressBar progressBar;
    public final TextView sizeText;
    public final RelativeLayout progressLayout;
    public final MultiTypeAdapter owner;

    public AtmosphereViewHolder(MultiTypeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        thumbImage = itemView.findViewById(R.id.imgsubBg);
        noneLayout = itemView.findViewById(R.id.none);
        downloadLayout = itemView.findViewById(R.id.rlDownloadBlendBG);
        border = itemView.findViewById(R.id.border);
        downloadIcon = itemView.findViewById(R.id.ivDownload);
        progressBar = itemView.findViewById(R.id.progBar);
        sizeText = itemView.findViewById(R.id.tvDownloadPerSize);
        progressLayout = itemView.findViewById(R.id.progressBar_Layout);
        itemView.setOnClickListener(v -> {
            // Read at tap time rather than bind time, so the position stays right after items
            // move.
            int position = getAdapterPosition();
            // NO_POSITION comes while the holder is being removed or rebound, and the tap is then
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Position 0 is the "none" tile and passes a null model. Other positions index items
            // directly, so items must line up with adapter positions.
            ApiModel model = position == 0 ? null : (ApiModel) ((List) owner.items).get(position);
            ((EditorActivity) owner.host).showAtmosphere(model, position);
        });
    }
}
