package dom;

/**
 * A node of the document, as MutationEvent refers to it. No members of its own.
 */
public interface Node {
}
