/*
 * Composites one ARGB colour over another, channel by channel. compositeOver first works out the
 * combined alpha, then calls blendChannel for red, green and blue with that alpha as the divisor.
 */
package colors;

import android.graphics.Color;

public abstract class AlphaBlendUtils {
    public static final int NONE = 0x00000000;

    static {
        new ThreadLocal();
    }

    public static int compositeOver(int background, int foreground) {
        int foregroundAlpha = Color.alpha(foreground);
        // The result alpha is 255 minus the product of both layers' transparencies. With both
        // alphas at 128, integer arithmetic gives 255 - 127*127/255 = 255 - 63 = 192.
        int backgroundAlpha = Color.alpha(background);

        // combined alpha of both layers
        int resultAlpha = 255 - (255 - backgroundAlpha) * (255 - foregroundAlpha) / 255;

        int resultRed = blendChannel(
                Color.red(background),
                backgroundAlpha,
                Color.red(foreground),
                foregroundAlpha,
                resultAlpha
        );

        int resultGreen = blendChannel(
                Color.green(background),
                backgroundAlpha,
                Color.green(foreground),
                foregroundAlpha,
                resultAlpha
        );

        int resultBlue = blendChannel(
                Color.blue(background),
                backgroundAlpha,
                Color.blue(foreground),
                foregroundAlpha,
                resultAlpha
        );

        return Color.argb(resultAlpha, resultRed, resultGreen, resultBlue);
     }

    public static int blendChannel(
            int backgroundChannel,
            int backgroundAlpha,
            int foregroundChannel,
            int foregroundAlpha,
            int destinationAlpha) {
        // A fully transparent result returns 0 for the channel, which also keeps the division
        // below from dividing by zero.
        if (destinationAlpha == 0) {
            return 0;
        } else {
            // Weights each channel by its alpha, then divides by 255 times the result alpha. For a
            // background alpha of 0 and a foreground alpha of 255, the result alpha is 255 and
            // this gives fg*255*255/(255*255), so the foreground channel passes through unchanged.
            return (backgroundChannel * 255 * backgroundAlpha
                    + foregroundChannel * foregroundAlpha * (255 - backgroundAlpha)
            ) / (255 * destinationAlpha);
        }
    }
}
