/*
 * User-data keys that tag a node with the node whose conflict or duplicate edges it belongs to.
 */
package com.intellij.uml.maven;

import com.intellij.openapi.util.Key;

final class MavenUmlDataKeys {
  public static final Key<MavenUmlNode> CONFLICTED_WITH = Key.create("maven_conflict_edge");
  public static final Key<MavenUmlNode> DUPLICATED_WITH = Key.create("maven_duplicate_edge");
}
