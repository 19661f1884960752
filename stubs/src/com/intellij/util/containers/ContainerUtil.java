// Stand-in for the host IDE's platform.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.Map;

public final class ContainerUtil {
  public static <T> T getOnlyItem(Collection<? extends T> items) {
    return items.size() == 1 ? items.iterator().next() : null;
  }

  public static <K, V> void putIfNotNull(K key, V value, Map<K, V> map) {
    if (value != null) map.put(key, value);
  }
}
