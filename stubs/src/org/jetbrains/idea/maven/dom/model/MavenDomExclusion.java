// Stand-in for the host IDE's Maven integration: one <exclusion>.
package org.jetbrains.idea.maven.dom.model;

import com.intellij.util.xml.GenericDomValue;

import org.w3c.dom.Element;

public final class MavenDomExclusion {
  private final Element myExclusion;

  MavenDomExclusion(Element exclusion) {
    myExclusion = exclusion;
  }

  public GenericDomValue<String> getArtifactId() {
    return new GenericDomValue<>(myExclusion, "artifactId");
  }

  public GenericDomValue<String> getGroupId() {
    return new GenericDomValue<>(myExclusion, "groupId");
  }
}
