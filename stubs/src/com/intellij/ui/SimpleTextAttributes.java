// Stand-in for the host IDE's platform.
package com.intellij.ui;

import java.awt.Color;

public record SimpleTextAttributes(int style, Color fgColor) {
  public static final int STYLE_BOLD = 1;
  public static final int STYLE_STRIKEOUT = 4;

  public @interface StyleAttributeConstant {
  }
}
