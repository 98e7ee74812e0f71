/*
 * Component factory that computes a library's version when the component is created. It asks the
 * VersionProvider for the version, using the Context taken from the container, and returns it as a
 * LibraryVersion under the fixed name.
 */
package app.versioning;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;

    public final LibraryVersionComponents.VersionProvider versionProvider;

    /**
     * 提供平台元件版本号
     */
    @Override
    public final Object create(ComponentContainer container) {
        // The container must be able to supply a Context; createWithVersionProvider declares that
        // dependency. A null version makes the LibraryVersion constructor throw.
        String actualVersion = versionProvider.provideVersion(container.get(Context.class));
        return new LibraryVersion(libraryName, actualVersion);
    }

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }
}
