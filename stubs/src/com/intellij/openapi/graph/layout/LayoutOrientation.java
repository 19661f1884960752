// Stand-in for the host IDE's graph layer: an orientation stands for its own orientation layouter.
package com.intellij.openapi.graph.layout;

public enum LayoutOrientation implements Layouter { LEFT_TO_RIGHT }
