/*
 * Indexed, read-only list of Selector values, sized by getLength.
 */
package css.model;

public interface SelectorList {

  int getLength();

  Selector item(int index);
}
