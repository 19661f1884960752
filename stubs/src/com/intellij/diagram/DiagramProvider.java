// Stand-in for the host IDE's diagram framework: providers come from the plug-ins' META-INF/plugin.xml.
package com.intellij.diagram;

import com.intellij.diagram.extras.custom.CommonDiagramExtras;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class DiagramProvider<T> {
  private static List<DiagramProvider<?>> ourProviders;

  public static synchronized List<DiagramProvider<?>> getProviders() {
    if (ourProviders == null) {
      List<DiagramProvider<?>> providers = new ArrayList<>();
      try {
        // Unlike the platform, which gets providers from its extension-point registry, this parses
        // the XML itself, creates each provider through its no-argument constructor, and does so
        // once, on the first call.
        for (URL url : Collections.list(DiagramProvider.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
          NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getElementsByTagName("extensions");
          for (int i = 0; i < extensions.getLength(); i++) {
            Element ext = (Element)extensions.item(i);
            if (!"com.intellij".equals(ext.getAttribute("defaultExtensionNs"))) continue;
            NodeList found = ext.getElementsByTagName("diagram.Provider");
            for (int j = 0; j < found.getLength(); j++) {
              Constructor<?> constructor = Class.forName(((Element)found.item(j)).getAttribute("implementation")).getDeclaredConstructor();
              constructor.setAccessible(true);
              providers.add((DiagramProvider<?>)constructor.newInstance());
            }
          }
        }
      }
      catch (Exception e) {
        throw new IllegalStateException("Cannot load the diagram providers", e);
      }
      ourProviders = providers;
    }
    return ourProviders;
  }

  public static DiagramProvider findByID(String id) {
    for (DiagramProvider<?> provider : getProviders()) {
      if (provider.getID().equals(id)) return provider;
    }
    return null;
  }

  public abstract String getID();

  public abstract DiagramElementManager<T> getElementManager();

  public abstract DiagramVfsResolver<T> getVfsResolver();

  public abstract String getPresentableName();

  public abstract DiagramDataModel<T> createDataModel(Project project, T element, VirtualFile file, DiagramPresentationModel presentationModel);

  public abstract DiagramColorManager getColorManager();

  public abstract CommonDiagramExtras<T> getExtras();

  public abstract DiagramVisibilityManager createVisibilityManager();

  public abstract String getActionName(boolean actionShouldBePerformedALaCopyPaste);

  public abstract DiagramPresentationModel createPresentationModel(Project project, Graph2D graph);

  public abstract DiagramNodeContentManager getNodeContentManager();

  public abstract DiagramNodeContentManager createNodeContentManager();
}
