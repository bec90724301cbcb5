/*
 * Read-only token accessors. getNextLexicalUnit and getParameters each return further LexicalUnit
 * values, which forms linked chains.
 */
package css.model;

public interface LexicalUnit {

  String getDimensionUnitText();

  float getFloatValue();

  String getFunctionName();

  int getIntegerValue();

  short getLexicalUnitType();

  LexicalUnit getNextLexicalUnit();

  LexicalUnit getParameters();

  String getStringValue();
}
