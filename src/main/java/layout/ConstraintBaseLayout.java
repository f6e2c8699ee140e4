/*
 * An abstract ConstraintLayout that also implements ConstraintHost. Its constructor only forwards
 * the context and XML attributes, and DEFAULT_VALUE is zero.
 */
package layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.ConstraintHost;

public abstract class ConstraintBaseLayout extends ConstraintLayout implements ConstraintHost {

    public static final int DEFAULT_VALUE = 0;


    protected ConstraintBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
