/*
 * Holds one sticker cell and handles its tap. The file path at the tapped position is decoded to a
 * bitmap, wrapped as an OutlineSticker and added to the editor's sticker view. The sticker list
 * then slides out and the sticker progress layout slides in. The host is cast to EditorActivity
 * for every step.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.MultiTypeAdapter;
import app.sticker.OutlineSticker;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import java.util.List;

public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView imageView;
    public final MultiTypeAdapter owner;

    public StickerViewHolder(MultiTypeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        imageView = (ImageView) itemView.findViewById(R.id.txt_vp_item_list);
        final RelativeLayout view = (RelativeLayout) itemView.findViewById(R.id.sticker_wrapper);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width and height both take a quarter of the owner's selectedPosition value, giving a
        // square cell; integer division drops any remainder, so 1000 gives 250 and 1002 also gives
        // 250.
        params.width = params.height = owner.selectedPosition / 4;
        view.setLayoutParams(params);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int position = getAdapterPosition();
        final ItemHost listener = (ItemHost) owner.host;
        // The item at the adapter position is taken as a file path; decodeFile returns null when
        // the file can't be decoded.
        final Bitmap bmp = BitmapFactory.decodeFile((String) ((List) owner.items).get(position));
        ((EditorActivity) listener).stickerView.addSticker(new OutlineSticker(new BitmapDrawable(
                ((EditorActivity) listener).getResources(), bmp), ((EditorActivity) listener).activity));
        ((EditorActivity) listener).llWrapStickerList.setAnimation(((EditorActivity) listener).slideDownAnimation);
        ((EditorActivity) listener).llWrapStickerList.setVisibility(View.GONE);
        ((EditorActivity) listener).stickerProgressLayout.setAnimation(((EditorActivity) listener).slideUpAnimation);
        ((EditorActivity) listener).stickerProgressLayout.setVisibility(View.VISIBLE);
    }
}
