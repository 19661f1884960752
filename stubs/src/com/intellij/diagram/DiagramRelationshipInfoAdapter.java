// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramLineType;

import java.awt.Shape;

public class DiagramRelationshipInfoAdapter implements DiagramRelationshipInfo {
  private final String myName;
  private final DiagramLineType myLineType;
  private final String myLabel;
  private Shape mySourceArrow;
  private Shape myTargetArrow;

  public DiagramRelationshipInfoAdapter(String name, DiagramLineType lineType, String label) {
    myName = name;
    myLineType = lineType;
    myLabel = label;
  }

  public DiagramLineType getLineType() {
    return myLineType;
  }

  public String getLabel() {
    return myLabel;
  }

  @Override
  public Shape getStartArrow() {
    return mySourceArrow;
  }

  @Override
  public Shape getEndArrow() {
    return myTargetArrow;
  }

  public Shape getTargetArrow() {
    return myTargetArrow;
  }

  public static class Builder {
    private String myName;
    private DiagramLineType myLineType = DiagramLineType.SOLID;
    private Shape mySourceArrow;
    private Shape myTargetArrow;

    public Builder setName(String name) {
      myName = name;
      return this;
    }

    public Builder setLineType(DiagramLineType lineType) {
      myLineType = lineType;
      return this;
    }

    public Builder setSourceArrow(Shape arrow) {
      mySourceArrow = arrow;
      return this;
    }

    public Builder setTargetArrow(Shape arrow) {
      myTargetArrow = arrow;
      return this;
    }

    public DiagramRelationshipInfoAdapter create() {
      DiagramRelationshipInfoAdapter info = new DiagramRelationshipInfoAdapter(myName, myLineType, null);
      info.mySourceArrow = mySourceArrow;
      info.myTargetArrow = myTargetArrow;
      return info;
    }
  }
}
