// Stand-in for the host IDE's platform.
package com.intellij.openapi.editor.colors;

import java.awt.Color;

public final class ColorKey {
  private final String myName;
  private final Color myDefaultColor;

  public ColorKey(String name, Color defaultColor) {
    myName = name;
    myDefaultColor = defaultColor;
  }

  public Color getDefaultColor() {
    return myDefaultColor;
  }

  @Override
  public String toString() {
    return myName;
  }
}
