package app.stream;

import javax.xml.stream.k_2;
import javax.xml.stream.m_2;

import source.SystemIdHolder;

/**
 * Groups a writer and a reader with the system id it reports as a SystemIdHolder.
 */
public class NamedStreams implements SystemIdHolder{
   private m_2 writer;
   private k_2 reader;
   private String systemId;
   
   public k_2 getReader() {
      return reader;
   }
   public m_2 getWriter() {
      return writer;
   }
   @Override
   public String getSystemId() {      
      return systemId;
   }
}
