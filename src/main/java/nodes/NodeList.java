/*
 * ArrayList of Entry that also serves as an EntryList; lookup and removal by object first reject
 * arguments that are not Entry instances.
 */
package nodes;

import java.util.ArrayList;

public final class NodeList extends ArrayList<Entry>
		implements EntryList {

	public NodeList(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public final boolean contains(Object entry) {
		// Null fails instanceof too, so a stored null is never reported as contained.
		return !(entry instanceof Entry) ? false : super.contains(entry);
	}

	@Override
	public final int indexOf(Object entry) {
		return !(entry instanceof Entry) ? -1 : super.indexOf(entry);
	}

	@Override
	public final int lastIndexOf(Object entry) {
		return !(entry instanceof Entry) ? -1 : super.lastIndexOf(entry);
	}

	@Override
	public final boolean remove(Object entry) {
		return !(entry instanceof Entry) ? false : super.remove(entry);
	}

	@Override
	public final int size() {
		return super.size();
	}
}
