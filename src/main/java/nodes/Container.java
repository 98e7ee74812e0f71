/*
 * Empty subtype of Element and parent of Branch and Section, taken by many TreeOps queries.
 */
package nodes;

public interface Container extends Element {

}
