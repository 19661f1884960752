// Stand-in for the host IDE's graph layer.
package com.intellij.openapi.graph.view;

public class Graph2D {
}
