/*
 * Single-method predicate that decides whether a given reflected Method is accepted.
 */
package loader;

import java.lang.reflect.Method;

public interface MethodFilter {
    boolean accept(Method origin);
}
