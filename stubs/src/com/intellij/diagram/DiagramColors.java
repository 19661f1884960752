// Stand-in for the host IDE's diagram framework: the colour keys with their default colours.
package com.intellij.diagram;

import com.intellij.openapi.editor.colors.ColorKey;

import java.awt.Color;

public interface DiagramColors {
  ColorKey GENERALIZATION_EDGE = new ColorKey("GENERALIZATION_EDGE", new Color(0x2f65ca));
  ColorKey REALIZATION_EDGE = new ColorKey("REALIZATION_EDGE", new Color(0x2e8b57));
  ColorKey DEFAULT_EDGE = new ColorKey("DEFAULT_EDGE", new Color(0x808080));
  ColorKey BAD_EDGE = new ColorKey("BAD_EDGE", new Color(0xd32f2f));
  ColorKey NODE_HEADER = new ColorKey("NODE_HEADER", new Color(0xe8e8e8));
}
