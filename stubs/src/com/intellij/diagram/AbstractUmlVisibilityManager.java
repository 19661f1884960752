// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public abstract class AbstractUmlVisibilityManager implements DiagramVisibilityManager {
  private VisibilityLevel myCurrentLevel;

  @Override
  public VisibilityLevel getCurrentVisibilityLevel() {
    return myCurrentLevel;
  }

  @Override
  public void setCurrentVisibilityLevel(VisibilityLevel level) {
    myCurrentLevel = level;
  }
}
