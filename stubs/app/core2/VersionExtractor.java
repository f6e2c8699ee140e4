package app.core2;

/** Stand-in for Firebase's LibraryVersionComponent.VersionExtractor. */
public interface VersionExtractor {
}
