/*
 * Diagram edge for Maven dependencies whose relationship is chosen from an optional artifact
 * state. Plain dependency edges share INFO, and duplicate edges share the dotted DUPLICATE info.
 * Conflict edges get their own relationship, with arrows at both ends.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;

import java.awt.Shape;

import org.jetbrains.idea.maven.model.MavenArtifactState;

final class MavenUmlEdge extends DiagramEdgeBase<MavenElement> {
  public static final DiagramRelationshipInfoAdapter INFO =
    new DiagramRelationshipInfoAdapter.Builder().setName("MAVEN_DEPENDENCY").setTargetArrow(DiagramRelationshipInfo.DELTA_SMALL)
      .create();

  public static final DiagramRelationshipInfoAdapter DUPLICATE =
    new DiagramRelationshipInfoAdapter.Builder().setName("MAVEN_DUPLICATE").setLineType(DiagramLineType.DOTTED)
      .setSourceArrow(DiagramRelationshipInfo.DELTA_SMALL)
      .setTargetArrow(DiagramRelationshipInfo.DELTA_SMALL)
      .create();

  MavenUmlEdge(final MavenUmlNode from, final MavenUmlNode to) {
    this(from, to, null);
  }

  /**
   * A null state, or any state other than CONFLICT or DUPLICATE, yields INFO; each conflict edge
   * gets a new relationship built from its two endpoints.
   */
  MavenUmlEdge(final MavenUmlNode from, final MavenUmlNode to, final MavenArtifactState state) {
    super(from, to, state == MavenArtifactState.CONFLICT
      ? new ConflictDependencyRelationship(from, to)
      : state == MavenArtifactState.DUPLICATE
        ? DUPLICATE
        : INFO);
  }

  /**
   * Being a MavenDependencyRelationship is what makes the color manager paint conflict edges as
   * bad edges.
   */
  private static class ConflictDependencyRelationship extends MavenDependencyRelationship {

    private ConflictDependencyRelationship(final MavenUmlNode from, final MavenUmlNode to) {
      super(from, to);
    }

    @Override
    public Shape getStartArrow() {
      return DiagramRelationshipInfo.DELTA_SMALL;
    }

    @Override
    public Shape getEndArrow() {
      return DiagramRelationshipInfo.DELTA_SMALL;
    }
  }
}
