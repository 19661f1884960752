// Stand-in for the host IDE's diagram framework: a diagram action reads its diagram from the event's data context.
package com.intellij.diagram;

import com.intellij.diagram.util.DiagramSelectionService;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;

import java.util.List;

public abstract class DiagramAction extends AnAction {
  public static final DataKey<DiagramBuilder> BUILDER = DataKey.create("diagram.builder");

  public abstract void perform(AnActionEvent e);

  public abstract boolean isEnabled(AnActionEvent e, DiagramBuilder builder);

  public abstract String getActionName();

  @Override
  public void actionPerformed(AnActionEvent e) {
    perform(e);
  }

  public static List<DiagramNode<?>> getSelectedNodesExceptNotes(AnActionEvent e) {
    return DiagramSelectionService.getInstance().getSelectedNodes(getBuilder(e));
  }

  public static DiagramBuilder getBuilder(AnActionEvent e) {
    return BUILDER.getData(e.getDataContext());
  }
}
