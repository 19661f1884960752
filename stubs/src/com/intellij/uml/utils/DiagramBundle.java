// Stand-in for the host IDE's diagram framework: the host's own messages.
package com.intellij.uml.utils;

import java.util.Map;
import java.util.function.Supplier;

public final class DiagramBundle {
  private static final Map<String, String> MESSAGES = Map.of("visibility.level.all", "All",
                                                             "category.path.to.root", "Path to root",
                                                             "category.selection.mode", "Selection mode",
                                                             "category.borders", "Borders");

  /**
   * Unknown keys yield null; platform bundles never return null.
   */
  public static Supplier<String> messagePointer(String key) {
    return () -> MESSAGES.get(key);
  }
}
