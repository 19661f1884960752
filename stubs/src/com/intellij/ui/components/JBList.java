// Stand-in for the host IDE's platform.
package com.intellij.ui.components;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;

public class JBList<E> extends JList<E> {
  public JBList(Collection<E> items) {
    super(new Vector<>(items));
  }
}
