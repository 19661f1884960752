// Stand-in for the host IDE's platform: one instance of each service class, made by its no-arg constructor.
package com.intellij.openapi.application;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class Application {
  private final Map<Class<?>, Object> myServices = new HashMap<>();

  /**
   * Unlike IntelliJ, unregistered classes are also created.
   */
  public synchronized <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, c -> {
      try {
        Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create the service " + c.getName(), e);
      }
    }));
  }

  /**
   * Runs the action directly, with no write lock.
   */
  public void runWriteAction(Runnable action) {
    action.run();
  }
}
