// Stand-in for the host IDE's platform.
package com.intellij.openapi.util.io;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public final class FileUtil {
  public static char[] adaptiveLoadText(Reader reader) throws IOException {
    StringWriter text = new StringWriter();
    reader.transferTo(text);
    return text.toString().toCharArray();
  }
}
