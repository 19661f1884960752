/*
 * Supplies localized strings from the messages.UmlMavenBundle resource bundle through one shared
 * DynamicBundle. message formats the text immediately. messagePointer defers the lookup behind a
 * Supplier, which fits constants built at class load such as the visibility levels.
 */
package com.intellij.uml.maven;

import com.intellij.DynamicBundle;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class UmlMavenBundle {
  /**
   * Private so the class is used only through its static methods.
   */
  private UmlMavenBundle() { }

  @NonNls public static final String BUNDLE = "messages.UmlMavenBundle";
  private static final DynamicBundle INSTANCE = new DynamicBundle(UmlMavenBundle.class, BUNDLE);

  public static @Nls @NotNull String message(@PropertyKey(resourceBundle = BUNDLE) @NotNull String key,
                                             Object @NotNull ... params) {
    return INSTANCE.getMessage(key, params);
  }

  public static @NotNull Supplier<@Nls String> messagePointer(@PropertyKey(resourceBundle = BUNDLE) @NotNull String key,
                                                             Object @NotNull ... params) {
    // The key and params are kept and the text is only looked up when the supplier is called.
    return INSTANCE.getLazyMessage(key, params);
  }
}
