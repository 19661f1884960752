/*
 * Describes Maven dependency scopes as diagram visibility levels. The levels are offered in a
 * fixed order, but every element reports ALL. The comparator is the dummy one and relayout is
 * always requested.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.AbstractUmlVisibilityManager;
import com.intellij.diagram.VisibilityLevel;
import com.intellij.uml.utils.DiagramBundle;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MavenUmlVisibilityManager extends AbstractUmlVisibilityManager {
  public static final VisibilityLevel PROVIDED = new VisibilityLevel("Provided", UmlMavenBundle.messagePointer("visibility.level.provided"));
  public static final VisibilityLevel COMPILE = new VisibilityLevel("Compile", UmlMavenBundle.messagePointer("visibility.level.compile"));
  public static final VisibilityLevel RUNTIME = new VisibilityLevel("Runtime", UmlMavenBundle.messagePointer("visibility.level.runtime"));
  public static final VisibilityLevel TEST = new VisibilityLevel("Test", UmlMavenBundle.messagePointer("visibility.level.test"));
  public static final VisibilityLevel ALL = new VisibilityLevel("All", DiagramBundle.messagePointer("visibility.level.all"));
  /**
   * getVisibilityLevels returns this array in this order, which holds four levels and leaves
   * PROVIDED out.
   */
  public static final VisibilityLevel[] LEVELS = {
    COMPILE, RUNTIME, TEST, ALL
  };

  @Override
  public VisibilityLevel getVisibilityLevel(@Nullable Object element) {
    // The scope is never examined, so any element, null included, reports ALL.
    return ALL;
  }

  @Override
  public VisibilityLevel @NotNull [] getVisibilityLevels() {
    return LEVELS;
  }

  @Override
  public @NotNull Comparator<VisibilityLevel> getComparator() {
    return VisibilityLevel.DUMMY_COMPARATOR;
  }

  @Override
  public boolean isRelayoutNeeded() {
    // Always true, so each change of level makes the diagram lay its graph out again.
    return true;
  }
}
