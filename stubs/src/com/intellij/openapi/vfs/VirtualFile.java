// Stand-in for the host IDE's platform: a file on disk.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class VirtualFile {
  private final Path myPath;

  public VirtualFile(Path path) {
    myPath = path.toAbsolutePath().normalize();
  }

  public String getName() {
    return myPath.getFileName().toString();
  }

  /**
   * OS separators here; the platform's paths always use '/'.
   */
  public String getPath() {
    return myPath.toString();
  }

  public InputStream getInputStream() throws IOException {
    return Files.newInputStream(myPath);
  }

  @Override
  public String toString() {
    return getPath();
  }
}
