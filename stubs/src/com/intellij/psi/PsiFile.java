// Stand-in for the host IDE's platform.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public class PsiFile {
  private final VirtualFile myFile;

  public PsiFile(VirtualFile file) {
    myFile = file;
  }

  public String getName() {
    return myFile.getName();
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }
}
