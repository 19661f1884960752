// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;

public interface EditNodeHandler<T> {
  void doEdit(DiagramNode<T> node, DiagramPresentationModel presentationModel);
}
