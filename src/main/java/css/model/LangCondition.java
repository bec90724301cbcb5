package css.model;

/**
 * Marker subtype of Condition with no members of its own.
 */
public interface LangCondition extends Condition {}
