package tray;

/**
 * A marker interface typed by the items it is used for
 * 
 */
public interface Provider<T> {
}
