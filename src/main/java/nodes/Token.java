package nodes;

/**
 * An opaque marker type
 * 
 */
public interface Token {

}
