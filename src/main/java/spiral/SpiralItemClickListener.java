/*
 * Handles a tap on a category row. It selects the row in its adapter. When the adapter's listener
 * is set, it also shows the category name and scrolls the resource list to that category.
 */
package spiral;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import app.cutout.ui.MultiTypeAdapter;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import java.util.List;

public final class SpiralItemClickListener implements View.OnClickListener {

    public final SpiralItemHolder holder;

    public SpiralItemClickListener(SpiralItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int pos = holder.getAdapterPosition();
        MultiTypeAdapter adapter = holder.adapter;
        adapter.setSelectedPosition(pos);
        // The listener is cast to SpiralActivity, so the adapter has to be given that activity as
        // its listener.
        CategorySelectListener stickerSelectListener = (CategorySelectListener) adapter.listener;
        if (stickerSelectListener != null) {
            Category category = (Category) ((List) adapter.data).get(pos);
            // The category count decides below whether the offline warning applies.
            int itemCount = ((List) adapter.data).size();
            SpiralActivity activity = (SpiralActivity) stickerSelectListener;
            activity.categoryNameText.setText(category.getCategory());
            SpiralActivity.resourceAdapter.scrollToCategory(category);
            // With two categories, picking the second one offline spins the thumbnail and warns.
            if (itemCount == 2) {
                SpiralActivity self = activity.self;
                if (!ImageUtils.isNetworkConnected(self) && pos == 1) {
                    ImageView collageImage = holder.collageImage;
                    // Rotates around the image's center in pixels. fillAfter keeps the final
                    // angle, and the 500 ms run with no repeat gives a single turn from 30 to 360
                    // degrees.
                    Animation anim = new RotateAnimation(30.0F, 360.0F, collageImage.getWidth() / 2, collageImage.getHeight() / 2);
                    anim.setFillAfter(true);
                    anim.setRepeatCount(0);
                    anim.setDuration(500L);
                    collageImage.startAnimation(anim);
                    Toast.makeText(self, activity.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
