/*
 * Runnable whose kind picks the job. Kind 1 only clears the activity's exitPressed flag. Any other
 * kind lists the bundled packs and copies each one through ImageUtils.copyAssetsToSticker.
 */
package listeners;

import android.util.Log;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.MainActivity;

import java.io.IOException;

/**
 * Home-screen tasks, by kind: 0 copies the sticker packs bundled in assets/sticker/<pack> into
 * files/Sticker/<pack> on first launch; 1 ends the back-press exit window.
 */
public final class HomeScreenTask implements Runnable {
    /** The assets folder holding one subfolder per bundled sticker pack. */
    public static final String BUNDLED_STICKERS = "sticker";

    public final MainActivity activity;
    public final int kind;

    public HomeScreenTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.exitPressed = false;
            return;
        }
        try {
            String[] packs = activity.getAssets().list(BUNDLED_STICKERS);
            // AssetManager.list can return null; then nothing is copied.
            if (packs == null) {
                return;
            }
            for (String entry : packs) {
                // Some asset managers list the files under each pack ("Basic/sticker_1.png").
                String pack = entry.split("/")[0];
                // The asset path and the target folder name are both built from the pack name, so
                // the folder matches the asset subfolder.
                ImageUtils.copyAssetsToSticker(activity, BUNDLED_STICKERS + "/" + pack, pack);
            }
        } catch (IOException e) {
            // A listing failure is logged and skips every pack, but does not stop the app.
            Log.e("HomeScreenTask", "Bundled stickers could not be listed", e);
        }
    }
}
