package app.blend;

/**
 * Host of the blend-mode list: the screen whose top layer a tapped mode is applied to.
 */
public interface ProgressCallback {
}
