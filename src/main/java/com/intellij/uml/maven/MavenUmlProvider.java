/*
 * Connects Maven project data to the diagram framework under the id "MAVEN". Each diagram gets a
 * new data model built from the project and the chosen element, plus a selection-mode presentation
 * model over its graph. Visibility and node content managers can be created fresh per call. The
 * resolver, color manager, extras and shared node content manager are fetched from
 * application-level services. One element manager belongs to each provider instance and is linked
 * back to the provider the first time it is requested.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uml.presentation.DiagramSelectionModePresentationModelImpl;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MavenUmlProvider extends BaseDiagramProvider<MavenElement> {

  /**
   * getID returns this value, so it must fit the pattern on getID; getInstance also passes it to
   * findByID.
   */
  public static final String ID = "MAVEN";

  @Pattern("[a-zA-Z0-9_-]*")
  @Override
  public @NotNull String getID() {
    return ID;
  }

  /**
   * Built with the provider but not yet linked to it; getElementManager sets the back-reference on
   * first call.
   */
  private final MavenUmlElementManager myElementManager = new MavenUmlElementManager();

  @Override
  public @NotNull MavenUmlElementManager getElementManager() {
    // The link is set only while the manager has no provider, so later calls return the same
    // manager unchanged.
    if (myElementManager.getProvider() == null) {
      myElementManager.setUmlProvider(this);
    }
    return myElementManager;
  }

  @Override
  public @NotNull MavenUmlVfsResolver getVfsResolver() {
    return ApplicationManager.getApplication().getService(MavenUmlVfsResolver.class);
  }

  @Override
  public @NotNull String getPresentableName() {
    return UmlMavenBundle.message("maven.uml.presentation");
  }

  @Override
  public @NotNull MavenUmlDataModel createDataModel(@NotNull Project project,
                                                    @Nullable MavenElement element,
                                                    @Nullable VirtualFile file,
                                                    @NotNull DiagramPresentationModel presentationModel) {
    // Only project and element reach the model; the file and presentation model are ignored, and
    // element may be null.
    return new MavenUmlDataModel(project, element);
  }

  /**
   * The unchecked result of findByID is returned as a Maven-typed provider without a check.
   */
  public static DiagramProvider<MavenElement> getInstance() {
    //noinspection unchecked
    return findByID(ID);
  }

  @Override
  public @NotNull DiagramColorManager getColorManager() {
    return ApplicationManager.getApplication().getService(MavenUmlColorManager.class);
  }

  @Override
  public @NotNull MavenUmlExtras getExtras() {
    return ApplicationManager.getApplication().getService(MavenUmlExtras.class);
  }

  @Override
  public @NotNull DiagramVisibilityManager createVisibilityManager() {
    return new MavenUmlVisibilityManager();
  }

  @Override
  public @NotNull String getActionName(boolean actionShouldBePerformedALaCopyPaste) {
    // The copy-paste flag has no effect, so both kinds of action share one name.
    return UmlMavenBundle.message("maven.uml.action.name");
  }

  @Override
  public @NotNull DiagramPresentationModel createPresentationModel(@NotNull Project project, @NotNull Graph2D graph) {
    return new DiagramSelectionModePresentationModelImpl(graph, project, this);
  }

  @Override
  public @NotNull DiagramNodeContentManager getNodeContentManager() {
    // Returns the one application-wide instance, whereas createNodeContentManager builds a new one
    // on each call.
    return ApplicationManager.getApplication().getService(MavenDiagramCategoryManager.class);
  }

  @Override
  public @NotNull DiagramNodeContentManager createNodeContentManager() {
    return new MavenDiagramCategoryManager();
  }
}
