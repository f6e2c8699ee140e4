/*
 * Supplies the thumbnail tab strip for a sticker pager, with one tab per entry in the given list.
 * Each tab shows its StickerData thumbnail and is marked selected when its position equals the
 * inherited selected field. Tabs use TopTabViewHolder, whose click moves the ViewPager to that
 * tab.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import java.util.ArrayList;

public final class StickerTabAdapter extends TabPagerAdapter {

    public final ArrayList stickers;
    public final Context context;

    public StickerTabAdapter(ViewPager viewPager, Context context, ArrayList list) {
        super(viewPager);
        this.context = context;
        this.viewPager.getAdapter();
        stickers = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The count follows the list passed in, so later changes to that list need a notify call
        // to show.
        return stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopTabViewHolder viewHolder = (TopTabViewHolder) holder;
        final StickerData model = (StickerData) stickers.get(position);
        ImageDialogUtils.loadUrlInto(this.context, model.getThumbPath(), viewHolder.thumbView);
        // Selected state is set on every bind, so a recycled view never keeps the highlight of its
        // previous position.
        viewHolder.thumbView.setSelected(position == selected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_tab_view, parent, false);
        return new TopTabViewHolder(this, itemView);
    }
}
