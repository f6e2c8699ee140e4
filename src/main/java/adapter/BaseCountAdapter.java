/*
 * Builds each page of the editor's sticker pager on demand as a RecyclerView grid filled from one
 * downloaded sticker pack, and removes it when the pager lets it go. The page view itself is the
 * key returned to the pager, which is why isViewFromObject compares by identity and destroyItem
 * can remove the key directly. getCount must not exceed the size of ImageDialogUtils.downloadList,
 * since positions index it directly.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.blend.MultiTypeAdapter;

import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

/**
 * Sticker pager of the editor: page i is a four-column grid of the stickers of pack i of
 * {@link ImageDialogUtils#downloadList}; subclasses give the page count.
 */
public abstract class BaseCountAdapter extends PagerAdapter {

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The container's context must be the EditorActivity, which is passed to MultiTypeAdapter
        // both as context and as a further argument; any other host fails this cast.
        EditorActivity activity = (EditorActivity) container.getContext();
        StickerData pack = (StickerData) ImageDialogUtils.downloadList.get(position);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        grid.setAdapter(new MultiTypeAdapter(activity, pack.getStickerPathList(), width, activity));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
