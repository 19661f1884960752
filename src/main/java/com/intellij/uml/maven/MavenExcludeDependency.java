/*
 * Diagram action that adds a Maven exclusion for the one selected dependency to a chosen pom.
 * perform walks up from the selection through the element parents, and then up the parent-pom
 * chain, collecting candidate projects, each keyed to the dependency that leads down toward the
 * selection. removeProjectsWithoutDependencies drops candidates whose pom text never names that
 * dependency inside a dependencies element. With one candidate the exclusion is written at once
 * and with several a popup lets the user choose; after exclude edits the pom through the DOM
 * model, the diagram refreshes while keeping its layout.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.util.DiagramUpdateService;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.graph.services.GraphCanvasLocationService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.components.JBList;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.NanoXmlBuilder;
import com.intellij.util.xml.NanoXmlUtil;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.dom.model.MavenDomDependency;
import org.jetbrains.idea.maven.dom.model.MavenDomExclusion;
import org.jetbrains.idea.maven.dom.model.MavenDomProjectModel;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenId;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectsManager;

final class MavenExcludeDependency extends DiagramAction {
  @Override
  public void perform(@NotNull AnActionEvent e) {
    // Takes the first selected node; isEnabled allows the action only when exactly one non-note
    // node is selected.
    DiagramNode<MavenElement> selectedNode = (DiagramNode<MavenElement>)getSelectedNodesExceptNotes(e).get(0);
    MavenElement element = selectedNode.getIdentifyingElement();
    // id is the artifact being excluded; its groupId and artifactId fill the new exclusion.
    MavenId id = element.getMavenId();
    DiagramBuilder builder = getBuilder(e);
    if(builder == null) return;

    Project project = e.getProject();
    MavenElement parent = element.getParent();
    // Example: for root R, library A and selected library B, the walk starts at A with current B.
    // A is neither a project nor a project artifact, so it adds nothing; at R current is A, so R's
    // pom is recorded with key A, meaning the exclusion for B goes onto R's dependency on A. With
    // no parent, nothing is collected.
    MavenElement ancestor = parent == null ? null : parent.isProject() ? parent.getParent() : parent;
    MavenId current = ancestor == parent ? element.getMavenId() : parent.getMavenId();
    Map<MavenProject, MavenId> projects = new HashMap<>();
    MavenProjectsManager manager = MavenProjectsManager.getInstance(project);
    // Reassigned on each pass of the walk, so the parent-pom chain below starts from whatever
    // project the final pass left here.
    MavenProject p = null;
    while (ancestor != null) {
      MavenArtifactNode artifact = ancestor.getArtifact();
      if (artifact != null && (p = manager.findProject(artifact.getArtifact())) != null) {
        // put overwrites, so a project reached twice keeps the key from the higher ancestor.
        projects.put(p, current);
      } else if (ancestor.isProject()) {
        p = ancestor.getMavenProject();
        projects.put(p, current);
      }
      // current trails ancestor by one step, so the next project found is keyed to the dependency
      // leading down toward the selection.
      current = ancestor.getMavenId();
      ancestor = ancestor.getParent();
    }
    // Climbs the parent poms of the last project found, keying each parent to the id of the
    // project below it, and stops when a parent is not registered in the workspace.
    while (p != null && p.getParentId() != null) {
      p = manager.findProject(p.getParentId());
      if(p != null) {
        projects.put(p, current);
        current = p.getMavenId();
      }
    }

    removeProjectsWithoutDependencies(projects);

    // With several candidates the user is asked, with one the exclusion is written directly, and
    // with none nothing happens.
    if (projects.size() > 1) {
      // Candidates are matched back by artifactId, so names that repeat resolve to whichever
      // project was put last.
      Map<String, MavenProject> name2project = new HashMap<>(projects.size());
      List<String> names = new ArrayList<>(projects.size());
      for(MavenProject mp : projects.keySet()) {
        String key = mp.getMavenId().getArtifactId();
        names.add(key);
        name2project.put(key, mp);
      }
      JList<String> data = new JBList<>(names);
      JBPopup popup = JBPopupFactory.getInstance().createListPopupBuilder(data)
        .setTitle(UmlMavenBundle.message("maven.uml.add.exclude"))
        .setItemChosenCallback(() -> {
          int index = data.getSelectedIndex();
          // The index is -1 when the popup closes with nothing selected.
          if (index > -1) {
            MavenProject mavenProject = name2project.get(names.get(index));
            exclude(project, id, mavenProject, projects.get(mavenProject));
            DiagramUpdateService.getInstance().requestDataModelRefreshPreservingLayout(builder).runAsync();
          }
        }).createPopup();
      GraphCanvasLocationService.getInstance()
        .showPopupBeneathNode(popup, builder.getGraphBuilder(), Objects.requireNonNull(builder.getNode(selectedNode)));
    } else if (projects.size() == 1) {
      MavenProject mp = projects.keySet().iterator().next();
      exclude(project, id, mp, projects.get(mp));
      DiagramUpdateService.getInstance().requestDataModelRefreshPreservingLayout(builder).runAsync();
    }
  }

  /**
   * Reads each pom as a raw XML stream rather than through the DOM model. A project stays only if
   * some artifactId text nested under a dependencies element equals its key's artifactId; only
   * element names are checked, and an unreadable pom is dropped as well.
   */
  private static void removeProjectsWithoutDependencies(Map<MavenProject, MavenId> projects) {
    List<MavenProject> toRemove = new ArrayList<>();
    for (final MavenProject mp : projects.keySet()) {
      // A one-element array lets the anonymous builder clear the flag.
      boolean[] remove = new boolean[] { true };
      try {
        NanoXmlUtil.parse(mp.getFile().getInputStream(), new NanoXmlBuilder() {
          boolean inDependencies = false;
          boolean inDependency = false;
          boolean inArtifactId = false;
          final String artifactId = projects.get(mp).getArtifactId();
          @Override
          public void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) {
            setFlags(name, true);
          }
          @Override
          public void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
            if(inDependencies && inArtifactId) {
              // Compares exact text against the key's artifactId; the groupId is not compared.
              if(new String(FileUtil.adaptiveLoadText(reader)).equals(artifactId)) {
                remove[0] = false;
              }
            }
          }
          @Override
          public void endElement(String name, String nsPrefix, String nsURI) {
            setFlags(name, false);
          }
          void setFlags(String name, boolean flag) {
            switch(name) {
              case "dependencies" -> inDependencies = flag;
              case "dependency" -> inDependency = flag;
              case "artifactId" -> inArtifactId = flag;
            }
          }
        });
        if(remove[0]) {
          toRemove.add(mp);
        }
      }
      catch (IOException e) {
        toRemove.add(mp);
      }
    }
    // Removal runs after the loop, so the key set is never changed while it is being iterated.
    for (MavenProject mavenProject : toRemove) {
      projects.remove(mavenProject);
    }
  }

  /**
   * Runs inside a write action as one command named after the excluded artifactId. Every
   * dependency of the pom's root whose artifactId equals artifact's gets a new exclusion for id,
   * with no groupId comparison.
   */
  public static void exclude(Project project, MavenId id, MavenProject where, MavenId artifact) {
    CommandProcessor.getInstance().executeCommand(project,
                                                  () -> ApplicationManager.getApplication().runWriteAction(() -> {
                                                    VirtualFile file = where.getFile();
                                                    // Leaves the pom unchanged if it cannot be made
                                                    // writable.
                                                    if (ReadonlyStatusHandler.getInstance(project).ensureFilesWritable(Collections.singletonList(file)).hasReadonlyFiles()) {
                                                      return;
                                                    }
                                                    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
                                                    // Files that are not XML or carry no Maven DOM model
                                                    // are left unchanged.
                                                    if (psiFile instanceof XmlFile) {
                                                      DomFileElement<MavenDomProjectModel> p = DomManager.getDomManager(project).getFileElement((XmlFile)psiFile, MavenDomProjectModel.class);
                                                      if (p != null) {
                                                        for (MavenDomDependency d : p.getRootElement().getDependencies().getDependencies()) {
                                                          GenericDomValue<String> artifactID = d.getArtifactId();
                                                          if (artifactID != null && Objects.equals(artifact.getArtifactId(), artifactID.getValue())) {
                                                            MavenDomExclusion exclusion = d.getExclusions().addExclusion();
                                                            exclusion.getArtifactId().setValue(id.getArtifactId());
                                                            exclusion.getGroupId().setValue(id.getGroupId());
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }),
                                                  id.getArtifactId(),
                                                  null);
  }

  @Override
  public boolean isEnabled(@NotNull AnActionEvent e, @NotNull DiagramBuilder builder) {
    return DiagramAction.getSelectedNodesExceptNotes(e).size() == 1;
  }

  @Override
  public @NotNull ActionUpdateThread getActionUpdateThread() {return ActionUpdateThread.EDT;}

  @Override
  public @NotNull String getActionName() {
    return UmlMavenBundle.message("maven.uml.exclude.dependency");
  }
}
