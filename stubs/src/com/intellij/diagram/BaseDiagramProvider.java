// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public abstract class BaseDiagramProvider<T> extends DiagramProvider<T> {
}
