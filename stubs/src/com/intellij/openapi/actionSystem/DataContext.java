// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
