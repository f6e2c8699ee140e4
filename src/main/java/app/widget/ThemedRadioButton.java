/*
 * Radio button that can tint its button with colors taken from the current Material theme rather
 * than a fixed tint. The constructor wraps the context in the theme overlay, applies any explicit
 * tint from the attributes and reads the theme-colors flag. On attach, the theme tint is applied
 * only when the flag is set and no tint exists yet, so an explicit tint keeps priority at that
 * point. The theme tint list is built once on first use and then reused.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.resources.MaterialResources;

import com.google.android.material.color.MaterialColors;

import com.bramerel.cut.erase.background.R;

import androidx.core.widget.CompoundButtonCompat;


public final class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * A negative state means the state is absent. The rows match the colors array order: enabled
     * and checked, enabled and unchecked, then the two disabled cases.
     */
    public static final int[][] CHECKED_STATE_SETS = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Cached after the first build; the colors resolved then are not looked up again if the theme
     * changes later.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context themedContext = this.getContext();
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 holds the button tint, index 1 the use-material-theme-colors flag.
        if (array.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, array, 0));
        }

        this.useMaterialThemeColors = array.getBoolean(1, false);
        array.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int[] colors = new int[4];
            int activated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each color layers a theme color over the surface color at an alpha: the full
            // activated color when checked, 54% on-surface when unchecked, and 38% on-surface for
            // both disabled states.
            colors[0] = MaterialColors.layer(surface, activated, 1.0f);
            colors[1] = MaterialColors.layer(surface, onSurface, 0.54f);
            colors[2] = MaterialColors.layer(surface, onSurface, 0.38f);
            colors[3] = MaterialColors.layer(surface, onSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(CHECKED_STATE_SETS, colors);
        }

        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            if (CompoundButtonCompat.getButtonTintList(this) == null) {
                this.setUseMaterialThemeColors(true);
                return;
            }
        }

    }

    /**
     * Turning the flag off clears the button tint completely, including a tint that came from
     * attributes, and does not restore it.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }

    }
}
