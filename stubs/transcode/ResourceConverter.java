package transcode;

import options.LoadOptions;
import resource.ResourceHandle;

/** Stand-in for Glide's ResourceTranscoder: wraps a resource into another. */
public interface ResourceConverter {
    ResourceHandle wrapResources(ResourceHandle resource, LoadOptions options);
}
