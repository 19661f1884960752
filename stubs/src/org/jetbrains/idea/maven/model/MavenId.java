// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.model;

public final class MavenId {
  private final String myGroupId;
  private final String myArtifactId;
  private final String myVersion;

  public MavenId(String groupId, String artifactId, String version) {
    myGroupId = groupId;
    myArtifactId = artifactId;
    myVersion = version;
  }

  public String getGroupId() {
    return myGroupId;
  }

  public String getArtifactId() {
    return myArtifactId;
  }

  public String getVersion() {
    return myVersion;
  }

  public String getKey() {
    return myGroupId + ":" + myArtifactId + ":" + myVersion;
  }
}
