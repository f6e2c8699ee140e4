/*
 * Handles a tap on a category row: it moves the adapter's selection to the tapped row and, when
 * the adapter has a listener, shows the category name on the effect screen and scrolls the static
 * resource list to that category. In a list of exactly two categories with no network, tapping row
 * 1 also spins the row image and shows a check-internet toast.
 */
package app.cutout.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

import java.util.List;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryViewHolder holder;
    
    public CategoryItemClickListener(CategoryViewHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // The adapter position follows the row's current place in the list, so the Category read
        // from data at this index matches what the row shows.
        int position = holder.getAdapterPosition();
        holder.adapter.setSelectedPosition(position);
        if (holder.adapter.listener != null) {
            Category category = (Category) ((List) holder.adapter.data).get(position);
            int size = ((List) holder.adapter.data).size();
            EffectActivity activity = (EffectActivity) ((EffectCallback) holder.adapter.listener);
            activity.categoryNameText.setText(category.getCategory());
            EffectActivity.resourceAdapter.scrollToCategory(category);
            if (size == 2) {
                Context context = activity.context;
                if (!ImageUtils.isNetworkConnected(context) && position == 1) {
                    View view = holder.image;
                    // The pivot is half the view's width and height in pixels, by integer
                    // division: a 101 by 80 image turns about (50, 40), from 30 to 360 degrees
                    // over 500 ms.
                    Animation rotateAnimation = new RotateAnimation(30.0f, 360.0f, view.getWidth() / 2, view.getHeight() / 2);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setRepeatCount(0);
                    rotateAnimation.setDuration(500);
                    view.startAnimation(rotateAnimation);
                    Toast.makeText(context, activity.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
