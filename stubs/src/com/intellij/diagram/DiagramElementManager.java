// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.SimpleColoredText;

public interface DiagramElementManager<T> {
  T findInDataContext(DataContext dataContext);

  boolean isAcceptableAsNode(Object element);

  String getElementTitle(T element);

  String getElementTitle(T element, DiagramBuilder builder);

  SimpleColoredText getItemName(Object element, DiagramState presentation);

  String getNodeTooltip(T element);

  DiagramProvider<T> getProvider();

  void setUmlProvider(DiagramProvider<T> provider);
}
