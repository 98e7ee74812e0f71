/*
 * Declares one two-argument test over Container values, which TreeOps inherits.
 */
package nodes;

public interface Comparer {

	public boolean compare(Container b1, Container b2);
}
