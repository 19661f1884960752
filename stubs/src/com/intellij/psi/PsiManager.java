// Stand-in for the host IDE's platform: an .xml file is an XmlFile.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.xml.XmlFile;

public final class PsiManager {
  public static PsiManager getInstance(Project project) {
    return new PsiManager();
  }

  /**
   * Never null here, even when no file exists at the path.
   */
  public PsiFile findFile(VirtualFile file) {
    return file.getName().endsWith(".xml") ? new XmlFile(file) : new PsiFile(file);
  }
}
