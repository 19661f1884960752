// Stand-in for the host IDE's platform.
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static boolean isNotEmpty(String s) {
    return s != null && !s.isEmpty();
  }
}
