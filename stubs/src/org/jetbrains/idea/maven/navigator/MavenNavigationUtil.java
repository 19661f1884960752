// Stand-in for the host IDE's Maven integration: navigating prints the file and line that the editor would open.
package org.jetbrains.idea.maven.navigator;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.util.xml.NanoXmlBuilder;
import com.intellij.util.xml.NanoXmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenId;

public final class MavenNavigationUtil {
  public static Navigatable createNavigatableForPom(Project project, VirtualFile file) {
    // The project and requestFocus arguments are ignored here, unlike the IDE, which opens the pom
    // in an editor.
    return requestFocus -> System.out.println("navigate " + file.getPath() + ":1");
  }

  /** Navigates to the first dependency in file whose artifactId is the artifact's. */
  public static Navigatable createNavigatableForDependency(Project project, VirtualFile file, MavenArtifact artifact) {
    // The project argument is ignored here; the IDE uses it to read the pom's Maven model.
    return requestFocus -> {
      int[] found = {0};
      try (InputStream input = file.getInputStream()) {
        NanoXmlUtil.parse(input, new NanoXmlBuilder() {
          int dependencyLine;
          boolean inArtifactId;

          @Override
          public void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) {
            if (name.equals("dependency")) dependencyLine = lineNr;
            inArtifactId = name.equals("artifactId");
          }

          @Override
          public void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
            if (inArtifactId && dependencyLine > 0 && found[0] == 0 && new String(FileUtil.adaptiveLoadText(reader)).equals(artifact.getMavenId().getArtifactId())) {
              found[0] = dependencyLine;
            }
          }

          @Override
          public void endElement(String name, String nsPrefix, String nsURI) {
            inArtifactId = false;
            if (name.equals("dependency")) dependencyLine = 0;
          }
        });
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      System.out.println("navigate " + file.getPath() + ":" + Math.max(found[0], 1));
    };
  }

  public static VirtualFile getArtifactFile(Project project, MavenId id) {
    Path pom = repositoryDir(id).resolve(id.getArtifactId() + "-" + id.getVersion() + ".pom");
    return Files.exists(pom) ? new VirtualFile(pom) : null;
  }

  /** The artifact's folder in the local repository: the system property maven.repo.local, by default ~/.m2/repository. */
  public static Path repositoryDir(MavenId id) {
    // The repository comes from a system property, not from the project's Maven settings as in the
    // IDE.
    String repository = System.getProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
    return Path.of(repository, id.getGroupId().replace('.', '/'), id.getArtifactId(), id.getVersion());
  }
}
