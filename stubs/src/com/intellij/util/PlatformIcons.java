// Stand-in for the host IDE's platform: a blank placeholder icon.
package com.intellij.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public interface PlatformIcons {
  Icon LIBRARY_ICON = new ImageIcon();
}
