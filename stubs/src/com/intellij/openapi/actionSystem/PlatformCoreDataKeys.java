// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

public final class PlatformCoreDataKeys {
  public static final DataKey<String> HELP_ID = DataKey.create("helpId");
}
