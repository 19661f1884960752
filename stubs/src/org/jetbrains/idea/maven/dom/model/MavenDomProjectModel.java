// Stand-in for the host IDE's Maven integration: a pom's <project>.
package org.jetbrains.idea.maven.dom.model;

import org.w3c.dom.Element;

public final class MavenDomProjectModel {
  private final Element myProject;

  public MavenDomProjectModel(Element project) {
    myProject = project;
  }

  public MavenDomDependencies getDependencies() {
    return new MavenDomDependencies(myProject);
  }
}
