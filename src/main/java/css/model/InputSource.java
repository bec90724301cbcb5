/*
 * Mutable holder for one parse source: a URI, a byte stream, an encoding and a character stream.
 * Each constructor sets at most one field and leaves the rest null, and the setters can fill in or
 * replace values afterwards.
 */
package css.model;

import java.io.InputStream;
import java.io.Reader;

public class InputSource {

  private String uri;
  private InputStream byteStream;
  private String encoding;
  private Reader characterStream;

  /**
   * Leaves all four fields null.
   */
  public InputSource() {
  }

  public InputSource(final Reader characterStream) {
    setCharacterStream(characterStream);
  }

  public InputSource(final String uri) {
    setUri(uri);
  }

  public InputStream getByteStream() {
    return byteStream;
  }

  public Reader getCharacterStream() {
    return characterStream;
  }

  public String getEncoding() {
    return encoding;
  }

  public String getUri() {
    return uri;
  }

  public void setByteStream(final InputStream byteStream) {
    this.byteStream = byteStream;
  }

  public void setCharacterStream(final Reader characterStream) {
    this.characterStream = characterStream;
  }

  public void setUri(final String uri) {
    this.uri = uri;
  }
}
