// Stand-in for the host IDE's Maven integration: one <dependency>.
package org.jetbrains.idea.maven.dom.model;

import com.intellij.util.xml.GenericDomValue;

import org.w3c.dom.Element;

public final class MavenDomDependency {
  private final Element myDependency;

  MavenDomDependency(Element dependency) {
    myDependency = dependency;
  }

  public GenericDomValue<String> getArtifactId() {
    return new GenericDomValue<>(myDependency, "artifactId");
  }

  public MavenDomExclusions getExclusions() {
    return new MavenDomExclusions(myDependency);
  }
}
