/*
 * Adapter over the list it is given, kept by reference and not copied. Rows inflate item_more_app,
 * and Holder looks up the icon and name views once per row, so binding only fills them in.
 */
package listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.absapps.lib.utils.ApiInterface;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import java.util.List;

/** The home screen's "more apps" strip: icon and name of each app, a tap opens its store page. */
public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {
    public final Activity activity;
    public final List<ApiInterface.AppItem> apps;

    public MoreAppsAdapter(Activity activity, List<ApiInterface.AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, and the parent only
        // supplies the layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ApiInterface.AppItem app = apps.get(position);
        holder.name.setText(app.appName);
        // Icon loading is skipped when the app has no icon URL.
        if (app.appIcon != null) {
            ImageDialogUtils.loadUrlInto(activity, app.appIcon, holder.icon);
        }
        // The click listener is set on every bind, so a recycled row opens the store page of the
        // app now bound to it, by package name.
        holder.itemView.setOnClickListener(v -> ImageUtils.openStorePage(activity, app.packageName));
    }

    @Override
    public int getItemCount() {
        // The count reads the live list, so changes to it show once the adapter is notified.
        return apps.size();
    }

    /** One app of the strip. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivAppIcon);
            name = itemView.findViewById(R.id.tvAppName);
        }
    }
}
