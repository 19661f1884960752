// Stand-in for the host IDE's platform.
package com.intellij.openapi.util;

public @interface NlsSafe {
}
