package css.model;

/**
 * Base type of every condition the factories build and take. No members of its own.
 */
public interface Condition {}
