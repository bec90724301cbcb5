/*
 * Root selector type: every selector reports a short type code through getSelectorType.
 */
package css.model;

public interface Selector {

  short getSelectorType();
}
