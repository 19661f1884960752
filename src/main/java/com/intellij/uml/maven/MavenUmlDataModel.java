/*
 * Builds the node and edge lists of a Maven dependency diagram rooted at one element.
 * refreshDataModel clears all state and walks the dependency tree depth-first, filtered by the
 * current visibility level. It then adds conflict and duplicate edges from the nodes whose state
 * marked them, and prunes the graph to root paths when a path or selection mode is on. Artifacts
 * map to nodes by identity, so duplicate entries can link to the node of their related artifact.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.VisibilityLevel;
import com.intellij.diagram.extras.custom.CommonDiagramExtras;
import com.intellij.diagram.util.DiagramAlgorithmsService;
import com.intellij.diagram.util.DiagramSelectionService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenArtifactState;
import org.jetbrains.idea.maven.project.MavenProjectsManager;
import org.jetbrains.idea.maven.utils.MavenArtifactScope;

final class MavenUmlDataModel extends DiagramDataModel<MavenElement> {
  private final MavenElement myElement;
  private final ArrayList<DiagramNode<MavenElement>> myNodes = new ArrayList<>();
  /**
   * Keyed by MavenArtifact identity rather than equals, so only the exact artifact object returned
   * by getRelatedArtifact finds its node.
   */
  private final Map<MavenArtifact, MavenUmlNode> myArtifactsNodes = new IdentityHashMap<>();
  private final ArrayList<DiagramEdge<MavenElement>> myEdges = new ArrayList<>();
  private MavenUmlNode myRoot;
  /**
   * Filled during traversal with an empty list for each CONFLICT or DUPLICATE node; the lists get
   * their edges only in addConflictEdges and addDuplicatedEdges.
   */
  private final Map<MavenUmlNode, List<MavenUmlEdge>> conflicted = new HashMap<>();
  private final Map<MavenUmlNode, List<MavenUmlEdge>> duplicated = new HashMap<>();
  private VisibilityLevel myVisibility;

  MavenUmlDataModel(Project project, MavenElement element) {
    // requireNonNull makes construction fail at once if no provider is registered under
    // MavenUmlProvider.ID.
    super(project, Objects.requireNonNull(DiagramProvider.findByID(MavenUmlProvider.ID)));
    myElement = element;
  }

  @Override
  protected @NotNull <T> DiagramNodeContentManager getOrCreateContentManager(@NotNull DiagramProvider<T> provider) {
    return provider.getNodeContentManager();
  }

  public void refreshDataModel() {
    myNodes.clear();
    myArtifactsNodes.clear();
    myEdges.clear();
    conflicted.clear();
    duplicated.clear();

    // Read before traversal because suits filters children by this level while nodes are being
    // added.
    myVisibility = getVisibilityManager().getCurrentVisibilityLevel();
    myRoot = new MavenUmlNode(myElement);
    addNodesRecursively(myRoot);
    // Must follow addNodesRecursively, which fills the conflicted and duplicated keys that these
    // two steps iterate.
    addConflictEdges();
    addDuplicatedEdges();

    final DiagramNodeContentManager nodeContentManager = Objects.requireNonNull(getNodeContentManager());
    // The three modes are exclusive and are tried in this order. With the duplicates category on,
    // the kept set is every key of the conflicted map plus the targets of its conflict edges, and
    // nothing is pruned if that set is empty.
    if (nodeContentManager.isCategoryEnabled(MavenDiagramCategoryManager.DUPLICATES)) {
      final Set<DiagramNode> nodes = new HashSet<>();
      for (Map.Entry<MavenUmlNode, List<MavenUmlEdge>> entry : conflicted.entrySet()) {
        nodes.add(entry.getKey());
        for (MavenUmlEdge edge : entry.getValue()) {
          nodes.add(edge.getTarget());
        }
      }
      if (!nodes.isEmpty()) {
        removeAllExceptPathsFromRootToNodes(nodes);
      }
    }
    else if (nodeContentManager.isCategoryEnabled(CommonDiagramExtras.PATH_TO_ROOT)) {
      final List<DiagramNode<?>> nodes = DiagramSelectionService.getInstance().getSelectedNodes(getBuilder());
      if (!nodes.isEmpty()) {
        removeAllExceptPathsFromRootToNodes((List)nodes);
      }
    }
    else if (CommonDiagramExtras.isSelectionMode(getBuilder())) {
      DiagramAlgorithmsService.getInstance().removeNonSelectedDependencies(this);
    }
  }

  /**
   * Keeps only the nodes and edges on some path from the root to the given nodes; the root itself
   * is always kept, even if no path was found.
   */
  private void removeAllExceptPathsFromRootToNodes(@NotNull Collection<DiagramNode> nodes) {
    final Set<DiagramEdge<MavenElement>> pathEdges =
      DiagramAlgorithmsService.getInstance().getPathsFromRoot(myRoot, nodes, this);
    final Set<DiagramNode<MavenElement>> pathNodes =
      DiagramAlgorithmsService.getInstance().collectNodes(pathEdges);

    // Iterates over an array copy so that removing from myNodes does not disturb the loop.
    for (DiagramNode<?> node : myNodes.toArray(new DiagramNode[0])) {
      if (!pathNodes.contains(node) && node != myRoot) {
        myNodes.remove(node);
      }
    }
    for (DiagramEdge<?> edge : myEdges.toArray(new DiagramEdge[0])) {
      if (!pathEdges.contains(edge)) myEdges.remove(edge);
    }
  }

  private void addConflictEdges() {
    for (final MavenUmlNode node : conflicted.keySet()) {
      // Every returned node is tagged with the conflicted node, including the node itself, so
      // getConflictedEdgesForNode can find the list from either end; only the other nodes get an
      // edge.
      for (final DiagramNode<MavenElement> to : MavenUmlNodeHighlighter.getConflictedWith(this, node)) {
        to.putUserData(MavenUmlDataKeys.CONFLICTED_WITH, node);
        if (to != node) {
          final MavenUmlEdge e = new MavenUmlEdge(node, (MavenUmlNode)to, MavenArtifactState.CONFLICT);
          conflicted.get(node).add(e);
          myEdges.add(e);
        }
      }
    }
  }

  private void addDuplicatedEdges() {
    for (final MavenUmlNode node : duplicated.keySet()) {
      // Uses the same getConflictedWith lookup as conflicts, but tags with DUPLICATED_WITH and
      // builds DUPLICATE edges.
      for (final DiagramNode<MavenElement> to : MavenUmlNodeHighlighter.getConflictedWith(this, node)) {
        to.putUserData(MavenUmlDataKeys.DUPLICATED_WITH, node);
        if (to != node) {
          final MavenUmlEdge e = new MavenUmlEdge(node, (MavenUmlNode)to, MavenArtifactState.DUPLICATE);
          duplicated.get(node).add(e);
          myEdges.add(e);
        }
      }
    }
  }

  /**
   * Duplicates whose origin node does not exist yet during the walk are deferred and linked once
   * it finishes, when every reachable artifact has its node; any still unresolved get no edge.
   */
  private void addNodesRecursively(@NotNull MavenUmlNode root) {
    final ArrayList<Pair<MavenUmlNode, MavenElement>> duplicates = new ArrayList<>();
    addNodesRecursively(root, duplicates);

    for (Pair<MavenUmlNode, MavenElement> duplicate : duplicates) {
      final MavenUmlNode to = findOriginNode(duplicate.second);
      if (to != null) {
        myEdges.add(new MavenUmlEdge(duplicate.first, to));
      }
    }
  }

  /**
   * Depth-first: each child that passes the scope filter gets an edge from this node. Unless it is
   * a resolved duplicate or points back at the root project, it also becomes a new node that is
   * walked in turn.
   */
  private void addNodesRecursively(@NotNull MavenUmlNode node, @NotNull List<Pair<MavenUmlNode, MavenElement>> duplicates) {
    addNode(node);
    MavenElement mavenElement = node.getIdentifyingElement();
    final MavenArtifactState state = mavenElement.getState();
    if (state == MavenArtifactState.CONFLICT) {
      conflicted.put(node, new ArrayList<>());
    }
    else if (state == MavenArtifactState.DUPLICATE) {
      duplicated.put(node, new ArrayList<>());
    }
    for (MavenElement child : mavenElement.getChildren()) {
      if (!suits(child.getScope(), myVisibility)) {
        continue;
      }
      boolean addChildren = true;
      MavenUmlNode to = null;
      // A duplicate with a known origin links to that node and stops there, so the origin's
      // subtree is not repeated.
      if (child.getState() == MavenArtifactState.DUPLICATE) {
        to = findOriginNode(child);
        if (to == null) {
          duplicates.add(Pair.create(node, child));
          continue;
        }
        else {
          addChildren = false;
        }
      }
      if (to == null) {
        // A child whose artifact file is the root project's file links back to the root instead of
        // to a copy, which also keeps the walk from looping.
        if (isRootNodeElement(child)) {
          to = myRoot;
          addChildren = false;
        }
        else {
          to = new MavenUmlNode(child);
        }
      }
      myEdges.add(new MavenUmlEdge(node, to));

      if (addChildren) {
        addNodesRecursively(to, duplicates);
      }
    }
  }

  private void addNode(@NotNull MavenUmlNode node) {
    myNodes.add(node);
    MavenArtifactNode mavenArtifactNode = node.getIdentifyingElement().getArtifact();
    if (mavenArtifactNode != null) {
      // putIfNotNull skips nodes without an artifact, so such nodes can never be found as an
      // origin.
      ContainerUtil.putIfNotNull(mavenArtifactNode.getArtifact(), node, myArtifactsNodes);
    }
  }

  private boolean isRootNodeElement(MavenElement mavenElement) {
    MavenArtifactNode artifactNode = mavenElement.getArtifact();
    if (artifactNode == null) return false;

    MavenArtifact artifact = artifactNode.getArtifact();
    if (artifact == null) return false;

    String path = artifact.getFile().getPath();
    return VfsUtilCore.pathEqualsTo(myElement.getMavenProject().getFile(), path);
  }

  /**
   * Resolves a duplicate entry to the node of its related artifact; returns null if either link is
   * missing or that artifact has no node yet.
   */
  private @Nullable MavenUmlNode findOriginNode(MavenElement mavenElement) {
    MavenArtifactNode childArtifact = mavenElement.getArtifact();
    if (childArtifact == null) return null;

    MavenArtifact relatedArtifact = childArtifact.getRelatedArtifact();
    if (relatedArtifact == null) return null;

    return myArtifactsNodes.get(relatedArtifact);
  }

  private static boolean suits(final MavenArtifactScope scope, final VisibilityLevel visibility) {
    // A null scope is always shown. Otherwise the scope must match the chosen level exactly, and
    // any unlisted scope shows only under ALL; for example, RUNTIME under the COMPILE level
    // returns false.
    if (visibility == MavenUmlVisibilityManager.ALL || scope == null) return true;
    return switch (scope) {
      case COMPILE  -> visibility == MavenUmlVisibilityManager.COMPILE;
      case TEST     -> visibility == MavenUmlVisibilityManager.TEST;
      case PROVIDED -> visibility == MavenUmlVisibilityManager.PROVIDED;
      case RUNTIME  -> visibility == MavenUmlVisibilityManager.RUNTIME;
      default       -> false;
    };
  }

  @Override
  public @NotNull Collection<DiagramNode<MavenElement>> getNodes() {
    return myNodes;
  }

  @Override
  public @NotNull Collection<DiagramEdge<MavenElement>> getEdges() {
    return myEdges;
  }

  @Override
  public @NotNull String getNodeName(@NotNull DiagramNode<MavenElement> n) {
    return n.getIdentifyingElement().getName();
  }

  @Override
  public DiagramNode<MavenElement> addElement(@Nullable MavenElement element) {
    // Returns null for a null element, or when myNodes already holds an equal node; a new node is
    // also registered for origin lookup.
    if (element != null) {
      final MavenUmlNode node = new MavenUmlNode(element);
      if (!myNodes.contains(node)) {
        addNode(node);
        return node;
      }
    }
    return null;
  }

  @Override
  public @NotNull ModificationTracker getModificationTracker() {
    // Uses the Maven projects tracker, so the model counts as changed whenever that tracker does.
    return MavenProjectsManager.getInstance(getProject()).getModificationTracker();
  }

  @Override
  public void dispose() {
  }

  public MavenUmlNode getRoot() {
    return myRoot;
  }

  /**
   * Follows the node's CONFLICTED_WITH tag to the conflicted source and returns its edge list;
   * returns null for untagged nodes.
   */
  public @Nullable List<MavenUmlEdge> getConflictedEdgesForNode(MavenUmlNode node) {
    final MavenUmlNode parent = node.getUserData(MavenUmlDataKeys.CONFLICTED_WITH);
    if (parent != null) return conflicted.get(parent);
    return null;
  }

  public @Nullable List<MavenUmlEdge> getDuplicatedEdgesForNode(MavenUmlNode node) {
    final MavenUmlNode parent = node.getUserData(MavenUmlDataKeys.DUPLICATED_WITH);
    if (parent != null) return duplicated.get(parent);
    return null;
  }

  /**
   * Only appends to myEdges; the edge is not recorded in the conflicted lists.
   */
  public void addConflicted(MavenUmlEdge edge) {
    myEdges.add(edge);
  }

  public void addDuplicated(MavenUmlEdge edge) {
    myEdges.add(edge);
  }

  /**
   * Removes from myEdges every edge equal to one held in the conflicted and duplicated lists,
   * leaving the tree edges in place.
   */
  public void removeAllExtraEdges() {
    for (List<MavenUmlEdge> edges : conflicted.values()) {
      myEdges.removeAll(edges);
    }
    for (List<MavenUmlEdge> edges : duplicated.values()) {
      myEdges.removeAll(edges);
    }
  }
}
