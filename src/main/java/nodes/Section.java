/*
 * Empty subtype of Container; TreeOps takes it only in createSheaf.
 */
package nodes;

public interface Section extends Container {

}
