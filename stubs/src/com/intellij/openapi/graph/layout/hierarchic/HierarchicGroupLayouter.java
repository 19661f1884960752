// Stand-in for the host IDE's graph layer: keeps its settings and prints them.
package com.intellij.openapi.graph.layout.hierarchic;

import com.intellij.openapi.graph.layout.Layouter;

public class HierarchicGroupLayouter implements Layouter {
  private Layouter myOrientation;
  private double myNodeDistance;
  private double myLayerDistance;
  private Object myLayerer;

  public void setOrientationLayouter(Layouter orientation) {
    myOrientation = orientation;
  }

  public void setMinimalNodeDistance(double distance) {
    myNodeDistance = distance;
  }

  public void setMinimalLayerDistance(double distance) {
    myLayerDistance = distance;
  }

  public void setLayerer(Object layerer) {
    myLayerer = layerer;
  }

  @Override
  public String toString() {
    return "layout " + myOrientation + ", " + myLayerer + ", node distance " + myNodeDistance + ", layer distance " + myLayerDistance;
  }
}
