// Stand-in for the host IDE's graph layer.
package com.intellij.openapi.graph.settings;

public class GraphSettings {
}
