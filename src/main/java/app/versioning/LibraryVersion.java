/*
 * Immutable library name/version pair. The constructor rejects null for either field. equals
 * matches any LibraryInfo with the same name and version, and hashCode mixes the hashes of both
 * fields.
 */
package app.versioning;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }

    public LibraryVersion(String libraryName, String version) {
        // The null check throws NullPointerException with the field's name as soon as the object
        // is built.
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
    @Nonnull
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LibraryInfo implementation, not only LibraryVersion, and compares
        // through its getters.
        if (o instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) o;
            return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003 and multiplied by 1000003, with int overflow
        // wrapping. The result is XORed with the version hash, so equal pairs give equal hashes.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }
}
