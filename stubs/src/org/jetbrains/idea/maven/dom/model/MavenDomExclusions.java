// Stand-in for the host IDE's Maven integration: a dependency's <exclusions>, created with its first exclusion.
package org.jetbrains.idea.maven.dom.model;

import com.intellij.openapi.command.CommandProcessor;

import java.util.List;

import org.w3c.dom.Element;

public final class MavenDomExclusions {
  private final Element myDependency;

  MavenDomExclusions(Element dependency) {
    myDependency = dependency;
  }

  public MavenDomExclusion addExclusion() {
    List<Element> found = MavenDomDependencies.children(myDependency, "exclusions");
    Element exclusions = found.isEmpty() ? (Element)myDependency.appendChild(myDependency.getOwnerDocument().createElement("exclusions")) : found.get(0);
    CommandProcessor.CHANGED.add(myDependency.getOwnerDocument());
    return new MavenDomExclusion((Element)exclusions.appendChild(myDependency.getOwnerDocument().createElement("exclusion")));
  }
}
