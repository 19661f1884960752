// Stand-in for the host IDE's platform: messages from a resource bundle, formatted with MessageFormat.
package com.intellij;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.function.Supplier;

public class DynamicBundle {
  private final Class<?> myClass;
  private final String myBundle;

  public DynamicBundle(Class<?> bundleClass, String bundle) {
    myClass = bundleClass;
    myBundle = bundle;
  }

  public String getMessage(String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(myBundle, java.util.Locale.getDefault(), myClass.getClassLoader()).getString(key), params);
  }

  public Supplier<String> getLazyMessage(String key, Object... params) {
    return () -> getMessage(key, params);
  }
}
