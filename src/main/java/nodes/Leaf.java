/*
 * Empty subtype of Item; TreeOps.getModelFor is the only method taking it.
 */
package nodes;

public interface Leaf extends Item {

}
