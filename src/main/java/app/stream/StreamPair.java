/*
 * Holds an XMLStreamReader and an XMLEventReader side by side as a StreamHolder, and each getter
 * returns its field as stored.
 */
package app.stream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamReader;

import source.StreamHolder;

public class StreamPair implements StreamHolder {
   
   private XMLStreamReader reader;
   private XMLEventReader eventReader;
   
   public XMLEventReader getEventReader() {
      return eventReader;
   }
   public XMLStreamReader getReader() {
      return reader;
   }
}
