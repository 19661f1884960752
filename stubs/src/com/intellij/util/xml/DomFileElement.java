// Stand-in for the host IDE's platform.
package com.intellij.util.xml;

public final class DomFileElement<T> {
  private final T myRootElement;

  DomFileElement(T rootElement) {
    myRootElement = rootElement;
  }

  public T getRootElement() {
    return myRootElement;
  }
}
