package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.mlsdk.common.MLFrame;

import hmstask.HmsTask;

/** Stand-in for Huawei HMS ML's segmentation analyzer: the foreground is the pixels that differ clearly from the border colour. */
public class MLImageSegmentationAnalyzer {
    /** Sum of the red, green and blue differences above which a pixel is foreground. */
    private static final int THRESHOLD = 60;

    public HmsTask asyncAnalyseFrame(MLFrame frame) {
        Bitmap source = frame.getPreviewBitmap();
        if (source == null || source.isRecycled()) {
            return HmsTask.forException(new IllegalArgumentException("No frame to segment"));
        }
        return HmsTask.forResult(new MLImageSegmentation(foreground(source)));
    }

    /**
     * HMS segments with a trained model; here a pixel within 60 of the border average, by summed
     * channel difference, turns transparent, e.g. border (200,200,200) and pixel (220,210,190)
     * give 20+10+10=40, so that pixel is dropped.
     */
    private static Bitmap foreground(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int x = 0; x < width; x++) {
            for (int y : new int[]{0, height - 1}) {
                int pixel = pixels[y * width + x];
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        for (int y = 1; y < height - 1; y++) {
            for (int x : new int[]{0, width - 1}) {
                int pixel = pixels[y * width + x];
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        int borderRed = (int) (red / count);
        int borderGreen = (int) (green / count);
        int borderBlue = (int) (blue / count);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int difference = Math.abs(Color.red(pixel) - borderRed) + Math.abs(Color.green(pixel) - borderGreen)
                    + Math.abs(Color.blue(pixel) - borderBlue);
            if (difference <= THRESHOLD) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
