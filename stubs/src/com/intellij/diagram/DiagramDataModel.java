// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;

import java.util.Collection;

public abstract class DiagramDataModel<T> {
  private final Project myProject;
  private final DiagramProvider<T> myProvider;
  private DiagramVisibilityManager myVisibilityManager;
  private DiagramNodeContentManager myContentManager;
  DiagramBuilder myBuilder;

  protected DiagramDataModel(Project project, DiagramProvider<T> provider) {
    myProject = project;
    myProvider = provider;
  }

  public Project getProject() {
    return myProject;
  }

  public DiagramBuilder getBuilder() {
    return myBuilder;
  }

  public DiagramVisibilityManager getVisibilityManager() {
    if (myVisibilityManager == null) myVisibilityManager = myProvider.createVisibilityManager();
    return myVisibilityManager;
  }

  public DiagramNodeContentManager getNodeContentManager() {
    if (myContentManager == null) myContentManager = getOrCreateContentManager(myProvider);
    return myContentManager;
  }

  protected <P> DiagramNodeContentManager getOrCreateContentManager(DiagramProvider<P> provider) {
    return provider.createNodeContentManager();
  }

  public abstract Collection<? extends DiagramNode<T>> getNodes();

  public abstract Collection<? extends DiagramEdge<T>> getEdges();

  public abstract String getNodeName(DiagramNode<T> node);

  public abstract DiagramNode<T> addElement(T element);

  public abstract ModificationTracker getModificationTracker();

  public abstract void refreshDataModel();

  public abstract void dispose();
}
