/*
 * Packs are appended to the shared cachedItems list, which this code never clears, so loading the
 * same folder twice lists every pack twice.
 */
package stickers;

import com.bramerel.cut.erase.background.Model.StickerData;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the sticker packs stored on the device: one folder per pack under the given folder, one
 * image file per sticker. Each pack becomes a StickerData in ImageUtils.cachedItems, named after
 * its folder, with its files' paths in name order and the first one as its thumbnail.
 */
public final class StickerLoader {
    public final int kind;

    public StickerLoader(int kind) {
        this.kind = kind;
    }

    public void load(String folder) {
        File[] packs = new File(folder).listFiles();
        // listFiles gives null when the folder is missing or is not a directory, so nothing is
        // loaded.
        if (packs == null) {
            return;
        }
        // Files sort by path name, so packs are added alphabetically; for example, "animals" comes
        // before "birds".
        Arrays.sort(packs);
        for (File pack : packs) {
            File[] files = pack.listFiles();
            // Plain files at the top level are not packs: listFiles gives null for them, so they
            // are skipped.
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            List<String> paths = new ArrayList<>();
            for (File file : files) {
                // Subfolders inside a pack are left out; only files count as stickers.
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
            // A folder with no files makes no pack, so every pack has a thumbnail.
            if (paths.isEmpty()) {
                continue;
            }
            StickerData data = new StickerData(pack.getName(), 0, 0, pack.getName(), "");
            data.setStickerPathList(paths);
            data.setThumbPath(paths.get(0));
            ImageUtils.cachedItems.add(data);
        }
    }
}
