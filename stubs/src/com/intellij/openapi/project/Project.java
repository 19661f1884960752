// Stand-in for the host IDE's platform: a project is its base directory.
package com.intellij.openapi.project;

import java.nio.file.Path;

public final class Project {
  private final Path myBaseDir;

  public Project(Path baseDir) {
    myBaseDir = baseDir;
  }

  public Path getBaseDir() {
    return myBaseDir;
  }
}
