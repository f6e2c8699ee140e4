package effects;

import android.graphics.Bitmap;

import filters.ImageFilter;

/** Stand-in for GPUImage's two-input lookup filter: maps each pixel through the 512x512 lookup image when one is set. */
public class PassThroughFilter extends ImageFilter {
    public Bitmap bitmap;
    public int textureId = -1;

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        Bitmap lookup = bitmap;
        if (lookup == null || lookup.isRecycled()) {
            return;
        }
        int lw = lookup.getWidth();
        int lh = lookup.getHeight();
        int[] table = new int[lw * lh];
        lookup.getPixels(table, 0, lw, 0, 0, lw, lh);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Rounds blue to one tile; GPUImage blends the two nearest tiles and applies its
            // intensity.
            int tile = ((c & 0xff) * 63 + 127) / 255;
            int x = (tile % 8) * 64 + (((c >> 16) & 0xff) * 63 + 127) / 255;
            int y = (tile / 8) * 64 + (((c >> 8) & 0xff) * 63 + 127) / 255;
            int lx = Math.min(lw - 1, x * lw / 512);
            int ly = Math.min(lh - 1, y * lh / 512);
            pixels[i] = (c & 0xff000000) | (table[ly * lw + lx] & 0x00ffffff);
        }
    }
}
