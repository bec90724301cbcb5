package content;

/**
 * Marker type with no members of its own.
 */
public interface Item {
}
