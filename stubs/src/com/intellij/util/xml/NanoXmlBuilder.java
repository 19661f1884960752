// Stand-in for the host IDE's platform.
package com.intellij.util.xml;

import java.io.Reader;

public interface NanoXmlBuilder {
  default void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) {
  }

  default void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
  }

  default void endElement(String name, String nsPrefix, String nsURI) {
  }
}
