// Stand-in for the host IDE's platform: a file whose owner may not write it stays read-only.
package com.intellij.openapi.vfs;

import com.intellij.openapi.project.Project;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Collection;

public final class ReadonlyStatusHandler {
  public static ReadonlyStatusHandler getInstance(Project project) {
    return new ReadonlyStatusHandler();
  }

  /**
   * Checks only the POSIX owner-write bit, which throws UnsupportedOperationException on file
   * systems without POSIX attributes.
   */
  public OperationStatus ensureFilesWritable(Collection<VirtualFile> files) {
    try {
      for (VirtualFile file : files) {
        if (!Files.getPosixFilePermissions(Path.of(file.getPath())).contains(PosixFilePermission.OWNER_WRITE)) {
          return new OperationStatus(true);
        }
      }
      return new OperationStatus(false);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public record OperationStatus(boolean hasReadonlyFiles) {
  }
}
