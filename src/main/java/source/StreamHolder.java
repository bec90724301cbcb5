package source;

/**
 * Marker type with no members of its own.
 */
public interface StreamHolder {
}
