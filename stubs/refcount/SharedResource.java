package refcount;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for ML Kit's ModelResource: a reference-counted resource. */
public class SharedResource {
    public final Object refCount = new AtomicInteger();
    public final Object active = new AtomicBoolean();

    public void release() {
    }
}
