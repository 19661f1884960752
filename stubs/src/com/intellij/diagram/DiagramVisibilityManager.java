// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import java.util.Comparator;

public interface DiagramVisibilityManager {
  VisibilityLevel getCurrentVisibilityLevel();

  void setCurrentVisibilityLevel(VisibilityLevel level);

  VisibilityLevel getVisibilityLevel(Object element);

  VisibilityLevel[] getVisibilityLevels();

  Comparator<VisibilityLevel> getComparator();

  boolean isRelayoutNeeded();
}
