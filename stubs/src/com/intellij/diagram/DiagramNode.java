// Stand-in for the host IDE's diagram framework.
package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolder;

import javax.swing.Icon;

public interface DiagramNode<T> extends UserDataHolder {
  T getIdentifyingElement();

  String getTooltip();

  Icon getIcon();
}
