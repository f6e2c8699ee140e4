package zoom;

import android.view.GestureDetector;
import android.widget.ImageView;

/** Stand-in for PhotoView's PhotoViewAttacher: feeds the image view's touches to a gesture detector for its double-tap listener. */
public class ZoomHelper {
    public final GestureDetector zoomView;

    public ZoomHelper(ImageView imageView) {
        // The default listener ignores taps; PhotoViewAttacher zooms on double tap.
        zoomView = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        imageView.setOnTouchListener((v, event) -> zoomView.onTouchEvent(event));
    }
}
