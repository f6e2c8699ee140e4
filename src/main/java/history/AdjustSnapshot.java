package history;

import java.util.List;

/** One undo step of the editor: the adjust levels as they were when the photo was loaded. */
public final class AdjustSnapshot {
    public final List levels;

    public AdjustSnapshot(List levels) {
        this.levels = levels;
    }
}
