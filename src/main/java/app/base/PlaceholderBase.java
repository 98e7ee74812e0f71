/*
 * Declares an empty final subclass of BaseHolder with no members of its own.
 */
package app.base;

import ti.BaseHolder;

public final class PlaceholderBase extends BaseHolder {
}
