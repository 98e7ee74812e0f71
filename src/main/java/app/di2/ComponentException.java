/*
 * Exception whose message is passed unchanged to its n4.c_2 superclass.
 */
package app.di2;

public final class ComponentException extends n4.c_2 {
    public ComponentException(String s) {
        super(s);
    }
}
