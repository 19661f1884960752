// Stand-in for the host IDE's platform: a blank placeholder icon.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  public static final class Diff {
    public static final Icon ApplyNotConflicts = new ImageIcon();
  }
}
