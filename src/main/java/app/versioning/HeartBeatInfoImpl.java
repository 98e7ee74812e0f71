/*
 * Builds a user-agent string from library name/version pairs. The initial set is formatted once at
 * construction. Each getUserAgent call appends whatever versions the controller has registered by
 * then. For example, initial {a 1.0, b 2.0} with registered {c 3} gives "a/1.0 b/2.0 c/3"; the
 * order within each part follows the set's iteration order.
 */
package app.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class HeartBeatInfoImpl implements HeartBeatInfo {

    public final String libraryVersions;

    public final HeartBeatController controller;


    @Override
    public final String getUserAgent() {

        Set<LibraryInfo> currentRegisteredVersions;
        // Reads the controller's set while holding that set's monitor.
        synchronized (controller.registeredVersions) {
            currentRegisteredVersions = Collections.unmodifiableSet(controller.registeredVersions);
        }

        // With nothing registered, the string is the initial part alone, with no trailing space.
        if (currentRegisteredVersions.isEmpty()) {
            return libraryVersions;
        } else {
            Set<LibraryInfo> registeredVersions;
            synchronized (controller.registeredVersions) {
                registeredVersions = Collections.unmodifiableSet(controller.registeredVersions);
            }
            // A single space joins the fixed part to the registered part.
            return libraryVersions + ' ' + formatLibraryVersions(registeredVersions);
        }
    }

    public HeartBeatInfoImpl(Set<LibraryInfo> initialLibraryVersions, HeartBeatController controller) {
        this.libraryVersions = formatLibraryVersions(initialLibraryVersions);
        this.controller = controller;
    }

    public static String formatLibraryVersions(Set<LibraryInfo> infos) {

        StringBuilder builder = new StringBuilder();

        for (Iterator<LibraryInfo> iterator = infos.iterator(); iterator.hasNext(); ) {
            LibraryInfo info = iterator.next();
            // Format the library information as sdk-name/version.
            builder.append(info.getLibraryName()).append('/').append(info.getVersion());
            // The separator is written only between entries, so an empty set gives "" and one
            // entry gives "name/version".
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }
}
