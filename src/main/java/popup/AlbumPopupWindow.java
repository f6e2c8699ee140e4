/*
 * Shows the folder list in a full-width popup; getFolder reads folders by position. The show and
 * dismiss overrides turn arrowView so the arrow always matches whether the list is open.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DefaultMediaConfig;
import media.AlbumFolder;
import mediapicker.AlbumFolderAdapter;

/**
 * Drop-down list of the picker's album folders. The arrow next to the title turns while it is open.
 */
public class AlbumPopupWindow extends android.widget.PopupWindow {
    /**
     * Not set here. While it is null, show and dismiss leave the arrow alone.
     */
    public ImageView arrowView;
    public final AlbumFolderAdapter folderAdapter;
    public final RecyclerView listView;
    public final int maxListHeight;

    public AlbumPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 60% of the screen height; for example, 1200 px on a 2000 px display.
        this.maxListHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6);
        this.listView = new RecyclerView(activity);
        this.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.listView.setLayoutManager(new LinearLayoutManager(activity));
        this.folderAdapter = new AlbumFolderAdapter(DefaultMediaConfig.instance);
        this.listView.setAdapter(this.folderAdapter);
        setContentView(this.listView);
        // An opaque white background; PopupWindow needs a background drawable for outside touches
        // to dismiss it on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Focusable lets the popup take back presses and outside touches instead of the screen
        // behind it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public AlbumFolder getFolder(int position) {
        // Out-of-range positions, including -1 (NO_POSITION), give null instead of throwing.
        if (position < 0 || position >= this.folderAdapter.folders.size()) {
            return null;
        }
        return (AlbumFolder) this.folderAdapter.folders.get(position);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (this.arrowView != null) {
            this.arrowView.setRotation(180f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.arrowView != null) {
            this.arrowView.setRotation(0f);
        }
    }
}
