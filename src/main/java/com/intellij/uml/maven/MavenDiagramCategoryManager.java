/*
 * Supplies the category toggles for Maven dependency diagrams and keeps three of them mutually
 * exclusive. Turning on duplicates, path-to-root or selection mode turns the other two off through
 * setCategoryEnabled, while turning any category off changes nothing else. Membership is not
 * tracked per node: isInCategory answers false for every element, item and category.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.extras.custom.CommonDiagramExtras;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.components.Service;

import icons.MavenIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Service(Service.Level.APP)
final class MavenDiagramCategoryManager extends AbstractDiagramNodeContentManager {
  static final DiagramCategory DUPLICATES =
    new DiagramCategory(UmlMavenBundle.messagePointer("show.conflicts.duplicates"), AllIcons.Diff.ApplyNotConflicts, false, false, true, true, false);
  static final DiagramCategory ARTIFACTS_FQN =
    new DiagramCategory(UmlMavenBundle.messagePointer("show.group.artifact.version"), MavenIcons.ExecuteMavenGoal, false, false, true, true, true);
  /**
   * getContentCategories hands out this one array instance as is, so every caller shares it and a
   * change to it is seen by all of them.
   */
  static final DiagramCategory[] CATEGORIES = {ARTIFACTS_FQN, DUPLICATES, CommonDiagramExtras.PATH_TO_ROOT, CommonDiagramExtras.SELECTION_MODE, CommonDiagramExtras.BORDERS};

  public DiagramCategory @NotNull [] getContentCategories() {
    return CATEGORIES;
  }

  @Override
  public boolean isInCategory(@Nullable Object nodeElement,
                              @Nullable Object item,
                              @NotNull DiagramCategory category,
                              @Nullable DiagramBuilder builder) {
    return false;
  }

  @Override
  public void onCategoryEnabled(@NotNull DiagramCategory category, boolean enabled) {
    // Only enabling triggers deselection; switching a category off never switches another one back
    // on.
    if(!enabled) return;
    if (category == DUPLICATES) {
      deselectCategories(CommonDiagramExtras.SELECTION_MODE, CommonDiagramExtras.PATH_TO_ROOT);
    }
    else if (category == CommonDiagramExtras.PATH_TO_ROOT) {
      deselectCategories(CommonDiagramExtras.SELECTION_MODE, DUPLICATES);
    }
    else if (category == CommonDiagramExtras.SELECTION_MODE) {
      deselectCategories(DUPLICATES, CommonDiagramExtras.PATH_TO_ROOT);
    }
  }

  /**
   * Disables each given category in argument order; an empty argument list does nothing.
   */
  private void deselectCategories(@NotNull DiagramCategory @NotNull ... category) {
    for (@NotNull DiagramCategory diagramCategory : category) {
      setCategoryEnabled(diagramCategory, false);
    }
  }
}
