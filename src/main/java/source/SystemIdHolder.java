/*
 * Declares a single getter, so any holder of a system id can be queried alike.
 */
package source;

/**
 * Something that reports the system id it was created with.
 */
public interface SystemIdHolder {

    String getSystemId();
}
