/*
 * Empty subtype of Element; TreeOps takes it in createRow and getBinder.
 */
package nodes;

public interface Row extends Element {

}
