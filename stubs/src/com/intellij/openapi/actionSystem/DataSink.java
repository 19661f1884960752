// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

import java.util.function.Supplier;

public interface DataSink {
  <T> void set(DataKey<T> key, T value);

  <T> void lazy(DataKey<T> key, Supplier<? extends T> value);
}
