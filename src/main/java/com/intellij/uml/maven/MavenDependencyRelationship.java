/*
 * Describes a dashed diagram edge between two Maven nodes, labelled with both nodes' versions,
 * with a dependency arrowhead drawn at its start.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.DiagramRelationships;
import com.intellij.diagram.presentation.DiagramLineType;

import java.awt.Shape;

class MavenDependencyRelationship extends DiagramRelationshipInfoAdapter {
  MavenDependencyRelationship(MavenUmlNode src, MavenUmlNode trg) {
    // The label joins the source and target versions, so versions 1.0 and 2.3 give "1.0:2.3".
    super("MAVEN_DEPENDENCY_EDGE", DiagramLineType.DASHED, getVersion(src) + ":" + getVersion(trg));
  }

  private static String getVersion(MavenUmlNode node) {
    return node.getIdentifyingElement().getMavenId().getVersion();
  }


  @Override
  public Shape getStartArrow() {
    return DiagramRelationships.DEPENDENCY.getTargetArrow();
  }
}
