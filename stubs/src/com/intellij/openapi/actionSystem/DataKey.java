// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> DataKey<T> create(String name) {
    return new DataKey<>(name);
  }

  public String getName() {
    return myName;
  }

  public T getData(DataContext dataContext) {
    //noinspection unchecked
    return (T)dataContext.getData(myName);
  }
}
