/*
 * Marker subtype of SimpleSelector; SelectorFactory returns it for conditional selectors.
 */
package css.model;

public interface ConditionalSelector extends SimpleSelector {}
