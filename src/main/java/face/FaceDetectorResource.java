/*
 * A closeable lifecycle observer whose close runs on ON_DESTROY, so the destruction of an observed
 * lifecycle closes it.
 */
package face;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import modules.ModuleApi;

public interface FaceDetectorResource extends Closeable, LifecycleObserver, ModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
