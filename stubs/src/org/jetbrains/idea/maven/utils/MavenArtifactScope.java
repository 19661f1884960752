// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.utils;

public enum MavenArtifactScope {
  COMPILE, PROVIDED, RUNTIME, TEST, SYSTEM, IMPORT;

  public static MavenArtifactScope fromString(String scope) {
    for (MavenArtifactScope value : values()) {
      if (value.name().equalsIgnoreCase(scope)) return value;
    }
    return null;
  }
}
