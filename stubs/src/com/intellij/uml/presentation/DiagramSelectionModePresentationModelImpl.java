// Stand-in for the host IDE's diagram framework.
package com.intellij.uml.presentation;

import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;

public class DiagramSelectionModePresentationModelImpl implements DiagramPresentationModel {
  /**
   * Ignores all arguments; keeps no state.
   */
  public DiagramSelectionModePresentationModelImpl(Graph2D graph, Project project, DiagramProvider<?> provider) {
  }
}
