package helpers;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Stand-in for ML Kit's Cleaner: a phantom reference with the cleanup to run. */
public class CleanupReference extends PhantomReference<Object> {
    public final Set liveReferences;
    public final Runnable cleanup;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set liveReferences, Runnable cleanup) {
        super(referent, queue);
        this.liveReferences = liveReferences;
        this.cleanup = cleanup;
    }
}
