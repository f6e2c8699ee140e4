/*
 * Reads the GL maximum texture size once at class load and builds the shared texture backoff
 * policy from it.
 */
package gl;

import android.opengl.GLES10;

import compat.BackoffPolicy;

public abstract class GlLimits {
  public static final BackoffPolicy textureLimits;

  static {
    int[] scratch = new int[1];
    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, scratch, 0);
    int maxTextureDim = scratch[0];
    // Values below 2048, including a 0 left in the scratch array, are raised to 2048.
    if (maxTextureDim < 2048) {
      maxTextureDim = 2048;
    }
    textureLimits = new BackoffPolicy(maxTextureDim, maxTextureDim, 5, 0);
  }
}
