// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.utils.actions;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectsManager;

public final class MavenActionUtil {
  public static MavenProject getMavenProject(DataContext context) {
    VirtualFile file = CommonDataKeys.VIRTUAL_FILE.getData(context);
    // Without a project in the context this fails; the IDE returns null.
    for (MavenProject project : MavenProjectsManager.getInstance(CommonDataKeys.PROJECT.getData(context)).getProjects()) {
      if (file != null && VfsUtilCore.pathEqualsTo(project.getFile(), file.getPath())) return project;
    }
    return null;
  }
}
