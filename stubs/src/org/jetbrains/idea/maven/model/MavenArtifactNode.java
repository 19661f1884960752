// Stand-in for the host IDE's Maven integration: one node of a project's dependency tree.
package org.jetbrains.idea.maven.model;

import java.util.ArrayList;
import java.util.List;

public final class MavenArtifactNode {
  private final MavenArtifactNode myParent;
  private final MavenArtifact myArtifact;
  private final MavenArtifactState myState;
  private final List<MavenArtifactNode> myDependencies = new ArrayList<>();
  private MavenArtifact myRelatedArtifact;

  public MavenArtifactNode(MavenArtifactNode parent, MavenArtifact artifact, MavenArtifactState state) {
    myParent = parent;
    myArtifact = artifact;
    myState = state;
  }

  public MavenArtifact getArtifact() {
    return myArtifact;
  }

  public MavenArtifactState getState() {
    return myState;
  }

  public MavenArtifact getRelatedArtifact() {
    return myRelatedArtifact;
  }

  public void setRelatedArtifact(MavenArtifact relatedArtifact) {
    myRelatedArtifact = relatedArtifact;
  }

  public MavenArtifactNode getParent() {
    return myParent;
  }

  public List<MavenArtifactNode> getDependencies() {
    return myDependencies;
  }
}
