package app.stream;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamWriter;

import source.SystemIdHolder;

/**
 * Groups a writer and a reader with the system id it reports as a SystemIdHolder.
 */
public class NamedStreams implements SystemIdHolder{
   private XMLStreamWriter writer;
   private XMLEventWriter reader;
   private String systemId;
   
   public XMLEventWriter getReader() {
      return reader;
   }
   public XMLStreamWriter getWriter() {
      return writer;
   }
   @Override
   public String getSystemId() {      
      return systemId;
   }
}
