/*
 * Application-level service that supplies the Maven dependency diagram's extras: a shared node
 * highlighter, an edit handler that navigates instead of editing, a left-to-right hierarchic
 * layouter, one extra exclude action and context data for the current selection. Deletion is
 * reported as unsupported. The help ID is published for any selection, but navigation and file
 * data are published only when exactly one node is selected, and they are computed lazily from
 * that node's element.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.extras.EditNodeHandler;
import com.intellij.diagram.extras.custom.CommonDiagramExtras;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.layout.LayoutOrientation;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.hierarchic.HierarchicGroupLayouter;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Service(Service.Level.APP)
final class MavenUmlExtras extends CommonDiagramExtras<MavenElement> {

  /**
   * One highlighter is shared by every diagram; its class declares no fields, so sharing carries
   * no per-diagram state.
   */
  private static final MavenUmlNodeHighlighter NODE_HIGHLIGHTER = new MavenUmlNodeHighlighter();

  /**
   * Editing a node calls navigate(true) on its element rather than changing anything in the
   * diagram.
   */
  private static final EditNodeHandler<MavenElement> EDIT_HANDLER = new EditNodeHandler<>() {
    @Override
    public void doEdit(final DiagramNode<MavenElement> node, final DiagramPresentationModel presentationModel) {
      final MavenElement element = node.getIdentifyingElement();
      element.navigate(true);
    }
  };

  MavenUmlExtras() {
  }

  @Override
  public boolean isDeleteActionImplemented() {
    // Returning false reports to the diagram framework that nodes here cannot be deleted.
    return false;
  }

  @Override
  public void uiDataSnapshot(final @NotNull DataSink sink, final @NotNull List<DiagramNode<MavenElement>> nodes, final @NotNull DiagramBuilder builder) {
    sink.set(PlatformCoreDataKeys.HELP_ID, "reference.uml.maven.dependencies.diagram");
    // getOnlyItem gives null for an empty list or for more than one node, so the lookups below are
    // registered only for a single selection.
    final DiagramNode<MavenElement> single = ContainerUtil.getOnlyItem(nodes);
    if (single == null) return;
    // Lazy suppliers defer reading the element until the navigatable or virtual file is actually
    // requested.
    sink.lazy(CommonDataKeys.NAVIGATABLE, () -> {
      final MavenElement element = single.getIdentifyingElement();
      return element.getNavigatable();
    });
    sink.lazy(CommonDataKeys.VIRTUAL_FILE, () -> {
      final MavenElement element = single.getIdentifyingElement();
      return element.getVirtualFile();
    });
  }

  @Override
  public EditNodeHandler<MavenElement> getEditNodeHandler() {
    return EDIT_HANDLER;
  }

  @Override
  public Layouter getCustomLayouter(final GraphSettings settings, final Project project) {
    // Nodes are laid out hierarchically from left to right, with at least 20 units between nodes
    // and between layers, and layers assigned by a breadth-first layerer.
    final HierarchicGroupLayouter layouter = GraphManager.getGraphManager().createHierarchicGroupLayouter();
    layouter.setOrientationLayouter(GraphManager.getGraphManager().createOrientationLayouter(LayoutOrientation.LEFT_TO_RIGHT));
    layouter.setMinimalNodeDistance(20);
    layouter.setMinimalLayerDistance(20);
    layouter.setLayerer(GraphManager.getGraphManager().createBFSLayerer());
    return layouter;
  }

  @Override
  public MavenUmlNodeHighlighter getNodeHighlighter() {
    return NODE_HIGHLIGHTER;
  }

  @Override
  public @NotNull List<AnAction> getExtraActions() {
    // A new exclude-dependency action is created on each call.
    return Collections.singletonList(new MavenExcludeDependency());
  }
}
