// Stand-in for the host IDE's diagram framework: the graph walks that the diagram's filters use.
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.application.ApplicationManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DiagramAlgorithmsService {
  public static DiagramAlgorithmsService getInstance() {
    return ApplicationManager.getApplication().getService(DiagramAlgorithmsService.class);
  }

  /** Every edge that lies on a path from root to one of nodes, following each edge from source to target. */
  public <T> Set<DiagramEdge<T>> getPathsFromRoot(DiagramNode<T> root, Collection<?> nodes, DiagramDataModel<T> model) {
    Set<DiagramNode<T>> reached = new HashSet<>(Set.of(root));
    Set<Object> leading = new HashSet<>(nodes);
    boolean grown = true;
    while (grown) {
      grown = false;
      for (DiagramEdge<T> edge : model.getEdges()) {
        grown |= reached.contains(edge.getSource()) && reached.add(edge.getTarget());
        grown |= leading.contains(edge.getTarget()) && leading.add(edge.getSource());
      }
    }
    Set<DiagramEdge<T>> result = new LinkedHashSet<>();
    for (DiagramEdge<T> edge : model.getEdges()) {
      if (reached.contains(edge.getSource()) && leading.contains(edge.getTarget())) result.add(edge);
    }
    return result;
  }

  public <T> Set<DiagramNode<T>> collectNodes(Collection<DiagramEdge<T>> edges) {
    Set<DiagramNode<T>> result = new LinkedHashSet<>();
    for (DiagramEdge<T> edge : edges) {
      result.add(edge.getSource());
      result.add(edge.getTarget());
    }
    return result;
  }

  public void removeNonSelectedDependencies(DiagramDataModel<?> model) {
    Set<DiagramNode<?>> selected = new HashSet<>(DiagramSelectionService.getInstance().getSelectedNodes(model.getBuilder()));
    model.getEdges().removeIf(edge -> !selected.contains(edge.getSource()) && !selected.contains(edge.getTarget()));
  }
}
