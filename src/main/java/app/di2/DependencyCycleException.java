/*
 * Reports a dependency cycle, putting the given list into the message text and keeping it in the
 * cycle field.
 */
package app.di2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di2.c_2;

public final class DependencyCycleException extends n4.c_2 {
    public final List<c_2<?>> cycle;

    public DependencyCycleException(ArrayList arrayList) {
        super("Dependency cycle detected: " + Arrays.toString(arrayList.toArray()));
        // Keeps the caller's list itself, not a copy.
        this.cycle = arrayList;
    }
}
