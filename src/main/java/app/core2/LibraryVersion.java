/*
 * Immutable value pairing a library name with a version string; the constructor rejects a null for
 * either one. Equality and hash both use the two fields, so instances with equal strings behave as
 * the same map key, and toString prints them in a LibraryVersion{...} form.
 */
package app.core2;

import common.EncodingUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) obj;
        if (!this.libraryName.equals(other.libraryName)) {
            return false;
        }
        return this.version.equals(other.version);
    }

    @Override
    public final int hashCode() {
        // Combines both string hashes with the multiplier 1000003, which keeps the hash consistent
        // with equals, since equals also compares both fields.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return EncodingUtils.appendWithSuffix(sb, this.version, "}");
    }
}
