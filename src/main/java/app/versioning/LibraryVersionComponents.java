/*
 * Builds components that provide LibraryInfo. create wraps a LibraryVersion made at once in a
 * ConstantFactory and declares no dependencies. createWithVersionProvider declares a Context
 * dependency and uses LibraryVersionComponent to work out the version when the component is
 * created.
 */
package app.versioning;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;

import components.Component;
import components.ConstantFactory;
import components.Dependency;

public final class LibraryVersionComponents {

    public static Component<?> create(String libraryName, String version) {
        // Null name or version throws here, while the component is being built, not later when it
        // is resolved.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        // The array is empty, so LibraryInfo is the only provided interface.
        Class[] additionalInterfaces = new Class[0];
        HashSet providedInterfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet publishedEvents = new HashSet<>();
        providedInterfaces.add(LibraryInfo.class);
        Collections.addAll(providedInterfaces, additionalInterfaces);
        ConstantFactory factory = new ConstantFactory(libraryVersion, 0);
        // The provided and dependency sets are copied into new HashSets for the Component.
        return new Component<>(null, new HashSet<>(providedInterfaces), new HashSet<>(dependencies), 0, 1, factory, publishedEvents);
    }

    public static Component<?> createWithVersionProvider(String libraryName, VersionProvider<Context> versionProvider) {
        Class[] additionalInterfaces = new Class[0];
        HashSet providedInterfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet publishedEvents = new HashSet<>();
        providedInterfaces.add(LibraryInfo.class);
        // The array is empty, so this null check finds nothing to check.
        for (Class additionalInterface : additionalInterfaces) {
            if (additionalInterface == null) {
                throw new NullPointerException("Null interface");
            }
        }
        Collections.addAll(providedInterfaces, additionalInterfaces);
        Dependency contextDependency = new Dependency(1, 0, Context.class);
        // The check rejects a component that depends on an interface it provides. Here the
        // dependency is Context and the only provided interface is LibraryInfo, so it passes.
        if (providedInterfaces.contains(contextDependency.anInterface)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(contextDependency);
        // The name and provider are kept for later, so the LibraryVersion's null checks run only
        // when the factory creates it.
        LibraryVersionComponent factory = new LibraryVersionComponent(libraryName, versionProvider);
        return new Component<>(null, new HashSet<>(providedInterfaces), new HashSet<>(dependencies), 0, 1, factory, publishedEvents);
    }

    public interface VersionProvider<T> {
        /**
         * The provider always receives a Context, whatever T is.
         */
        String provideVersion(Context context);
    }
}
