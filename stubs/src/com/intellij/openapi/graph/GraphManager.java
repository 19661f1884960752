// Stand-in for the host IDE's graph layer (the renderer is not rebuilt): layouters that only keep their settings.
package com.intellij.openapi.graph;

import com.intellij.openapi.graph.layout.LayoutOrientation;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.hierarchic.HierarchicGroupLayouter;

public final class GraphManager {
  public static GraphManager getGraphManager() {
    return new GraphManager();
  }

  public HierarchicGroupLayouter createHierarchicGroupLayouter() {
    return new HierarchicGroupLayouter();
  }

  public Layouter createOrientationLayouter(LayoutOrientation orientation) {
    return orientation;
  }

  public Object createBFSLayerer() {
    return "BFS layerer";
  }
}
