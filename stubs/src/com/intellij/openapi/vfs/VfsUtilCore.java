// Stand-in for the host IDE's platform.
package com.intellij.openapi.vfs;

import java.nio.file.Path;

public final class VfsUtilCore {
  public static boolean pathEqualsTo(VirtualFile file, String path) {
    return Path.of(file.getPath()).equals(Path.of(path).toAbsolutePath().normalize());
  }
}
