// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram.presentation;

public interface DiagramState {
}
