/*
 * Backs several pick lists with one adapter, chosen by type. Types 0 and 2 show swatches from an
 * ArrayList held in source and keep the marked swatch as text in data. Types 1, 3 and the default
 * show Category or Filter rows from the list in data and track the marked row in selectedPosition.
 * The first constructor suits the colour types and the second the list types, since each type
 * casts source, data and host differently. Category rows call setSelectedPosition on tap, and
 * colour rows forward taps to the listener as a PositionListener.
 */
package app.cutout.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.GroupViewHolder;
import helpers.RecyclerViewHelper;
import spiral.SpiralItemHolder;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Model.Filter;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // Which list is shown: 0 colors, 1 cutout categories, 2 color swatches, 3 spiral categories, else filter groups.
    public final int type;
    /**
     * For types 0 and 2 this is a mode flag, not a row: 1 means source holds colour values to tint
     * with, anything else means drawable resource ids. For the list types it is the marked row.
     */
    public int selectedPosition;
    /**
     * An ArrayList of Integer for the colour types, the Context for the list types.
     */
    public final Object source;
    /**
     * Text of the marked swatch index for the colour types, where the empty string set by the
     * first constructor marks none; the item List for the list types.
     */
    public Object data;
    public Object listener;
    
    /**
     * An Activity for the first constructor; for the second, the RecyclerView, set on attach or at
     * holder creation, whichever finds it null first.
     */
    public KeyEvent.Callback host;
    
    public MultiTypeAdapter(ArrayList color, Activity activity, int type) {
        super();
        this.type = type;
        this.data = "";
        this.source = color;
        // Starting at 1 puts both colour types in tint mode, so the list must hold colour values
        // rather than resource ids.
        this.selectedPosition = 1;
        this.host = activity;
    }
    
    /**
     * Constructor for category, spiral and filter lists. source is the Context and data the item
     * list. Selection starts at row 0, and host stays null until the adapter is attached to its list.
     */
    public MultiTypeAdapter(Context context, List categories, Object listener, int type) {
        super();
        this.type = type;
        this.selectedPosition = 0;
        this.source = context;
        this.data = categories;
        this.listener = listener;
    }
    
    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return ((ArrayList) source).size();
            case 1:
                return ((List) data).size();
            case 2:
                return ((ArrayList) source).size();
            case 3:
                return ((List) data).size();
            default:
                return ((List) data).size();
        }
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                final ColorViewHolder colorHolder = (ColorViewHolder) holder;
                // In tint mode the stroke drawable gets a LightingColorFilter with the colour as
                // both multiplier and addition, so each channel becomes channel times colour over
                // 255 plus colour, capped at 255; a pure red 0xFFFF0000 makes every pixel red 255,
                // green and blue 0, keeping alpha.
                if (selectedPosition == 1) {
                    Drawable backgroundDrawable = ((Activity) host).getResources().getDrawable(
                            R.drawable.stroke_rect1);
                    backgroundDrawable.setColorFilter(new LightingColorFilter((Integer) ((ArrayList) source).get(position), (Integer) ((ArrayList) source).get(position)));
                    colorHolder.cardView.setBackground(backgroundDrawable);
                } else {
                    // Outside tint mode each entry is used as a drawable resource id.
                    colorHolder.cardView.setBackgroundResource((Integer) ((ArrayList) source).get(position));
                }
                // A fresh listener per bind carries this row's position to the adapter's listener,
                // which must be a PositionListener.
                colorHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
            }
            break;
            case 1: {
                final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                Category category = (Category) ((List) data).get(position);
                // Row 0 always shows the favourite icon. Other rows load the thumbnail from the
                // CutOut folder when online; offline, a two-item list shows a refresh icon
                // instead, and longer lists still request the URL.
                if (position == 0) {
                    ImageDialogUtils.loadDrawableInto((Context)source,
                            ((Context)source).getResources().getDrawable(R.drawable.ic_favourite),
                            categoryHolder.image);
                } else if (ImageUtils.isNetworkConnected((Context)source)) {
                    ImageDialogUtils.loadUrlInto((Context)source, "https://assets.example/res/app/PhotoCutBack/CutOut/" + category.getThumb() + ".png", categoryHolder.image);
                } else if (((List) data).size() == 2) {
                    ImageDialogUtils.loadDrawableInto(((Context)source), ((Context)source).getResources().getDrawable(R.drawable.ic_refresh), categoryHolder.image);
                } else {
                    ImageDialogUtils.loadUrlInto((Context)source, "https://assets.example/res/app/PhotoCutBack/CutOut/" + category.getThumb() + ".png", categoryHolder.image);
                }
                // Setting the selected state on each bind keeps only the selectedPosition row
                // marked once notifyItemChanged rebinds the old and new rows.
                categoryHolder.itemView.setSelected(position == selectedPosition);
                break;
            }
            case 2: {
                colors.ColorSwatchViewHolder swatchHolder = (colors.ColorSwatchViewHolder) holder;
                // A swatch is marked when data equals its index as text, so data "4" marks row 4
                // only.
                if (((String) data).equals("")) {
                    swatchHolder.selectedImage.setVisibility(View.GONE);
                } else if (((String) data).equals(String.valueOf(position))) {
                    swatchHolder.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    swatchHolder.selectedImage.setVisibility(View.GONE);
                }
                // An entry equal to 1 shows the icon view instead of a colour, in either mode.
                if ((Integer) ((ArrayList) source).get(position) == 1) {
                    swatchHolder.iconImage.setVisibility(View.VISIBLE);
                    swatchHolder.colorImage.setVisibility(View.GONE);
                } else {
                    swatchHolder.iconImage.setVisibility(View.GONE);
                    if (selectedPosition == 1) {
                        Drawable backgroundDrawable = ((Activity) host).getResources().getDrawable(
                                R.drawable.stroke_rect);
                        backgroundDrawable.setColorFilter(new LightingColorFilter((Integer) ((ArrayList) source).get(position), (Integer) ((ArrayList) source).get(position)));
                        swatchHolder.colorImage.setImageDrawable(backgroundDrawable);
                    } else {
                        swatchHolder.colorImage.setImageResource((Integer) ((ArrayList) source).get(position));
                    }
                }
                break;
            }
            // Same as type 1 but with SpiralItemHolder and thumbnails from the Spiral folder.
            case 3: {
                final SpiralItemHolder spiralHolder = (SpiralItemHolder) holder;
                Category category = (Category) ((List) data).get(position);
                if (position == 0) {
                    ImageDialogUtils.loadDrawableInto((Context)source,
                            ((Context)source).getResources().getDrawable(R.drawable.ic_favourite),
                            spiralHolder.collageImage);
                } else if (ImageUtils.isNetworkConnected((Context)source)) {
                    ImageDialogUtils.loadUrlInto((Context)source, "https://assets.example/res/app/PhotoCutBack/Spiral/" + category.getThumb() + ".png", spiralHolder.collageImage);
                } else if (((List) data).size() == 2) {
                    ImageDialogUtils.loadDrawableInto(((Context)source), ((Context)source).getResources().getDrawable(R.drawable.ic_refresh), spiralHolder.collageImage);
                } else {
                    ImageDialogUtils.loadUrlInto((Context)source, "https://assets.example/res/app/PhotoCutBack/Spiral/" + category.getThumb() + ".png", spiralHolder.collageImage);
                }
                spiralHolder.itemView.setSelected(position == selectedPosition);
                break;
            }
            default: {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                // Filter rows show only their group name and selected state.
                Filter filter = (Filter) ((List) data).get(position);
                groupHolder.nameView.setText(filter.getGroupName());
                groupHolder.itemView.setSelected(position == selectedPosition);
                break;
            }
        }
    }
    
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // An Activity set by the first constructor stays; only a null host takes the RecyclerView.
        if (host == null) {
            host = recyclerView;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // Types 0 and 2 inflate with host cast to Activity, so they need the first
                // constructor or a host set to an Activity.
                View view = LayoutInflater.from((Activity) host).inflate(R.layout.color_adapter_item, parent, false);
                return new ColorViewHolder(view);
            }
            case 1: {
                // When host is still null at holder creation, the parent RecyclerView becomes the
                // host that setSelectedPosition later scrolls.
                if (((RecyclerView) host) == null && parent instanceof RecyclerView) {
                    KeyEvent.Callback localCallback = parent;
                    host = localCallback;
                }
                // Types 1 and 3 share the category row layout, inflated with source as the
                // Context.
                View itemView = LayoutInflater.from((Context)source).inflate(R.layout.adapter_cutout_category_item, parent, false);
                return new CategoryViewHolder(this, itemView);
            }
            case 2: {
                View view = LayoutInflater.from((Activity) host).inflate(R.layout.adapter_color_item, parent, false);
                return new colors.ColorSwatchViewHolder(this, view);
            }
            case 3: {
                if (((RecyclerView) host) == null && parent instanceof RecyclerView) {
                    KeyEvent.Callback localCallback = parent;
                    host = localCallback;
                }
                View itemView = LayoutInflater.from((Context)source).inflate(R.layout.adapter_cutout_category_item, parent, false);
                return new SpiralItemHolder(this, itemView);
            }
            default: {
                if (((RecyclerView) host) == null && parent instanceof RecyclerView) {
                    KeyEvent.Callback localCallback = parent;
                    host = localCallback;
                }
                // Filter groups use their own row layout and GroupViewHolder.
                View itemView = LayoutInflater.from((Context)source).inflate(R.layout.adapter_filter_main_cate_item, parent, false);
                return new GroupViewHolder(this, itemView);
            }
        }
    }
    
    /**
     * Types 1, 3 and default behave alike. The old row and the new row go to notifyItemChanged only when they are
     * non-negative, and the scroll happens only for a non-negative new row. A position of -1
     * therefore skips both the new-row step and the scroll. host is a RecyclerView once the adapter
     * is attached to its list.
     */
    public final void setSelectedPosition(int position) {
        switch (type) {
            case 0:
            case 2:
                // Colour lists keep selectedPosition as their mode flag; the chosen swatch is
                // marked through setFilter.
                setFilter(position);
                break;
            case 1: {
                // For example, with row 2 marked, selecting row 5 rebinds rows 2 and 5 and scrolls
                // to 5; selecting 5 again rebinds row 5 twice.
                int previousSelection = selectedPosition;
                selectedPosition = position;
                if (previousSelection >= 0) {
                    notifyItemChanged(previousSelection);
                }
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                    RecyclerViewHelper.scrollToPosition((RecyclerView) host, selectedPosition);
                }
            }
            break;
            case 3: {
                int previousSelection = selectedPosition;
                selectedPosition = position;
                if (previousSelection >= 0) {
                    notifyItemChanged(previousSelection);
                }
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                    RecyclerViewHelper.scrollToPosition((RecyclerView) host, selectedPosition);
                }
            }
            break;
            default: {
                int previousSelection = selectedPosition;
                selectedPosition = position;
                if (previousSelection >= 0) {
                    notifyItemChanged(previousSelection);
                }
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                    RecyclerViewHelper.scrollToPosition((RecyclerView) host, selectedPosition);
                }
            }
            break;
        }
    }
    
    // Stores the selected index as text and redraws the list.
    public final void setFilter(int filterId) {
        switch (type) {
            case 0:
                // For example, 4 becomes "4"; the full redraw lets every swatch compare itself
                // again, since any row may lose or gain the mark.
                data = String.valueOf(filterId);
                notifyDataSetChanged();
                break;
            default:
                data = String.valueOf(filterId);
                notifyDataSetChanged();
                break;
        }
    }
}
