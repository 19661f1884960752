// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public interface DiagramPresentationModel {
}
