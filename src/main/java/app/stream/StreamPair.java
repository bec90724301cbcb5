package app.stream;

import javax.xml.stream.l_2;
import javax.xml.stream.n_2;

import source.StreamHolder;

/**
 * Holds a reader and an event reader together; getters return the stored references.
 */
public class StreamPair implements StreamHolder {
   
   private n_2 reader;
   private l_2 eventReader;
   
   public l_2 getEventReader() {
      return eventReader;
   }
   public n_2 getReader() {
      return reader;
   }
}
