// Stand-in for the host IDE's platform: reads an XML file with the JDK's DOM parser into the DOM type asked for.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public final class DomManager {
  public static DomManager getDomManager(Project project) {
    return new DomManager();
  }

  /**
   * Throws on failure, where IntelliJ's DomManager returns null.
   */
  public <T> DomFileElement<T> getFileElement(XmlFile file, Class<T> rootClass) {
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file.getVirtualFile().getPath())).getDocumentElement();
      return new DomFileElement<>(rootClass.getConstructor(Element.class).newInstance(root));
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read " + file.getName(), e);
    }
  }
}
