/*
 * Empty subtype of Item; no TreeOps method takes it as a parameter.
 */
package nodes;

public interface Group extends Item {

}
