/*
 * Callback with two severities for reporting CSSParseException; both methods may throw
 * CSSException.
 */
package css.model;

import org.w3c.css.sac.CSSException;
import org.w3c.css.sac.CSSParseException;

public interface ErrorHandler {

  void error(CSSParseException exception) throws CSSException;

  void fatalError(CSSParseException exception) throws CSSException;
}
