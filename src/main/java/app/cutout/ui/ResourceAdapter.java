/*
 * One RecyclerView adapter serves three lists, chosen by the constructor that was called: mode 0
 * for cutout resources, mode 1 for spiral resources and mode 2 for filter sub-items. Each
 * constructor flattens its categories into the shared items list in category order, so adapter
 * positions index that flat list. The first onCreateViewHolder call stores the parent RecyclerView
 * and attaches a scroll listener; setSelectedPosition and scrollToCategory later act through that
 * stored view. Binding loads thumbnails from the app's files directory or a remote host (modes 0
 * and 1) or from assets (mode 2), sets overlays, click listeners and selection, and pads category
 * edges.
 */
package app.cutout.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.CategoryScrollListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import spiral.SpiralDownloadClickListener;
import app.spiral.SpiralListener;
import spiral.SpiralLoadingHolder;
import app.ui.FilterListener;
import app.ui.FilterViewHolder;
import helpers.RecyclerViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.Model.Resource;
import com.bramerel.cut.erase.background.Model.SubCategory;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ResourceAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction (0 cutout, 1 spiral, 2 filter) and used by every switch to choose the
     * holder type and bind path.
     */
    public final int mode;
    public final Context context;

    // Shared state
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds whichever listener the constructor received (EffectCallback, SpiralListener or
     * FilterListener), so its runtime type follows mode.
     */
    public final Object listener;
    public final int spacing;
    /**
     * Set by scrollToCategory to the index of the category it last scrolled to.
     */
    public int currentIndex = 0;
    /**
     * Null until the first onCreateViewHolder call whose parent is a RecyclerView;
     * scrollToCategory does nothing while it is null.
     */
    public RecyclerView recyclerView;

    // Selection state
    public int selectedPosition = 0;
    public boolean pending;

    // ---- Cutout mode ----
    public ResourceAdapter(Context context, List<Category> effectList, EffectCallback listener) {
        this.mode = 0;
        // Starting at -1 means nothing is selected, so the first setSelectedPosition call has no
        // previous row to refresh.
        this.selectedPosition = -1;
        this.context = context;
        // Edge spacing is 5dp converted to pixels and rounded by adding 0.5 before truncating; for
        // example, density 1.5 gives 7.5 + 0.5 = 8 px, and density 3.0 gives 15.5, which truncates
        // to 15 px.
        this.spacing = (int) (context.getResources().getDisplayMetrics().density * 5 + 0.5f);
        this.listener = listener;
        // Each category's resources are appended in list order, so a category's items are
        // contiguous and follow the previous category's items.
        for (Category category : effectList) {
            items.addAll(category.getResource());
        }
    }

    // ---- Spiral mode ----
    public ResourceAdapter(Context context, List<Category> categoryList, SpiralListener listener) {
        this.mode = 1;
        this.selectedPosition = -1;
        this.context = context;
        this.spacing = (int) (context.getResources().getDisplayMetrics().density * 5 + 0.5f);
        this.listener = listener;
        for (Category category : categoryList) {
            items.addAll(category.getResource());
        }
    }

    // ---- Filter mode ----
    public ResourceAdapter(Context context, ArrayList<Filter> filterList, FilterListener listener) {
        this.mode = 2;
        // Filter mode starts with position 0 selected; that position binds as the empty tile
        // rather than as a thumbnail.
        this.selectedPosition = 0;
        this.context = context;
        this.spacing = (int) (context.getResources().getDisplayMetrics().density * 5 + 0.5f);
        this.listener = listener;
        for (Filter category : filterList) {
            // Filter items are the SubCategory entries from each Filter's sub-list, not the Filter
            // objects themselves.
            items.addAll(category.getSubList());
        }
    }

    @Override
    public int getItemCount() {
        // Every mode counts the same flattened items list.
        switch (mode) {
            default:
                return items.size();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                // Only the first call with a RecyclerView parent stores it and attaches a
                // CategoryScrollListener, so the listener is set once. The second argument is 1
                // here, 2 in spiral mode and 3 in filter mode.
                if (recyclerView == null && parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                    recyclerView.setOnScrollListener(new CategoryScrollListener(this, 1));
                }
                return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item, parent, false));
            case 1:
                if (recyclerView == null && parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                    recyclerView.setOnScrollListener(new CategoryScrollListener(this, 2));
                }
                // Spiral tiles inflate the same item layout as cutout tiles but are wrapped in a
                // different holder type.
                return new SpiralLoadingHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item, parent, false));

            default:
                if (recyclerView == null && parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                    recyclerView.setOnScrollListener(new CategoryScrollListener(this, 3));
                }
                // The filter holder receives this adapter as well as its view.
                return new FilterViewHolder(this, LayoutInflater.from(context).inflate(R.layout.adapter_filter_sub_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One cache policy is shared by every Glide request below; ALL keeps both the original and
        // the transformed image on disk.
        DiskCacheStrategy requestOptions = DiskCacheStrategy.ALL;

        switch (mode) {
            case 0:
                ResourceViewHolder viewHolder = (ResourceViewHolder) holder;
                Resource effectModel = (Resource) items.get(position);
                Log.d("resourceList : ", effectModel.getThumb() + "");
                // The local thumbnail path is <filesDir>/Cutout/<thumb>.png; when that file
                // exists, it is shown instead of the remote copy.
                File file = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Cutout/" + effectModel.getThumb() + ".png");
                // Thumbs containing "Gallery" are built-in tiles drawn from resources: position 0
                // shows the gallery icon and position 1 the colour icon.
                if (effectModel.getThumb().contains("Gallery")) {
                    if (position == 0) {
                        Drawable d = ResourceAdapter.this.context.getResources()
                                .getDrawable(R.drawable.ic_gallary);
                        ImageDialogUtils.loadDrawableInto(ResourceAdapter.this.context, d, viewHolder.bgImage);
                    } else if (position == 1) {
                        Drawable d = ResourceAdapter.this.context.getResources()
                                .getDrawable(R.drawable.ic_color);
                        ImageDialogUtils.loadDrawableInto(ResourceAdapter.this.context, d, viewHolder.bgImage);
                    }
                } else if (file.exists()) {
                    RequestBuilder<Drawable> p = Glide
                            .with(ResourceAdapter.this.context)
                            .load(file.getAbsolutePath())
                            .placeholder(ResourceAdapter.this.context.getResources().getDrawable(R.drawable.ic_placeholder_gallery))
                            .diskCacheStrategy(requestOptions);

                    // dontAnimate makes the placeholder swap straight to the loaded image without
                    // a fade.
                    p.dontAnimate().into(viewHolder.bgImage);

                } else {
                    // When there is no stored file, the same thumb name is requested from the
                    // remote Cutout folder.
                    RequestBuilder<Drawable> p = Glide
                            .with(ResourceAdapter.this.context)
                            .load("https://www.media-host.example/app/PhotoCutBack/CutOut/" + effectModel.getThumb() + ".png")
                            .placeholder(ResourceAdapter.this.context.getResources().getDrawable(R.drawable.ic_placeholder_gallery))
                            .diskCacheStrategy(requestOptions);

                    p.dontAnimate().into(viewHolder.bgImage);

                }


                File file1back = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Cutout/" + effectModel.getBack() + ".png");
                File file2front = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Cutout/" + effectModel.getFront() + ".png");
                // file3thumb resolves to the same path as file, so the overlay ends up hidden for
                // Gallery tiles or whenever the thumb is stored, and visible only when a
                // non-gallery thumb is missing.
                File file3thumb = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Cutout/" + effectModel.getThumb() + ".png");
                // The download overlay is hidden when back and thumb are both stored, for gallery
                // tiles, or when the thumb is stored. Otherwise it stays visible.
                if (file1back.exists() && file3thumb.exists()) {

                    viewHolder.downloadOverlay.setVisibility(View.GONE);
                } else if (effectModel.getThumb().contains("Gallery")) {

                    viewHolder.downloadOverlay.setVisibility(View.GONE);
                } else {
                    if (file.exists()) {

                        viewHolder.downloadOverlay.setVisibility(View.GONE);
                    } else {

                        viewHolder.downloadOverlay.setVisibility(View.VISIBLE);
                    }
                }


                // A new listener is made on every bind and captures this bind's files, model and
                // position, replacing the one set by any earlier bind of this recycled view.
                viewHolder.itemView.setOnClickListener(new DownloadClickListener(this, file1back, file3thumb, file, effectModel, position));


                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();

                // Both margins are cleared first because views are recycled; without this reset, a
                // reused view would keep the spacing from an earlier edge item.
                params.leftMargin = 0;
                params.rightMargin = 0;

                effectModel = (Resource) items.get(position);

                // Extra spacing before the first and after the last item of a category
                Category category = effectModel.getCategory();
                // The match uses identity, so only the exact objects the category returns get
                // spacing; a one-item category gets spacing on both sides.
                if (effectModel == category.leftMarginData()) {
                    params.leftMargin = spacing;
                }

                if (effectModel == category.rightMarginData()) {
                    params.rightMargin = spacing;
                }
                viewHolder.itemView.setLayoutParams(params);

                break;
            case 1:
                // Spiral binding follows the cutout path but uses the Spiral folder, the remote
                // Spiral folder, no built-in gallery tiles and blendLayout as the overlay.
                SpiralLoadingHolder viewHolder1 = (SpiralLoadingHolder) holder;
                Resource spiralModel = (Resource) items.get(position);
                Log.d("resourceList : ", spiralModel.getThumb() + "");
                File file4 = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Spiral/" + spiralModel.getThumb() + ".png");

                if (file4.exists()) {
                    RequestBuilder<Drawable> p = Glide
                            .with(ResourceAdapter.this.context)
                            .load(file4.getAbsolutePath())
                            .placeholder(ResourceAdapter.this.context.getResources().getDrawable(R.drawable.ic_placeholder_gallery))
                            .diskCacheStrategy(requestOptions);

                    p.dontAnimate().into(viewHolder1.backgroundImage);

                } else {
                    RequestBuilder<Drawable> p = Glide
                            .with(ResourceAdapter.this.context)
                            .load("https://media-host.example/app/PhotoCutBack/Spiral/" + spiralModel.getThumb() + ".png")
                            .placeholder(ResourceAdapter.this.context.getResources().getDrawable(R.drawable.ic_placeholder_gallery))
                            .diskCacheStrategy(requestOptions);

                    p.dontAnimate().into(viewHolder1.backgroundImage);

                }


                File file5back = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Spiral/" + spiralModel.getBack() + ".png");
                File file6front = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Spiral/" + spiralModel.getFront() + ".png");
                File file7thumb = new File(ResourceAdapter.this.context.getFilesDir().getAbsolutePath() + "/" + "Spiral/" + spiralModel.getThumb() + ".png");
                // As in cutout mode, file7thumb and file4 share one path, so blendLayout is
                // visible only when the thumb file is missing.
                if (file5back.exists() && file7thumb.exists()) {

                    viewHolder1.blendLayout.setVisibility(View.GONE);
                } else {
                    if (file4.exists()) {

                        viewHolder1.blendLayout.setVisibility(View.GONE);
                    } else {

                        viewHolder1.blendLayout.setVisibility(View.VISIBLE);
                    }
                }


                // The listener captures this bind's files, model and position, just as the cutout
                // listener does.
                viewHolder1.itemView.setOnClickListener(new SpiralDownloadClickListener(this, file5back, file7thumb, file4, spiralModel, position));


                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) viewHolder1.itemView.getLayoutParams();

                // The margins are reset before the edge checks for the same recycling reason as in
                // cutout mode.
                params1.leftMargin = 0;
                params1.rightMargin = 0;

                spiralModel = (Resource) items.get(position);

                Category category1 = spiralModel.getCategory();
                if (spiralModel == category1.leftMarginData()) {
                    params1.leftMargin = spacing;
                }

                if (spiralModel == category1.rightMarginData()) {
                    params1.rightMargin = spacing;
                }

                viewHolder1.itemView.setLayoutParams(params1);
                break;
            default:
                // Filter tiles read their thumbnails from bundled assets, not from files or the
                // network.
                FilterViewHolder viewHolder2 = (FilterViewHolder) holder;

                SubCategory filterModel = (SubCategory) items.get(position);


                // Position 0 is the empty tile: the image becomes INVISIBLE rather than GONE, so
                // it still takes its layout space.
                if (position == 0) {
                    viewHolder2.emptyView.setVisibility(View.VISIBLE);
                    viewHolder2.imageView.setVisibility(View.INVISIBLE);


                } else {
                    // The asset path comes from the model. The try block closes the stream, and an
                    // IOException ends the bind early, leaving this row's name, colour, selection
                    // and margins as they were.
                    try (InputStream thumbStream = ResourceAdapter.this.context.getAssets().open(filterModel.getFilterThumb())) {
                        viewHolder2.imageView.setImageDrawable(Drawable.createFromStream(thumbStream, null));
                    } catch (IOException e) {
                        return;
                    }

                    viewHolder2.emptyView.setVisibility(View.INVISIBLE);
                    viewHolder2.imageView.setVisibility(View.VISIBLE);

                }


                viewHolder2.nameView.setText(filterModel.getFilterNameShort());
                // parseColor throws IllegalArgumentException if the category colour string is not
                // a format it accepts.
                viewHolder2.nameView.setBackgroundColor(Color.parseColor(filterModel.getCategoryColor()));


                // Only the row equal to selectedPosition shows the selection marker;
                // setSelectedPosition refreshes the old and new rows so this check reruns.
                if (selectedPosition == position) {
                    viewHolder2.selectedView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.selectedView.setVisibility(View.GONE);
                }

                // The margins are reset so recycled views drop any spacing left from a previous
                // category edge.
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) viewHolder2.itemView.getLayoutParams();

                params2.leftMargin = 0;
                params2.rightMargin = 0;

                filterModel = (SubCategory) items.get(position);

                Filter filterCategory = filterModel.getFilter();

                // The match uses identity, as in the other modes, so a single-item filter group
                // gets spacing on both sides.
                if (filterModel == filterCategory.leftMarginData()) {
                    params2.leftMargin = spacing;
                }

                if (filterModel == filterCategory.rightMarginData()) {
                    params2.rightMargin = spacing;
                }

                viewHolder2.itemView.setLayoutParams(params2);
                break;
        }
    }

    /**
     * Set selected position (spiral/cutout/filter).
     */
    public void setSelectedPosition(int position) {
        // All three modes take the same path. For example, going from 2 to 5 refreshes rows 2 and
        // 5 and scrolls to 5, selecting 5 again does nothing, and passing -1 refreshes only the
        // old row without scrolling.
        switch (mode) {
            case 1:
            case 0:
            default: {
                int previous = selectedPosition;
                selectedPosition = position;
                if (previous >= 0 && previous != position) {
                    notifyItemChanged(previous);
                }
                if (selectedPosition >= 0 && previous != selectedPosition) {
                    notifyItemChanged(selectedPosition);
                    RecyclerViewHelper.scrollToPosition(recyclerView, selectedPosition);
                }
                break;
            }
        }
    }

    /**
     * Jumps to a category's first item, found with indexOf on the category's left-edge item; an
     * offset of 0 puts that item at the list's start edge.
     */
    public void scrollToCategory(Category category) {
        int scrollPosition;
        switch (mode) {
            case 0:
            default:
                scrollPosition = items.indexOf(category.leftMarginData());
                if (recyclerView != null) {
                    // The cast requires a LinearLayoutManager. currentIndex changes only when both
                    // the RecyclerView and its layout manager are present.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (layoutManager != null) {
                        currentIndex = category.getIndex();
                        // Stops any nested scroll in progress before the jump so it does not carry
                        // on after repositioning.
                        recyclerView.stopNestedScroll();
                        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                        layoutManager.setSmoothScrollbarEnabled(true);
                    }
                }
                break;
        }
    }
}
