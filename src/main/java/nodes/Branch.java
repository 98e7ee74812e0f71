/*
 * Empty subtype of Container; TreeOps takes it in createNode, isExpanded and isClosable.
 */
package nodes;

public interface Branch extends Container {

}
