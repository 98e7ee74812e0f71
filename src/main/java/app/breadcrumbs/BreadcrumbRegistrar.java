/*
 * Contract for accepting an a_2 breadcrumb handler through a single call.
 */
package app.breadcrumbs;

import app.breadcrumbs.a_2;

public interface BreadcrumbRegistrar {
    void registerHandler(a_2 breadcrumb);
}
