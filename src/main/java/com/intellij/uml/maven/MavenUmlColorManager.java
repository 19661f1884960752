/*
 * Chooses diagram colors for the Maven dependency graph. Edge colors come from the edge's
 * relationship, or else from the target element's artifact state. Node header backgrounds depend
 * on whether the element is a project, a test artifact or a test-scoped dependency. It is
 * registered as an application-level service, and the two header colors are theme-aware constants.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramColors;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.editor.colors.ColorKey;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.model.MavenArtifactState;
import org.jetbrains.idea.maven.utils.MavenArtifactScope;

@Service(Service.Level.APP)
final class MavenUmlColorManager extends DiagramColorManagerBase {
  /**
   * JBColor takes the light-theme color first and the dark-theme color second.
   */
  public static final Color PROJECT_HEADER_COLOR = new JBColor(new Color(158, 188, 195), new Color(13, 41, 62));
  public static final Color TEST_HEADER_COLOR = new JBColor(new Color(190, 238, 217), new Color(49, 59, 50));

  @Override
  public @Nullable ColorKey getEdgeColorKey(@NotNull DiagramBuilder builder, @NotNull DiagramEdge edge) {
    // Conflict edges carry a MavenDependencyRelationship subclass and duplicate edges carry the
    // shared DUPLICATE info, so both are checked before the target is looked at; these edges are
    // bad-colored whatever the target's state.
    if (edge.getRelationship() instanceof MavenDependencyRelationship) {
      return DiagramColors.BAD_EDGE;
    }
    else if (edge.getRelationship() == MavenUmlEdge.DUPLICATE) {
      return DiagramColors.BAD_EDGE;
    }
    else {
      // Plain dependency edges are colored by the target's artifact state; a target with a null
      // state falls through, and the method returns null.
      final MavenElement trg = (MavenElement)edge.getTarget().getIdentifyingElement();
      final MavenArtifactState state = trg.getState();
      if (state != null) {
        return switch (state) {
          case ADDED, DUPLICATE -> DiagramColors.GENERALIZATION_EDGE;
          case EXCLUDED, CONFLICT -> DiagramColors.DEFAULT_EDGE;
          case CYCLE -> DiagramColors.BAD_EDGE;
        };
      }
    }
    return null;
  }

  @Override
  public @NotNull Color getNodeHeaderBackground(@NotNull DiagramBuilder builder, @NotNull DiagramNode node, Object element) {
    if (element instanceof MavenElement) {
      // Order matters: a project wins over a test artifact, which wins over test scope.
      // Test-scoped dependencies reuse the scheme's realization-edge color, and requireNonNull
      // throws if the scheme has no such color.
      if (((MavenElement)element).isProject()) {
        return PROJECT_HEADER_COLOR;
      }
      else if (((MavenElement)element).isTestArtifact()) {
        return TEST_HEADER_COLOR;
      }
      else if (((MavenElement)element).getScope() == MavenArtifactScope.TEST) {
        return Objects.requireNonNull(
          builder.getColorScheme().getColor(DiagramColors.REALIZATION_EDGE));
      }
    }
    return Objects.requireNonNull(builder.getColorScheme().getColor(DiagramColors.NODE_HEADER));
  }

}
