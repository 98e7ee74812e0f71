/*
 * A NullPointerException subtype that adds no members of its own.
 */
package app.profile;

public final class EmptyProfileException extends NullPointerException {}
