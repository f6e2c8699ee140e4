/*
 * Feeds a RecyclerView with one of two row kinds, fixed by the constructor used: the two-argument
 * one makes blend-mode name rows with the context as index listener, the three-argument one makes
 * aspect-ratio rows. Each bind colours and selects the row matching selectedValue and attaches a
 * fresh click listener bound to that position.
 */
package app.blend;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.Model.AspectRatio;
import com.bramerel.cut.erase.background.R;

import app.ui.RatioClickListener;
import app.ui.RatioViewHolder;

import java.util.List;

/**
 * Horizontal list of short choices: the blend-mode names of the blend screen, or the crop aspect
 * ratios of the editor, clipboard and crop screens. The chosen row is shown highlighted.
 */
public final class RatioAdapter extends RecyclerView.Adapter {
    /** Row kinds: blend-mode names (TextViewHolder) or aspect ratios (RatioViewHolder). */
    public static final int KIND_BLEND_MODE = 0;
    public static final int KIND_RATIO = 1;

    public final int kind;
    public final Context context;
    public final List items;
    public final Object indexListener;
    /**
     * The chosen position kept as text; "0" highlights the first row before any choice is made.
     */
    public String selectedValue = "0";

    public RatioAdapter(Context context, List items) {
        this.kind = KIND_BLEND_MODE;
        this.context = context;
        this.items = items;
        this.indexListener = context;
    }

    public RatioAdapter(Context context, List items, Object indexListener) {
        this.kind = KIND_RATIO;
        this.context = context;
        this.items = items;
        this.indexListener = indexListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedValue = String.valueOf(position);
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A value that matches no position, such as "-1", leaves no row highlighted.
        boolean selected = this.selectedValue.equals(String.valueOf(position));
        int textColor = selected ? this.context.getResources().getColor(R.color.colorAccent) : Color.WHITE;
        if (this.kind == KIND_BLEND_MODE) {
            TextViewHolder row = (TextViewHolder) holder;
            row.nameText.setText((String) this.items.get(position));
            row.nameText.setTextColor(textColor);
            row.categoryLayout.setSelected(selected);
            // A new listener per bind captures the position this row shows now, since holders are
            // reused for other positions.
            row.itemView.setOnClickListener(new BlendModeClickListener(this, position));
        } else {
            RatioViewHolder row = (RatioViewHolder) holder;
            row.titleView.setText(((AspectRatio) this.items.get(position)).getName());
            row.titleView.setTextColor(textColor);
            row.container.setSelected(selected);
            row.itemView.setOnClickListener(new RatioClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (this.kind == KIND_BLEND_MODE) {
            return new TextViewHolder(inflater.inflate(R.layout.adapter_blend_mode_item, parent, false));
        }
        return new RatioViewHolder(inflater.inflate(R.layout.adapter_ratio_item, parent, false));
    }
}
