package css.model;

/**
 * Marker subtype of Condition with no members of its own.
 */
public interface NegativeCondition extends Condition {}
