// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final DataContext myDataContext;

  public AnActionEvent(DataContext dataContext) {
    myDataContext = dataContext;
  }

  public Project getProject() {
    return CommonDataKeys.PROJECT.getData(myDataContext);
  }

  public DataContext getDataContext() {
    return myDataContext;
  }
}
