package renderscript;

import android.content.Context;

/**
 * Stand-in for RenderScript's context (android.renderscript.RenderScript): the handle the blur intrinsic runs
 * under; the work itself is done in plain Java.
 */
public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
