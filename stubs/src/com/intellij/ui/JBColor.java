// Stand-in for the host IDE's platform: the light theme's colour.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor RED = new JBColor(Color.RED, new Color(0xff6464));
  public static final JBColor BLACK = new JBColor(Color.BLACK, Color.WHITE);

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB());
  }
}
