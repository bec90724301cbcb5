/*
 * Marker subtype of Selector; SelectorFactory's direct-adjacent creator returns it.
 */
package css.model;

public interface DirectAdjacentSelector extends Selector {}
