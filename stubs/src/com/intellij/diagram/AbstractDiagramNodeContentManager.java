// Stand-in for the host IDE's diagram framework: every category starts off.
package com.intellij.diagram;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractDiagramNodeContentManager implements DiagramNodeContentManager {
  private final Set<DiagramCategory> myEnabled = new HashSet<>();

  @Override
  public boolean isCategoryEnabled(DiagramCategory category) {
    return myEnabled.contains(category);
  }

  @Override
  public void setCategoryEnabled(DiagramCategory category, boolean enabled) {
    if (enabled) myEnabled.add(category);
    else myEnabled.remove(category);
    onCategoryEnabled(category, enabled);
  }

  public abstract void onCategoryEnabled(DiagramCategory category, boolean enabled);

  public abstract boolean isInCategory(Object nodeElement, Object item, DiagramCategory category, DiagramBuilder builder);
}
