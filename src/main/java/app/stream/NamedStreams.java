package app.stream;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamWriter;

import source.SystemIdHolder;

/**
 * Groups a stream writer and an event writer with the system id it reports as a SystemIdHolder.
 */
public class NamedStreams implements SystemIdHolder{
   private XMLStreamWriter writer;
   private XMLEventWriter eventWriter;
   private String systemId;
   
   public XMLEventWriter getEventWriter() {
      return eventWriter;
   }
   public XMLStreamWriter getWriter() {
      return writer;
   }
   @Override
   public String getSystemId() {      
      return systemId;
   }
}
