// Stand-in for the host IDE's platform: the JDK's SAX parser feeding a NanoXmlBuilder.
package com.intellij.util.xml;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class NanoXmlUtil {
  public static void parse(InputStream input, NanoXmlBuilder builder) {
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(input, new DefaultHandler() {
        private final StringBuilder myText = new StringBuilder();
        private Locator myLocator;

        @Override
        public void setDocumentLocator(Locator locator) {
          myLocator = locator;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
          flush();
          // Passes the qualified name with its prefix, and no namespace prefix, system ID or
          // attributes; NanoXML splits the prefix off and also reports attributes.
          builder.startElement(qName, null, uri, null, myLocator.getLineNumber());
        }

        @Override
        public void characters(char[] ch, int start, int length) {
          myText.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
          flush();
          builder.endElement(qName, null, uri);
        }

        private void flush() throws SAXException {
          if (myText.isEmpty()) return;
          String text = myText.toString();
          myText.setLength(0);
          try {
            builder.addPCData(new StringReader(text), null, myLocator.getLineNumber());
          }
          catch (Exception e) {
            throw new SAXException(e);
          }
        }
      });
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot parse the XML", e);
    }
  }
}
