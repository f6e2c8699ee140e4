package app.analytics;

/** Stand-in for Firebase Analytics measurement: the engine's uploader. */
public class Uploader {
}
