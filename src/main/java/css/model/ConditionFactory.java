/*
 * Factory contract for building selector conditions, where each method returns a condition object.
 * The attribute-style methods return this package's AttributeCondition, and every method may throw
 * CSSException.
 */
package css.model;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CombinatorCondition;
import org.w3c.css.sac.Condition;

public interface ConditionFactory {

  /**
   * Joins two conditions into one CombinatorCondition, keeping first and second apart.
   */
  CombinatorCondition createAndCondition(Condition first, Condition second)
      throws CSSException;

  /**
   * Shares its four-argument form, localName, namespaceURI, specified and value, with the
   * begin-hyphen and one-of creators below.
   */
  AttributeCondition createAttributeCondition(String localName,
      String namespaceURI,
      boolean specified,
      String value)
      throws CSSException;

  AttributeCondition createBeginHyphenAttributeCondition(String localName,
      String namespaceURI,
      boolean specified,
      String value)
      throws CSSException;

  AttributeCondition createClassCondition(String namespaceURI, String value)
      throws CSSException;

  AttributeCondition createIdCondition(String value) throws CSSException;

  /**
   * Returns LangCondition rather than AttributeCondition.
   */
  LangCondition createLangCondition(String lang) throws CSSException;

  AttributeCondition createOneOfAttributeCondition(String localName,
      String namespaceURI,
      boolean specified,
      String value)
      throws CSSException;

  AttributeCondition createPseudoClassCondition(String namespaceURI,
      String value)
      throws CSSException;
}
