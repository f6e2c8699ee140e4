/*
 * Carries only the host reference, typed as Object, and holds no logic.
 */
package handlers;

/**
 * Holds the editor whose filter list is applied again when the toolbar items change.
 */
public final class FilterRefreshRequest {
    public final Object host;

    public FilterRefreshRequest(Object host) {
        this.host = host;
    }
}
