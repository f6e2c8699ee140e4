package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.ConstraintHost;

/**
 * ConstraintLayout that also serves as a ConstraintHost for its subclasses.
 */
public abstract class ConstraintBaseLayout extends ConstraintLayout implements ConstraintHost {

    public static final int DEFAULT_VALUE = 0;


    protected ConstraintBaseLayout() {
        super(null,null);
    }
}
