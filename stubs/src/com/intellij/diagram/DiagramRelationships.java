// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public interface DiagramRelationships {
  DiagramRelationshipInfoAdapter DEPENDENCY = new DiagramRelationshipInfoAdapter.Builder().setName("DEPENDENCY")
    .setLineType(com.intellij.diagram.presentation.DiagramLineType.DASHED).setTargetArrow(DiagramRelationshipInfo.DELTA_SMALL).create();
}
