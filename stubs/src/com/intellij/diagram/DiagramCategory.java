// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import java.util.function.Supplier;

import javax.swing.Icon;

public class DiagramCategory {
  private final Supplier<String> myName;

  /**
   * Drops the icon and flags, which the platform keeps.
   */
  public DiagramCategory(Supplier<String> name, Icon icon, boolean a, boolean b, boolean c, boolean d, boolean e) {
    myName = name;
  }

  public String getName() {
    return myName.get();
  }
}
