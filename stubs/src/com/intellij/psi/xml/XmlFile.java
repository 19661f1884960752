// Stand-in for the host IDE's platform.
package com.intellij.psi.xml;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public class XmlFile extends PsiFile {
  public XmlFile(VirtualFile file) {
    super(file);
  }
}
