// Stand-in for the host IDE's graph layer.
package com.intellij.openapi.graph.services;

import com.intellij.openapi.ui.popup.JBPopup;

public final class GraphCanvasLocationService {
  public static GraphCanvasLocationService getInstance() {
    return new GraphCanvasLocationService();
  }

  /**
   * Ignores builder and node; no positioning.
   */
  public void showPopupBeneathNode(JBPopup popup, Object graphBuilder, Object node) {
    popup.show();
  }
}
