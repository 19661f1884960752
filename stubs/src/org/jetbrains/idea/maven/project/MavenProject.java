// Stand-in for the host IDE's Maven integration: one imported pom.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenId;

public final class MavenProject {
  private final VirtualFile myFile;
  private final MavenId myMavenId;
  private final MavenId myParentId;
  private final List<MavenArtifactNode> myDependencyTree = new ArrayList<>();

  public MavenProject(VirtualFile file, MavenId mavenId, MavenId parentId) {
    myFile = file;
    myMavenId = mavenId;
    myParentId = parentId;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public MavenId getMavenId() {
    return myMavenId;
  }

  public MavenId getParentId() {
    return myParentId;
  }

  public List<MavenArtifactNode> getDependencyTree() {
    return myDependencyTree;
  }
}
