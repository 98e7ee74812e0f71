/*
 * An empty set, so filtering against it hides no other package.
 */
package config

/** Packages the per-app proxy list never shows (besides the app itself); none is named in the tree. */
object ExcludedPackages {
    val packageNames: Set<String> = emptySet()
}
