/*
 * A history entry holding either a stamp or a stroke. Each constructor sets one field and leaves
 * the other null, so readers tell the kind apart by which field is non-null.
 */
package brush;

/**
 * One entry of a drawing view's history: either a finished stroke or a magic-brush stamp.
 */
public class DrawAction {
    public final MagicStamp magicStamp;
    public final PaintedPath paintedPath;

    public DrawAction(MagicStamp magicStamp) {
        this.magicStamp = magicStamp;
        this.paintedPath = null;
    }

    public DrawAction(PaintedPath paintedPath) {
        this.magicStamp = null;
        this.paintedPath = paintedPath;
    }
}
