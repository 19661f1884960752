// Stand-in for the host IDE's platform.
package com.intellij.openapi.ui.popup;

import javax.swing.JList;

public final class JBPopupFactory {
  public static JBPopupFactory getInstance() {
    return new JBPopupFactory();
  }

  public JBPopup createListPopupBuilder(JList<?> list) {
    return new JBPopup(list);
  }
}
