// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

public abstract class AbstractDiagramElementManager<T> implements DiagramElementManager<T> {
  private DiagramProvider<T> myProvider;

  @Override
  public DiagramProvider<T> getProvider() {
    return myProvider;
  }

  @Override
  public void setUmlProvider(DiagramProvider<T> provider) {
    myProvider = provider;
  }
}
