/*
 * Factory contract for selectors. The combinator creators pair a Selector with a SimpleSelector,
 * and createConditionalSelector attaches a SAC Condition to a SimpleSelector. Every method may
 * throw CSSException.
 */
package css.model;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.Condition;

public interface SelectorFactory {

  CombinatorSelector createChildSelector(Selector parent, SimpleSelector child)
      throws CSSException;

  ConditionalSelector createConditionalSelector(SimpleSelector simple,
      Condition condition)
      throws CSSException;

  CombinatorSelector createDescendantSelector(Selector parent,
      SimpleSelector descendant)
      throws CSSException;

  /**
   * Takes an extra short nodeType ahead of the two selectors.
   */
  DirectAdjacentSelector createDirectAdjacentSelector(short nodeType,
      Selector child,
      SimpleSelector directAdjacent)
      throws CSSException;

  ElementSelector createElementSelector(String namespaceURI, String tagName)
      throws CSSException;

  ElementSelector createPseudoElementSelector(String namespaceURI,
      String pseudoName)
      throws CSSException;
}
