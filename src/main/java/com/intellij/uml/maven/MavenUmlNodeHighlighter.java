/*
 * Finds, for each selected node, the group of diagram nodes that share a conflicting or duplicated
 * artifact so the diagram can highlight them together. getConflictedWith first follows the node's
 * CONFLICTED_WITH and then DUPLICATED_WITH user data to the node it clashes with, falling back to
 * the node itself. It then collects that node plus every other node whose artifact is the same
 * object as its related artifact. Selection changes trigger no extra work.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.UmlNodeHighlighter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenArtifactState;

final class MavenUmlNodeHighlighter implements UmlNodeHighlighter<MavenElement> {

  @Override
  public @NotNull List<DiagramNode<MavenElement>> onNodeSelected(final @NotNull List<DiagramNode<MavenElement>> selectedNodes, final @NotNull DiagramDataModel<MavenElement> dataModel) {
    // Groups from all selected nodes are concatenated without removing duplicates, so two
    // selections in the same group add its nodes twice.
    final List<DiagramNode<MavenElement>> result = new ArrayList<>();
    for (DiagramNode<MavenElement> sel : selectedNodes) {
      result.addAll(getConflictedWith(dataModel, sel));
    }
    
    return result;
  }

  public static @NotNull List<DiagramNode<MavenElement>> getConflictedWith(@NotNull DiagramDataModel<MavenElement> dataModel, @NotNull DiagramNode<MavenElement> sourceNode) {
    final List<DiagramNode<MavenElement>> result = new ArrayList<>();
    // A node marked as clashing with another redirects to that node, so the group around the other
    // node is highlighted; CONFLICTED_WITH is checked before DUPLICATED_WITH.
    DiagramNode<MavenElement> selected = sourceNode.getUserData(MavenUmlDataKeys.CONFLICTED_WITH);
    if (selected == null) {
      selected = sourceNode.getUserData(MavenUmlDataKeys.DUPLICATED_WITH);
      if (selected == null) {
        selected = sourceNode;
      }
    }
    
    final MavenElement element = selected.getIdentifyingElement();
    final MavenArtifactNode artifactNode = element.getArtifact();
    // Only an element in the CONFLICT or DUPLICATE state with an artifact node produces a group;
    // any other state gives an empty list, so selecting an ordinary dependency highlights nothing.
    if (artifactNode != null && (element.getState() == MavenArtifactState.CONFLICT || element.getState() == MavenArtifactState.DUPLICATE)) {
      final MavenArtifact relatedArtifact = artifactNode.getRelatedArtifact();
      final Collection<? extends DiagramNode<MavenElement>> nodes = dataModel.getNodes();
      // The resolved node is added first, and the identity check below keeps it from being added a
      // second time.
      result.add(selected);
      for (DiagramNode<MavenElement> node : nodes) {
        if (node == selected) continue;
        final MavenArtifactNode artifact = node.getIdentifyingElement().getArtifact();
        // Matching uses reference equality, so an equal but separate artifact object is not
        // counted as related.
        if (artifact != null && artifact.getArtifact() == relatedArtifact) {
          result.add(node);
        }
      }
    }

    return result;
  }

  @Override
  public void selectionChanged(final @NotNull DiagramBuilder builder) {
  }
}
