// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram.extras.custom;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.EditNodeHandler;
import com.intellij.diagram.extras.UmlNodeHighlighter;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.project.Project;
import com.intellij.uml.utils.DiagramBundle;

import java.util.List;

public abstract class CommonDiagramExtras<T> {
  public static final DiagramCategory PATH_TO_ROOT =
    new DiagramCategory(DiagramBundle.messagePointer("category.path.to.root"), null, false, false, true, true, false);
  public static final DiagramCategory SELECTION_MODE =
    new DiagramCategory(DiagramBundle.messagePointer("category.selection.mode"), null, false, false, true, true, false);
  public static final DiagramCategory BORDERS =
    new DiagramCategory(DiagramBundle.messagePointer("category.borders"), null, false, false, true, true, false);

  public static boolean isSelectionMode(DiagramBuilder builder) {
    return builder.getDataModel().getNodeContentManager().isCategoryEnabled(SELECTION_MODE);
  }

  public abstract boolean isDeleteActionImplemented();

  public abstract void uiDataSnapshot(DataSink sink, List<DiagramNode<T>> nodes, DiagramBuilder builder);

  public abstract EditNodeHandler<T> getEditNodeHandler();

  public abstract Layouter getCustomLayouter(GraphSettings settings, Project project);

  public abstract UmlNodeHighlighter<T> getNodeHighlighter();

  public abstract List<AnAction> getExtraActions();
}
