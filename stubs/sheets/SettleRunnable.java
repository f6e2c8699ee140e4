package sheets;

import androidx.customview.widget.ViewDragHelper;

/** Stand-in for Material's BottomSheetBehavior.StateSettlingTracker: the runnable that settles a sheet. */
public class SettleRunnable {
    public boolean isPosted;
    public Object behavior;
    public ViewDragHelper dragHelper;
    public int targetState;

    /**
     * Only stores it; Material's tracker also posts the settle runnable.
     */
    public void schedule(int targetState) {
        this.targetState = targetState;
    }
}
