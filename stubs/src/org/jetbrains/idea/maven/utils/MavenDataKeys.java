// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.utils;

import com.intellij.openapi.actionSystem.DataKey;

public final class MavenDataKeys {
  public static final DataKey<Object> MAVEN_PROJECTS_TREE = DataKey.create("MAVEN_PROJECTS_TREE");
}
