/*
 * Adapts Maven elements to the diagram framework: it resolves a diagram's root element from an
 * action's data context and supplies node titles, styled item names and tooltips. Titles and item
 * names share one naming helper, which gives group:artifact:version coordinates only when a
 * content manager is passed and its ARTIFACTS_FQN category is enabled, and the element's plain
 * name otherwise. The builder-aware title passes the builder's content manager and appends the
 * artifact classifier, while the other title and the item name pass no manager and so always show
 * the plain name.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenArtifactState;
import org.jetbrains.idea.maven.model.MavenId;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.utils.MavenDataKeys;
import org.jetbrains.idea.maven.utils.actions.MavenActionUtil;

final class MavenUmlElementManager extends AbstractDiagramElementManager<MavenElement> {
  @Override
  public @Nullable MavenElement findInDataContext(final @NotNull DataContext dataContext) {
    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    if (project == null) return null;
    // Outside the Maven projects tree, only a PSI file named pom.xml in any letter case (such as
    // POM.XML) is accepted as a starting point; inside the tree no file is needed.
    if (MavenDataKeys.MAVEN_PROJECTS_TREE.getData(dataContext) == null) {
      final PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(dataContext);
      if (psiFile == null || !"pom.xml".equalsIgnoreCase(psiFile.getName())) return null;
    }
    // Any of these lookups returning null means the context holds no diagram root, and null is
    // returned.
    MavenProject mavenProject = MavenActionUtil.getMavenProject(dataContext);
    if (mavenProject == null) return null;
    return new MavenElement(project, mavenProject, null);
  }

  @Override
  public boolean isAcceptableAsNode(final @Nullable Object element) {
    return element instanceof MavenElement;
  }

  @Override
  public @Nls @NotNull String getElementTitle(final MavenElement element) {
    // With no content manager the helper always falls back to the element's plain name.
    return getPresentableName(element, null);
  }

  @Override
  public @NotNull String getElementTitle(final MavenElement element, final @NotNull DiagramBuilder builder) {
    String classifier = getElementClassifier(element);
    // For group g, artifact a, version 1.0 with the FQN category on and classifier tests, this
    // gives "g:a:1.0 :tests"; a null or empty classifier appends nothing.
    return getPresentableName(element, builder.getDataModel().getNodeContentManager()) + (StringUtil.isNotEmpty(classifier) ? " :" + classifier : "");
  }

  private static @NotNull @NlsSafe String getPresentableName(final MavenElement element, final @Nullable DiagramNodeContentManager nodeContentManager) {
    String result;
    // A null manager and a disabled category both lead to getName, so callers without a builder
    // never see coordinates.
    if (nodeContentManager != null && nodeContentManager.isCategoryEnabled(MavenDiagramCategoryManager.ARTIFACTS_FQN)) {
      final MavenId id = element.getMavenId();
      result = id.getGroupId() + ':' + id.getArtifactId() + ':' + id.getVersion();
    } else result = element.getName();
    return result;
  }

  private static @Nullable @NlsSafe String getElementClassifier(final MavenElement element) {
    // A missing artifact node or missing artifact gives null, which the title treats as having no
    // classifier.
    final MavenArtifactNode artifactNode = element.getArtifact();
    if (artifactNode == null) return null;

    final MavenArtifact mavenArtifact = artifactNode.getArtifact();
    if (mavenArtifact == null) return null;

    return mavenArtifact.getClassifier();
  }

  @Override
  public @Nullable SimpleColoredText getItemName(final @Nullable Object element, final @NotNull DiagramState presentation) {
    if (element instanceof MavenElement) {
      // Nodes are bold by default, but excluded artifacts are struck through instead of bold; the
      // color always comes from the element's title color.
      @SimpleTextAttributes.StyleAttributeConstant int style = SimpleTextAttributes.STYLE_BOLD;
      if (((MavenElement)element).getState() == MavenArtifactState.EXCLUDED) {
        style = SimpleTextAttributes.STYLE_STRIKEOUT;
      }
      final SimpleTextAttributes attr = new SimpleTextAttributes(style, ((MavenElement)element).getTitleColor());
      return new SimpleColoredText(getPresentableName((MavenElement)element, null), attr);
    }
    // Objects that are not Maven elements get no item name.
    return null;
  }

  @Override
  public @Nullable @Nls String getNodeTooltip(final MavenElement element) {
    return element.getDescription();
  }
}
