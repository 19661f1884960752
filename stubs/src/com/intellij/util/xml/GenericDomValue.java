// Stand-in for the host IDE's platform: the text of one child element, which setValue creates when it is missing.
package com.intellij.util.xml;

import com.intellij.openapi.command.CommandProcessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class GenericDomValue<T> {
  private final Element myParent;
  private final String myTag;

  public GenericDomValue(Element parent, String tag) {
    myParent = parent;
    myTag = tag;
  }

  public T getValue() {
    Element element = find();
    //noinspection unchecked
    return element == null ? null : (T)element.getTextContent();
  }

  /**
   * A null value becomes the text "null"; IntelliJ clears the value instead.
   */
  public void setValue(T value) {
    Element element = find();
    if (element == null) element = (Element)myParent.appendChild(myParent.getOwnerDocument().createElement(myTag));
    element.setTextContent(String.valueOf(value));
    CommandProcessor.CHANGED.add(myParent.getOwnerDocument());
  }

  private Element find() {
    for (Node child = myParent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (myTag.equals(child.getNodeName())) return (Element)child;
    }
    return null;
  }
}
