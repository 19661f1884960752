// Stand-in for the host IDE's platform: a list popup, also its own builder; it prints its title and items and takes the next input line as the choice.
package com.intellij.openapi.ui.popup;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import driver.IdeDriver;

public final class JBPopup {
  private final JList<?> myList;
  private String myTitle;
  private Runnable myCallback;

  JBPopup(JList<?> list) {
    myList = list;
  }

  public JBPopup setTitle(String title) {
    myTitle = title;
    return this;
  }

  public JBPopup setItemChosenCallback(Runnable callback) {
    myCallback = callback;
    return this;
  }

  public JBPopup createPopup() {
    return this;
  }

  public void show() {
    System.out.println(myTitle);
    List<String> items = new ArrayList<>();
    for (int i = 0; i < myList.getModel().getSize(); i++) {
      items.add(String.valueOf(myList.getModel().getElementAt(i)));
      System.out.println("  " + items.get(i));
    }
    // The callback runs even when no item matched, with nothing selected; the IDE calls it only on
    // a choice.
    myList.setSelectedIndex(items.indexOf(IdeDriver.readLine()));
    myCallback.run();
  }
}
