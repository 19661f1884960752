// Stand-in for the host IDE's diagram framework: a refresh of the model, then the view shows it again.
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.openapi.application.ApplicationManager;

public final class DiagramUpdateService {
  public static DiagramUpdateService getInstance() {
    return ApplicationManager.getApplication().getService(DiagramUpdateService.class);
  }

  /**
   * runAsync runs the update at once, not asynchronously.
   */
  public Request requestDataModelRefreshPreservingLayout(DiagramBuilder builder) {
    return builder::update;
  }

  public interface Request {
    void runAsync();
  }
}
