/*
 * End-to-end tests that start the driver in a separate JVM, send it commands on standard input,
 * and check the diagram text it prints and any pom files it edits. drive runs one session and
 * returns everything it printed. nodes and edges pull node titles and edge lines out of that text.
 * copySample gives a test its own writable copy of sample, so exclusions never change the shared
 * folder. Each session points the local Maven repository at a folder under the per-test temporary
 * directory, so that repository is empty unless a test writes a library pom there.
 */
package com.intellij.uml.maven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the IDE stand-in's driver as the README starts it, on sample/ or on a copy of it. */
class DependencyDiagramTest {
  /**
   * Sessions start by opening app/pom.xml; commands are joined one per line, so later commands are
   * appended after this one.
   */
  private static final String OPEN = "open app/pom.xml\n";
  /**
   * Group and artifact prefix of the commons-codec coordinates; tests append 1.11 or 1.16.0 to
   * name either side of the version conflict.
   */
  private static final String CODEC = "commons-codec:commons-codec:";

  /**
   * JUnit gives each test method a new directory, so the local repository and sample copies under
   * it never carry over between tests.
   */
  @TempDir
  Path tmp;

  private String drive(Path project, String input) throws Exception {
    // Uses the JVM running the tests and its class path, so the driver loads the same classes.
    // With no working directory set, the child shares this process's directory, so a relative path
    // like sample resolves alike in both. Standard error is merged into the output so that failure
    // messages include it.
    Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                                         "-Dmaven.repo.local=" + tmp.resolve("repo"), "-cp", System.getProperty("java.class.path"),
                                         "driver.IdeDriver", project.toString()).redirectErrorStream(true).start();
    // All commands are written before anything is read, and closing the stream next marks the end
    // of the input, which lets the session finish.
    process.getOutputStream().write(input.getBytes());
    process.getOutputStream().close();
    // Output is read to its end before waitFor, so the child never blocks on a full output pipe
    // while the test waits for it to exit.
    String output = new String(process.getInputStream().readAllBytes());
    // A non-zero exit fails the test, and the whole session text becomes the failure message.
    assertEquals(0, process.waitFor(), output);
    return output;
  }

  /** The titles of the nodes in the last diagram printed. */
  private static List<String> nodes(String output) {
    // Cuts from the last line starting with 'node app', so diagrams printed earlier in the session
    // are skipped; with no such line, lastIndexOf gives -1 and the whole output is kept.
    String last = output.substring(output.lastIndexOf("\nnode app") + 1);
    // The title is the text between 'node ' and the first ' | ', so 'node core :tests | header
    // ...' gives 'core :tests'; a node line without ' | ' makes substring throw.
    return last.lines().filter(l -> l.startsWith("node ")).map(l -> l.substring(5, l.indexOf(" | "))).toList();
  }

  private static List<String> edges(String output) {
    // Unlike nodes, this scans every diagram in the text it is given, so callers pass a shortened
    // string when only later edges count.
    return output.lines().filter(l -> l.startsWith("edge ")).toList();
  }

  private Path copySample() throws IOException {
    Path copy = tmp.resolve("sample");
    // Files.walk lists each directory before its entries, so copying the directory creates each
    // target folder before files land in it; the sample folder itself comes first and creates the
    // copy's root. The try block closes the walk's open directory handles.
    try (Stream<Path> files = Files.walk(Path.of("sample"))) {
      for (Path file : files.toList()) Files.copy(file, copy.resolve(Path.of("sample").relativize(file).toString()));
    }
    return copy;
  }

  @Test
  void openDrawsTheTreeWithItsConflictAndDuplicate() throws Exception {
    String output = drive(Path.of("sample"), OPEN);
    assertTrue(output.startsWith("Maven Dependencies: app\nlayout LEFT_TO_RIGHT, BFS layerer, node distance 20.0, layer distance 20.0\n"), output);
    // The two commons-codec titles are the two versions in conflict, which the dashed edge below
    // labels 1.11:1.16.0.
    assertEquals(List.of("app", "core", "httpclient", "httpcore", "commons-codec", "commons-codec", "commons-logging", "guava", "failureaccess",
                         "postgresql", "core :tests", "junit", "hamcrest-core"), nodes(output));
    // #2f65ca and #2e8b57 equal the default colours of GENERALIZATION_EDGE and REALIZATION_EDGE in
    // DiagramColors, and #e8e8e8 equals that of NODE_HEADER.
    assertTrue(output.contains("node core | header #9ebcc3 | bold #2f65ca\n"), output);
    assertTrue(output.contains("node commons-codec | header #e8e8e8 | bold #ff0000\n"), output);
    assertTrue(output.contains("node junit | header #beeed9 | bold #2e8b57\n"), output);
    assertTrue(edges(output).contains("edge commons-codec -> commons-codec | DASHED 1.11:1.16.0 | BAD_EDGE"), output);
    assertTrue(edges(output).contains("edge httpclient -> commons-logging | SOLID | GENERALIZATION_EDGE"), output);
    assertEquals(14, edges(output).size(), output);
  }

  @Test
  void openOfAFileThatIsNoPomGivesNoDiagram() throws Exception {
    String output = drive(Path.of("sample"), "open app/dependency-tree.txt\nselect app\n");
    assertTrue(output.startsWith("No diagram applies to " + Path.of("sample/app/dependency-tree.txt").toAbsolutePath()), output);
    // A select after the failed open shows that no diagram was left open.
    assertTrue(output.contains("No diagram is open"), output);
  }

  @Test
  void scopeKeepsOnlyTheDependenciesOfThatScope() throws Exception {
    // Each command reprints the diagram and nodes reads only the last one, so each check sees the
    // state after the final scope command.
    assertEquals(List.of("app", "core :tests", "junit", "hamcrest-core"), nodes(drive(Path.of("sample"), OPEN + "scope Test\n")));
    List<String> compile = nodes(drive(Path.of("sample"), OPEN + "scope Compile\n"));
    assertTrue(compile.contains("failureaccess") && !compile.contains("postgresql") && !compile.contains("junit"), compile.toString());
    // Switching back to All restores all 13 nodes.
    assertEquals(13, nodes(drive(Path.of("sample"), OPEN + "scope Test\nscope All\n")).size());
  }

  @Test
  void categoriesChangeTitlesAndNarrowTheDiagram() throws Exception {
    List<String> fqn = nodes(drive(Path.of("sample"), OPEN + "toggle Show groupId:artifactId:version\n"));
    // With full coordinates the classifier still follows the title, as in 'com.example:core:1.0
    // :tests'.
    assertTrue(fqn.contains("com.google.guava:guava:32.1.3-jre") && fqn.contains("com.example:core:1.0 :tests"), fqn.toString());

    String output = drive(Path.of("sample"), OPEN + "toggle Show conflicts and duplicates\n");
    // The conflicts filter keeps only the nodes on paths from app down to the two commons-codec
    // versions.
    assertEquals(List.of("app", "core", "httpclient", "commons-codec", "commons-codec"), nodes(output));
    assertTrue(edges(output).contains("edge commons-codec -> commons-codec | DASHED 1.11:1.16.0 | BAD_EDGE"), output);

    output = drive(Path.of("sample"), OPEN + "toggle Show conflicts and duplicates\ntoggle Path to root\ntoggle Selection mode\n");
    assertTrue(output.contains("on: Path to root\n") && output.contains("on: Selection mode\n"), output);
  }

  @Test
  void pathToRootAndSelectionModeFollowTheSelection() throws Exception {
    // failureaccess is reached from app only through guava, so the path to root has three nodes.
    assertEquals(List.of("app", "guava", "failureaccess"), nodes(drive(Path.of("sample"), OPEN + "select failureaccess\ntoggle Path to root\n")));
    String output = drive(Path.of("sample"), OPEN + "select guava\ntoggle Selection mode\n");
    // Cuts at the toggle's report, so the full edge set printed after the earlier commands is not
    // counted.
    String last = output.substring(output.indexOf("on: Selection mode"));
    // Selection mode keeps only the edges that touch guava, while all 13 nodes stay.
    assertEquals(List.of("edge app -> guava | SOLID | GENERALIZATION_EDGE", "edge guava -> failureaccess | SOLID | GENERALIZATION_EDGE"), edges(last));
    assertEquals(13, nodes(last).size());
  }

  @Test
  void selectingEitherSideOfAConflictHighlightsBoth() throws Exception {
    // Full coordinates let each version be selected by its own title; the final select of guava
    // clears the highlight.
    String output = drive(Path.of("sample"), OPEN + "toggle Show groupId:artifactId:version\nselect " + CODEC + "1.16.0\nselect " + CODEC + "1.11\nselect guava\n");
    assertTrue(output.contains("tooltip <html>Group ID: <b>commons-codec</b><br/>Artifact ID: <b>commons-codec</b><br/>Version: <b>1.16.0</b></html>\n"), output);
    // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the number
    // of occurrences; 2 means that selecting either version highlighted both.
    assertEquals(2, output.split("highlighted: " + CODEC + "1.11, " + CODEC + "1.16.0\n", -1).length - 1, output);
    assertTrue(output.endsWith("highlighted: \n"), output);
  }

  @Test
  void addAndReopen() throws Exception {
    String output = drive(Path.of("sample"), OPEN + "add core/pom.xml\nadd app/pom.xml\nreopen\n");
    // Adding core is accepted, adding the already-open app is refused, and reopen prints app's
    // coordinates before the diagram again.
    assertTrue(output.contains("added core\napp is already there\ncom.example:app:1.0\nMaven Dependencies: app\n"), output);
    assertEquals(13, nodes(output).size());
  }

  @Test
  void excludeAsksWhichPomWhenSeveralDeclareThePath() throws Exception {
    Path sample = copySample();
    String appPom = Files.readString(sample.resolve("app/pom.xml"));
    // Both app and core are offered for httpcore, and the next input line, core, answers the
    // prompt.
    String output = drive(sample, OPEN + "select httpcore\nrun Exclude dependency\ncore\n");
    assertTrue(output.contains("Add exclusion to\n") && output.contains("  app\n") && output.contains("  core\n"), output);
    // The exclusion goes into core's httpclient dependency right after its version, and app's pom
    // stays exactly as it was.
    assertTrue(Files.readString(sample.resolve("core/pom.xml")).contains(
      "<artifactId>httpclient</artifactId>\n      <version>4.5.14</version>\n    <exclusions><exclusion><artifactId>httpcore</artifactId>" +
      "<groupId>org.apache.httpcomponents</groupId></exclusion></exclusions></dependency>"));
    assertEquals(appPom, Files.readString(sample.resolve("app/pom.xml")));
    // Two lines starting with 'node app ' mean the diagram was printed after open and again after
    // the edit.
    assertEquals(2, output.split("\nnode app ").length - 1, "the diagram is shown again");
  }

  @Test
  void excludeEditsTheOnlyPomThatDeclaresThePath() throws Exception {
    Path sample = copySample();
    // Neither exclusion prompts: failureaccess is excluded on app's guava dependency and
    // httpclient on app's core dependency.
    String output = drive(sample, OPEN + "select failureaccess\nrun Exclude dependency\nselect httpclient\nrun Exclude dependency\n");
    assertFalse(output.contains("Add exclusion to"), output);
    String app = Files.readString(sample.resolve("app/pom.xml"));
    assertTrue(app.contains("<artifactId>guava</artifactId>\n      <version>32.1.3-jre</version>\n    <exclusions><exclusion><artifactId>failureaccess</artifactId>"), app);
    assertTrue(app.contains("<artifactId>core</artifactId>\n      <version>1.0</version>\n    <exclusions><exclusion><artifactId>httpclient</artifactId>"), app);
  }

  @Test
  void excludeChangesNothingWithoutAChoiceOrAWritablePom() throws Exception {
    Path sample = copySample();
    Path appPom = sample.resolve("app/pom.xml");
    String app = Files.readString(appPom);
    String core = Files.readString(sample.resolve("core/pom.xml"));
    // Exclude with nothing selected and with two nodes selected is disabled; for httpcore the
    // answer none names neither offered pom.
    String output = drive(sample, OPEN + "run Exclude dependency\nselect guava; junit\nrun Exclude dependency\nselect httpcore\nrun Exclude dependency\nnone\n");
    assertEquals(2, output.split("Exclude dependency is disabled\n", -1).length - 1, output);
    // A read-only app pom is the last case; setPosixFilePermissions throws on file systems without
    // POSIX attributes, so this test needs such a file system.
    Files.setPosixFilePermissions(appPom, PosixFilePermissions.fromString("r--r--r--"));
    // Only this run's exit code is checked, through drive; both poms must still match what was
    // read before any run.
    drive(sample, OPEN + "select failureaccess\nrun Exclude dependency\n");
    assertEquals(app, Files.readString(appPom));
    assertEquals(core, Files.readString(sample.resolve("core/pom.xml")));
  }

  @Test
  void editAndDataNavigateToTheDeclaringPom() throws Exception {
    // An absolute project path makes the printed navigate targets equal to sample.resolve(...).
    Path sample = Path.of("sample").toAbsolutePath();
    String output = drive(sample, OPEN + "select guava\nedit\nselect core\nedit\nselect httpcore\nedit\n");
    assertTrue(output.contains("navigate " + sample.resolve("app/pom.xml") + ":25\n"), output);
    assertTrue(output.contains("navigate " + sample.resolve("core/pom.xml") + ":1\n"), output);
    // The edit of httpcore targets a library pom, which the empty local repository does not hold,
    // so only two navigate lines appear.
    assertEquals(2, output.split("\nnavigate ").length - 1, "no library pom in the local repository: " + output);

    Path pom = Files.createDirectories(tmp.resolve("repo/org/apache/httpcomponents/httpclient/4.5.14")).resolve("httpclient-4.5.14.pom");
    Files.writeString(pom, "<project>\n  <dependencies>\n    <dependency>\n      <artifactId>httpcore</artifactId>\n    </dependency>\n  </dependencies>\n</project>\n");
    assertTrue(drive(sample, OPEN + "select httpcore\nedit\n").endsWith("navigate " + pom + ":3\n"));

    // data on one node lists the help id, a navigatable with its target, and the virtual file;
    // with guava and core both selected, only the help id follows.
    output = drive(sample, OPEN + "select guava\ndata\nselect guava; core\ndata\n");
    assertTrue(output.contains("helpId: reference.uml.maven.dependencies.diagram\nNavigatable: navigatable\nnavigate " + sample.resolve("app/pom.xml") +
                               ":25\nvirtualFile: " + sample.resolve("app/pom.xml") + "\n"), output);
    assertTrue(output.endsWith("highlighted: \nhelpId: reference.uml.maven.dependencies.diagram\n"), output);
  }
}
