// Stand-in for the host IDE's platform: when a command ends, every XML document it changed is written back to its file.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

import java.io.File;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class CommandProcessor {
  public static final Set<Document> CHANGED = new LinkedHashSet<>();

  public static CommandProcessor getInstance() {
    return new CommandProcessor();
  }

  /**
   * Unlike the platform's, this writes each changed document to disk after the command and empties
   * the set even if writing fails.
   */
  public void executeCommand(Project project, Runnable command, String name, Object groupId) {
    command.run();
    try {
      for (Document document : CHANGED) {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(new File(URI.create(document.getDocumentURI()))));
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot save the command's changes", e);
    }
    finally {
      CHANGED.clear();
    }
  }
}
