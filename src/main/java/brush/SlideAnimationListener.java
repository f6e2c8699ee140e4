/*
 * Runs when the preview image's slide animation ends and pins the preview in place through its
 * layout params, since a view animation moves only where the view is drawn, not its layout
 * position. The preview is anchored top-left with a top margin chosen by mode. The animation is
 * cleared before the new params are applied, so the view is no longer drawn at the animated
 * offset.
 */
package brush;

import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.core.DimenUtils;

import com.bramerel.cut.erase.background.activity.cutout.splash.SplashContainerView;

/**
 * Ends a slide of the splash container's magnified preview: mode 0 after it slid to the top, mode 1
 * after it slid to the bottom. The preview is moved there for good and its animation cleared.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final SplashContainerView container;
    public final int mode;

    public SlideAnimationListener(SplashContainerView container, int mode) {
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.previewImageView.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        if (mode == 0) {
            params.topMargin = 0;
        } else {
            // Any mode other than 0 takes this branch; the margin is viewWidth less 100dp, e.g.
            // viewWidth 1080 with 100dp = 300px on a 3x screen gives 780.
            params.topMargin = container.viewWidth - DimenUtils.dpToPx(container.context, 100.0f);
        }
        container.previewImageView.clearAnimation();
        container.previewImageView.setLayoutParams(params);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
