// Stand-in for the host IDE's Maven integration: <project>/<dependencies>.
package org.jetbrains.idea.maven.dom.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class MavenDomDependencies {
  private final Element myProject;

  MavenDomDependencies(Element project) {
    myProject = project;
  }

  public List<MavenDomDependency> getDependencies() {
    List<MavenDomDependency> result = new ArrayList<>();
    for (Element dependencies : children(myProject, "dependencies")) {
      for (Element dependency : children(dependencies, "dependency")) {
        result.add(new MavenDomDependency(dependency));
      }
    }
    return result;
  }

  static List<Element> children(Element parent, String tag) {
    List<Element> result = new ArrayList<>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (tag.equals(child.getNodeName())) result.add((Element)child);
    }
    return result;
  }
}
