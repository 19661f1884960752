// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.application.ApplicationManager;

import java.util.ArrayList;
import java.util.List;

public final class DiagramSelectionService {
  public static DiagramSelectionService getInstance() {
    return ApplicationManager.getApplication().getService(DiagramSelectionService.class);
  }

  public List<DiagramNode<?>> getSelectedNodes(DiagramBuilder builder) {
    return new ArrayList<>(builder.selection);
  }
}
