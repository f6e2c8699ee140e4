/*
 * Toggles a media item in the picker's multi-selection. Items without a positive width and height
 * are rejected with a toast. If the limit is reached and the item is not selected, a dialog shows
 * a limit message worded by the first selected item's MIME type. Otherwise a selected item is
 * removed, or an unselected item whose file exists is added and marked checked. Each change calls
 * notifyDataSetChanged so every bound row redraws its check mark.
 */
package mediapicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.cut.erase.background.R;

import common.CustomDialog;
import media.MediaItem;

import java.io.File;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaItem item;
    public final MediaViewHolder holder;
    public final MediaSelectionAdapter adapter;

    public MediaItemClickListener(MediaSelectionAdapter adapter, MediaItem item, MediaViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.item.width > 0 && this.item.height > 0) {

            // The check view's selected state is set by MediaSelectionAdapter's bind from
            // selectedItems, so it serves as the current selection flag.
            boolean isSelected = this.holder.checkView.isSelected();
            int selectedCount = this.adapter.selectedItems.size();
            String selectedMimeType = "";
            if (selectedCount > 0) {
                MediaItem firstSelected = (MediaItem) this.adapter.selectedItems.get(0);
                selectedMimeType = firstSelected.mimeType;
                // An empty MIME type on the first selected item counts as "image/jpeg", so it
                // leads to the image limit message.
                if (TextUtils.isEmpty(selectedMimeType)) {
                    selectedMimeType = "image/jpeg";
                }
            }

            int maxSelectNum = this.adapter.config.maxSelectNum;
            // Example: with maxSelectNum 9 and 9 items chosen, tapping an unselected item shows
            // the dialog, while tapping a selected one still removes it.
            if (selectedCount >= maxSelectNum && !isSelected) {
                boolean isVideo;
                if (selectedMimeType != null && selectedMimeType.startsWith("video")) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }

                String message;
                Context context = this.adapter.context;
                if (isVideo) {
                    message = context.getString(R.string.picture_message_video_max_num, maxSelectNum);
                } else {
                    boolean isAudio;
                    if (selectedMimeType != null && selectedMimeType.startsWith("audio")) {
                        isAudio = true;
                    } else {
                        isAudio = false;
                    }
                    if (isAudio) {
                        message = context.getString(R.string.picture_message_audio_max_num, maxSelectNum);
                    } else {
                        message = context.getString(R.string.picture_message_max_num, maxSelectNum);
                    }
                }

                CustomDialog customDialog = new CustomDialog(context);
                TextView ok = customDialog.findViewById(R.id.btnOk);
                TextView tvTitle = customDialog.findViewById(R.id.tv_content);
                tvTitle.setText(message);
                ok.setOnClickListener(new DialogDismissListener(customDialog));
                customDialog.show();

            } else if (isSelected) {
                for (int i = 0; i < this.adapter.selectedItems.size(); i++) {
                    MediaItem cole = (MediaItem) this.adapter.selectedItems.get(i);
                    // An entry matches on equal path or equal id; only the first match is removed,
                    // then the method returns.
                    if (cole != null && !TextUtils.isEmpty(cole.path) && (cole.path.equals(this.item.path) || cole.id == this.item.id)) {
                        this.adapter.selectedItems.remove(cole);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (new File(this.item.filePath).exists()) {
                this.adapter.selectedItems.add(this.item);
                this.item.checked = true;
                this.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.adapter.activity, "App can't open this file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.adapter.context, "Please choose another image, may this image has been corrupted !", Toast.LENGTH_SHORT).show();

        }
    }
}
