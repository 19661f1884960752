// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import java.util.Comparator;
import java.util.function.Supplier;

public class VisibilityLevel {
  public static final Comparator<VisibilityLevel> DUMMY_COMPARATOR = (a, b) -> 0;
  private final Supplier<String> myDisplayName;

  public VisibilityLevel(String name, Supplier<String> displayName) {
    myDisplayName = displayName;
  }

  public String getDisplayName() {
    return myDisplayName.get();
  }
}
