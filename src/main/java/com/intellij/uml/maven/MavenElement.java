/*
 * Wraps one node of a Maven dependency tree, or a whole Maven project when no artifact node is
 * given, so it can be shown and navigated in a diagram. Children are built on demand from the
 * artifact's dependencies or from the project's dependency tree, and each child is linked back to
 * the element that created it through the parent field. Name, id, icon, color and navigation
 * target all come from the Maven id, and the MavenProjectsManager is consulted to tell workspace
 * projects apart from plain libraries.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramColors;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.ui.JBColor;
import com.intellij.util.PlatformIcons;

import icons.MavenIcons;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenArtifactState;
import org.jetbrains.idea.maven.model.MavenId;
import org.jetbrains.idea.maven.navigator.MavenNavigationUtil;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectsManager;
import org.jetbrains.idea.maven.utils.MavenArtifactScope;

/**
 * Represent maven artifact (dependency) details in the diagram
 */

@VisibleForTesting
@ApiStatus.Internal
public final class MavenElement implements Navigatable {
  /**
   * Null means this element stands for myMavenProject itself, the root of the tree; most getters
   * branch on this.
   */
  private final MavenArtifactNode myArtifact;
  private final @NotNull Project myProject;
  private final @NotNull MavenProject myMavenProject;
  /**
   * Set by the getChildren call of the element that created this one and left null for a root; it
   * takes no part in equals or hashCode.
   */
  private MavenElement parent;

  public MavenElement(@NotNull Project project, @NotNull MavenProject mavenProject, MavenArtifactNode artifact) {
    myProject = project;
    myMavenProject = mavenProject;
    myArtifact = artifact;
  }

  public boolean isProject() {
    // True whenever the Maven id belongs to a project registered in the workspace, even if this
    // element wraps an artifact node.
    return MavenProjectsManager.getInstance(myProject).findProject(getMavenId()) != null;
  }

  @NlsSafe
  public String getName() {
    return getMavenId().getArtifactId();
  }

  public List<MavenElement> getChildren() {
    // A root lists the project's whole dependency tree, while an artifact node lists only its own
    // dependencies.
    List<MavenArtifactNode> nodes = myArtifact != null ? myArtifact.getDependencies() : myMavenProject.getDependencyTree();

    List<MavenElement> children = new ArrayList<>(nodes.size());

    MavenProject mavenProject = getMavenProject();
    MavenProjectsManager manager = MavenProjectsManager.getInstance(myProject);
    // Every call builds fresh child elements. A child whose artifact is itself a workspace project
    // gets that project; otherwise it inherits this element's resolved project.
    for (MavenArtifactNode node : nodes) {
      MavenProject pr = manager.findProject(node.getArtifact());
      MavenElement mavenElement = new MavenElement(myProject, pr == null ? mavenProject : pr, node);
      mavenElement.setParent(this);
      children.add(mavenElement);
    }
    return children;
  }

  @NlsSafe
  public String getDescription() {
    MavenId id = getMavenId();
    return "<html>Group ID: <b>" + id.getGroupId() + "</b><br/>" +
           "Artifact ID: <b>" + id.getArtifactId() + "</b><br/>" +
           "Version: <b>" + id.getVersion() + "</b></html>";
  }

  public @Nullable MavenArtifactScope getScope() {
    // A root has no scope and returns null.
    return myArtifact == null ? null : MavenArtifactScope.fromString(myArtifact.getArtifact().getScope());
  }

  public String getId() {
    // A root uses the project key. An artifact id chains the display strings of all its tree
    // ancestors with "/", so artifact Y under X gives "X/Y", and one library reached along two
    // paths gets two different ids.
    return myArtifact == null ? myMavenProject.getMavenId().getKey() : id(myArtifact);
  }

  public MavenId getMavenId() {
    return myArtifact == null ? myMavenProject.getMavenId() : myArtifact.getArtifact().getMavenId();
  }

  public Icon getIcon() {
    return isProject() ? MavenIcons.MavenProject : PlatformIcons.LIBRARY_ICON;
  }

  @Override
  public void navigate(boolean requestFocus) {
    Navigatable navigatable = getNavigatable();
    if (navigatable != null) navigatable.navigate(requestFocus);
  }

  @Override
  public boolean canNavigate() {
    return true;
  }

  @Override
  public boolean canNavigateToSource() {
    return true;
  }

  public @NotNull VirtualFile getVirtualFile() {
    return myMavenProject.getFile();
  }

  public Project getProject() {
    return myProject;
  }

  private static String id(MavenArtifactNode node) {
    MavenArtifactNode parent = node.getParent();
    String id = node.getArtifact().getDisplayStringWithTypeAndClassifier();
    return parent == null ? id : id(parent) + "/" + id;
  }

  public @Nullable MavenArtifactState getState() {
    return myArtifact == null ? null : myArtifact.getState();
  }

  public MavenArtifactNode getArtifact() {
    return myArtifact;
  }

  public Color getTitleColor() {
    // The checks are ordered: a workspace project wins over a conflict, and a conflict wins over
    // test scope.
    if (isProject()) return DiagramColors.GENERALIZATION_EDGE.getDefaultColor();
    if (hasConflicts()) return JBColor.RED;
    if (isTestArtifact()) return DiagramColors.REALIZATION_EDGE.getDefaultColor();
    return JBColor.BLACK;
  }

  private boolean hasConflicts() {
    return myArtifact != null && myArtifact.getState() == MavenArtifactState.CONFLICT;
  }

  public boolean isTestArtifact() {
    return myArtifact != null && MavenArtifactScope.fromString(myArtifact.getArtifact().getScope()) == MavenArtifactScope.TEST;
  }

  public MavenProject getMavenProject() {
    // Prefers the workspace project registered for this Maven id and falls back to the project
    // given at construction.
    MavenProject project = MavenProjectsManager.getInstance(myProject).findProject(getMavenId());
    return project == null ? myMavenProject : project;
  }

  public @Nullable Navigatable getNavigatable() {
    // A project opens its own pom. A dependency is looked up in its parent's pom when the parent
    // is a project, otherwise in the parent artifact's file, and in this element's project file
    // when there is no parent.
    if (isProject()) {
      return MavenNavigationUtil.createNavigatableForPom(getProject(), getMavenProject().getFile());
    }
    else {
      MavenElement p = getParent();
      VirtualFile file = p == null ? getVirtualFile() : p.isProject() ? p.getVirtualFile() : MavenNavigationUtil.getArtifactFile(getProject(), p.getMavenId());
      if (file == null) return null;
      MavenArtifactNode artifact = getArtifact();
      // A root that is not a registered project has no dependency to point at.
      if (artifact == null) return null;
      return MavenNavigationUtil.createNavigatableForDependency(getProject(), file, artifact.getArtifact());
    }
  }

  @Override
  public String toString() {
    return getName();
  }

  public MavenElement getParent() {
    return parent;
  }

  public void setParent(MavenElement parent) {
    this.parent = parent;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MavenElement element = (MavenElement)o;
    return Objects.equals(myArtifact, element.myArtifact) && myProject.equals(element.myProject) &&
           myMavenProject.equals(element.myMavenProject);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myArtifact, myProject, myMavenProject);
  }
}
