/*
 * Subtype of the SAC Condition with no added members; ConditionFactory returns it.
 */
package css.model;

import org.w3c.css.sac.Condition;

public interface LangCondition extends Condition {}
