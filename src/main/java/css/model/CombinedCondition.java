package css.model;

/**
 * Marker subtype of Condition with no members of its own.
 */
public interface CombinedCondition extends Condition {}
