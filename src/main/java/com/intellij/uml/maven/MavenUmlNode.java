/*
 * Diagram node that wraps one Maven element for the provider returned by
 * MavenUmlProvider.getInstance(). The icon is captured once at construction, while the tooltip
 * name and FQN are read from the element on first use and cached in fields.
 */
package com.intellij.uml.maven;

import com.intellij.diagram.DiagramNodeBase;
import com.intellij.openapi.util.NlsSafe;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MavenUmlNode extends DiagramNodeBase<MavenElement> {
  private final MavenElement myElement;
  private String myFQN;
  private @NlsSafe String myName;
  private final Icon myIcon;

  MavenUmlNode(final @NotNull MavenElement element) {
    super(MavenUmlProvider.getInstance());
    myElement = element;

    myIcon = myElement.getIcon();
  }

  @Override
  public String getTooltip() {
    if (myName == null) {
      myName = myElement.getName();
    }
    return myName;
  }

  @Override
  public @Nullable Icon getIcon() {
    return myIcon;
  }

  @Override
  public @NotNull MavenElement getIdentifyingElement() {
    return myElement;
  }

  @Override
  @SuppressWarnings("NullableProblems")
  protected String getFQN() {
    // The ID is cached only when it is non-null; a null ID is read again on every call.
    if (myFQN == null) myFQN = myElement.getId();
    return myFQN;
  }
}
