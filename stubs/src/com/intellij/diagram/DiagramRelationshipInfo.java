// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import java.awt.Polygon;
import java.awt.Shape;

public interface DiagramRelationshipInfo {
  Shape DELTA_SMALL = new Polygon(new int[]{0, -7, -7}, new int[]{0, -4, 4}, 3);

  Shape getStartArrow();

  Shape getEndArrow();
}
