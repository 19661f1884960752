// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.model;

public enum MavenArtifactState { ADDED, EXCLUDED, CONFLICT, DUPLICATE, CYCLE }
