// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public interface DiagramNodeContentManager {
  DiagramCategory[] getContentCategories();

  boolean isCategoryEnabled(DiagramCategory category);

  void setCategoryEnabled(DiagramCategory category, boolean enabled);
}
