// Stand-in for the host IDE's diagram framework: one shown diagram, its selection and its view.
package com.intellij.diagram;

import com.intellij.openapi.editor.colors.ColorKey;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class DiagramBuilder {
  public final List<DiagramNode<?>> selection = new ArrayList<>();
  private final DiagramDataModel<?> myDataModel;
  private final Runnable myView;

  public DiagramBuilder(DiagramDataModel<?> dataModel, Runnable view) {
    myDataModel = dataModel;
    myView = view;
    dataModel.myBuilder = this;
  }

  public DiagramDataModel<?> getDataModel() {
    return myDataModel;
  }

  /**
   * Gives this builder itself, unlike the platform, which returns a separate graph builder.
   */
  public Object getGraphBuilder() {
    return this;
  }

  public DiagramNode<?> getNode(DiagramNode<?> node) {
    return myDataModel.getNodes().contains(node) ? node : null;
  }

  public ColorScheme getColorScheme() {
    return ColorKey::getDefaultColor;
  }

  public void update() {
    myDataModel.refreshDataModel();
    myView.run();
  }

  public interface ColorScheme {
    Color getColor(ColorKey key);
  }
}
