// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import com.intellij.openapi.editor.colors.ColorKey;

import java.awt.Color;

public interface DiagramColorManager {
  ColorKey getEdgeColorKey(DiagramBuilder builder, DiagramEdge edge);

  Color getNodeHeaderBackground(DiagramBuilder builder, DiagramNode node, Object element);
}
