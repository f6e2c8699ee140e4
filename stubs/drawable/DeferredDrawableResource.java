package drawable;

import android.content.res.Resources;
import resource.ResourceHandle;

/** Stand-in for Glide's LazyBitmapDrawableResource: a bitmap resource shown as a drawable. */
public class DeferredDrawableResource implements ResourceHandle {
    public final Resources resources;
    public final ResourceHandle resource;

    public DeferredDrawableResource(Resources resources, ResourceHandle resource) {
        // Accepts nulls; Glide's constructor rejects a null argument.
        this.resources = resources;
        this.resource = resource;
    }
}
