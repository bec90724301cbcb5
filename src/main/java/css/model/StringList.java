/*
 * Indexed, read-only list of strings, sized by getLength.
 */
package css.model;

public interface StringList {
  
  int getLength();
  
  String item( int i );
}
