// Stand-in for the host IDE's Maven integration: imports every pom.xml under the project (target/ left out) with the
// dependency tree that "mvn dependency:tree -Dverbose -DoutputFile=dependency-tree.txt" wrote beside it.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenArtifactState;
import org.jetbrains.idea.maven.model.MavenId;
import org.jetbrains.idea.maven.navigator.MavenNavigationUtil;
import org.w3c.dom.Document;

public final class MavenProjectsManager {
  private static final Map<Project, MavenProjectsManager> ourManagers = new HashMap<>();
  private final List<MavenProject> myProjects = new ArrayList<>();
  private final Map<String, Long> myStamps = new HashMap<>();
  private long myModificationCount;

  public static synchronized MavenProjectsManager getInstance(Project project) {
    return ourManagers.computeIfAbsent(project, MavenProjectsManager::new);
  }

  /**
   * The import runs once, here, on the first getInstance, and any unreadable pom makes it throw,
   * unlike the IDE, which imports in the background and does not fail getInstance.
   */
  private MavenProjectsManager(Project project) {
    Path base = project.getBaseDir();
    try (Stream<Path> files = Files.walk(base)) {
      XPath xpath = XPathFactory.newInstance().newXPath();
      for (Path pom : files.filter(p -> p.endsWith("pom.xml") && !("/" + base.relativize(p)).contains("/target/")).sorted().toList()) {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile());
        String parentArtifactId = xpath.evaluate("/project/parent/artifactId", document);
        MavenId parentId = parentArtifactId.isEmpty() ? null : new MavenId(xpath.evaluate("/project/parent/groupId", document), parentArtifactId,
                                                                           xpath.evaluate("/project/parent/version", document));
        String groupId = xpath.evaluate("/project/groupId", document);
        String version = xpath.evaluate("/project/version", document);
        myProjects.add(new MavenProject(new VirtualFile(pom), new MavenId(groupId.isEmpty() ? parentId.getGroupId() : groupId,
                                                                          xpath.evaluate("/project/artifactId", document),
                                                                          version.isEmpty() ? parentId.getVersion() : version), parentId));
      }
      for (MavenProject mavenProject : myProjects) {
        Path tree = Path.of(mavenProject.getFile().getPath()).resolveSibling("dependency-tree.txt");
        if (Files.exists(tree)) readTree(mavenProject, Files.readAllLines(tree));
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot import the Maven projects under " + base, e);
    }
    getModificationTracker().getModificationCount(); // records each pom's stamp as imported
    myModificationCount = 0;
  }

  /** Lines after the first are nodes: 3 characters of prefix a level, then groupId:artifactId:type[:classifier]:version:scope. */
  private void readTree(MavenProject project, List<String> lines) {
    List<MavenArtifactNode> path = new ArrayList<>();
    Map<String, MavenArtifact> added = new HashMap<>();
    Map<MavenArtifactNode, String> omitted = new LinkedHashMap<>();
    for (String line : lines.subList(1, lines.size())) {
      int start = 0;
      while (start < line.length() && " |+\\-".indexOf(line.charAt(start)) >= 0) start++;
      if (start == line.length()) continue;
      int depth = start / 3;
      boolean omittedByMaven = line.charAt(start) == '(';
      String body = line.substring(omittedByMaven ? start + 1 : start);
      String[] c = body.split("[ )]")[0].split(":");
      String classifier = c.length > 5 ? c[3] : null;
      MavenId id = new MavenId(c[0], c[1], c[c.length - 2]);
      MavenArtifactState state = !omittedByMaven ? MavenArtifactState.ADDED
                                 : body.contains("omitted for duplicate") ? MavenArtifactState.DUPLICATE
                                 : body.contains("omitted for conflict") ? MavenArtifactState.CONFLICT
                                 : body.contains("omitted for cycle") ? MavenArtifactState.CYCLE : MavenArtifactState.ADDED;
      MavenArtifactNode parent = depth > 1 ? path.get(depth - 2) : null;
      MavenArtifactNode node = new MavenArtifactNode(parent, new MavenArtifact(id, c[2], classifier, c[c.length - 1], fileOf(id, c[2], classifier)), state);
      (parent == null ? project.getDependencyTree() : parent.getDependencies()).add(node);
      path.subList(depth - 1, path.size()).clear();
      path.add(node);
      String key = c[0] + ":" + c[1] + ":" + c[2] + ":" + classifier;
      if (state == MavenArtifactState.ADDED) added.putIfAbsent(key, node.getArtifact());
      else if (state != MavenArtifactState.CYCLE) omitted.put(node, key);
    }
    omitted.forEach((node, key) -> node.setRelatedArtifact(added.get(key)));
  }

  private File fileOf(MavenId id, String type, String classifier) {
    MavenProject project = findProject(id);
    if (project != null) return new File(project.getFile().getPath());
    String name = id.getArtifactId() + "-" + id.getVersion() + (classifier == null ? "" : "-" + classifier) + "." + type;
    return MavenNavigationUtil.repositoryDir(id).resolve(name).toFile();
  }

  public List<MavenProject> getProjects() {
    return myProjects;
  }

  public MavenProject findProject(MavenId id) {
    for (MavenProject project : myProjects) {
      if (project.getMavenId().getKey().equals(id.getKey())) return project;
    }
    return null;
  }

  public MavenProject findProject(MavenArtifact artifact) {
    return findProject(artifact.getMavenId());
  }

  /** Counts up whenever an imported pom's last-modified time changes. */
  public ModificationTracker getModificationTracker() {
    return () -> {
      for (MavenProject project : myProjects) {
        long stamp = new File(project.getFile().getPath()).lastModified();
        if (!Objects.equals(myStamps.put(project.getFile().getPath(), stamp), stamp)) myModificationCount++;
      }
      return myModificationCount;
    };
  }
}
