// Stand-in for the host IDE's Maven integration.
package org.jetbrains.idea.maven.model;

import java.io.File;

public final class MavenArtifact {
  private final MavenId myMavenId;
  private final String myType;
  private final String myClassifier;
  private final String myScope;
  private final File myFile;

  public MavenArtifact(MavenId mavenId, String type, String classifier, String scope, File file) {
    myMavenId = mavenId;
    myType = type;
    myClassifier = classifier;
    myScope = scope;
    myFile = file;
  }

  public MavenId getMavenId() {
    return myMavenId;
  }

  public String getScope() {
    return myScope;
  }

  public String getClassifier() {
    return myClassifier;
  }

  public File getFile() {
    return myFile;
  }

  public String getDisplayStringWithTypeAndClassifier() {
    return myMavenId.getGroupId() + ":" + myMavenId.getArtifactId() + ":" + myType + (myClassifier == null ? "" : ":" + myClassifier) +
           ":" + myMavenId.getVersion();
  }
}
