// Stand-in for the host IDE's platform.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread { EDT, BGT }
