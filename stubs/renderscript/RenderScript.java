package renderscript;

import android.content.Context;

/**
 * Stand-in for RenderScript (android.renderscript): the context the blur intrinsic runs under; the work is done in plain Java.
 */
public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /**
     * Does nothing here, while RenderScript's destroy ends the context so that later calls on it
     * throw.
     */
    public void destroy() {
    }
}
