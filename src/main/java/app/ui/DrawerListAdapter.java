/*
 * Feeds a list with drawer entries built from two parallel arrays: each row shows labels[i] as its
 * title and icons[i] as its image resource.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.cut.erase.background.R;

public final class DrawerListAdapter extends BaseAdapter {

    public final int[] icons;
    public final String[] labels;
    public final Context context;

    public DrawerListAdapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public final int getCount() {
        // The label array sets the count, so icons must hold at least as many entries or getView
        // fails on the missing index.
        return this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.labels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and ignores convertView; passing parent with attach set to
        // false gives the row the parent's layout params without adding it.
        final View view = inflater.inflate(R.layout.drawer_list_item, parent, false);
        final TextView textView = (TextView) view.findViewById(R.id.title);
        final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        textView.setText(this.labels[position]);
        imageView.setImageResource(this.icons[position]);
        return view;
    }
}
