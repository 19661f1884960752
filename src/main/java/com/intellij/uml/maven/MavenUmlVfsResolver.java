/*
 * Converts between Maven diagram elements and their string names. An element's name is its id, and
 * a name is resolved by scanning the project's Maven projects for a matching Maven id key.
 * Registered as an application-level service.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectsManager;

@Service(Service.Level.APP)
public final class MavenUmlVfsResolver implements DiagramVfsResolver<MavenElement> {
  @Override
  public String getQualifiedName(@Nullable MavenElement element) {
    // A null element gives a null name.
    return element != null ? element.getId() : null;
  }

  @Override
  public MavenElement resolveElementByFQN(@NotNull String fqn, @NotNull Project project) {
    // Linear scan in manager order; the first match wins, with null as the third argument, and
    // null is returned when nothing matches.
    for (MavenProject mavenProject : MavenProjectsManager.getInstance(project).getProjects()) {
      if (fqn.equals(mavenProject.getMavenId().getKey())) {
        return new MavenElement(project, mavenProject, null);
      }
    }
    return null;
  }
}
