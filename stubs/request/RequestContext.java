package request;

/** Stand-in for Glide's DataFetcher.DataCallback. */
public interface RequestContext {
    void onDataReady(Object data);
}
