package tray;

/**
 * An item with a distinguishing name
 * 
 */
public abstract class NamedItem implements
		Provider<TrayItem> {

	public String name;
	public int level;

	/**
	 * @param keyItem
	 *            A custom key for mapping this item.
	 */
	public NamedItem(String keyItem) {
		name = keyItem;
		// Every new item starts at level 2; the field is public and may change.
		level = 2;
	}
}
