package splashtool;

/** Marks the screen that owns the blur-splash view. */
public interface SplashListener {
}
