// Stand-in for the host IDE's diagram framework: nodes are equal when their identifying elements are.
package com.intellij.diagram;

import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class DiagramNodeBase<T> implements DiagramNode<T> {
  private final Map<Key<?>, Object> myUserData = new HashMap<>();

  /**
   * The provider is ignored here, unlike the platform's node, which keeps it.
   */
  protected DiagramNodeBase(DiagramProvider<T> provider) {
  }

  protected abstract String getFQN();

  @Override
  public <V> V getUserData(Key<V> key) {
    //noinspection unchecked
    return (V)myUserData.get(key);
  }

  @Override
  public <V> void putUserData(Key<V> key, V value) {
    myUserData.put(key, value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DiagramNode<?> node && Objects.equals(getIdentifyingElement(), node.getIdentifyingElement());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(getIdentifyingElement());
  }
}
