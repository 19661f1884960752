// Stand-in for the host IDE: loads the plug-in through plugin.xml and turns typed commands (one a
// line on standard input) into the gestures a user makes in the IDE's diagram window.
package driver;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.diagram.VisibilityLevel;
import com.intellij.diagram.extras.custom.CommonDiagramExtras;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.editor.colors.ColorKey;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiManager;
import com.intellij.ui.SimpleTextAttributes;

import java.awt.Color;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Supplier;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class IdeDriver {
  private static final Scanner IN = new Scanner(System.in);
  private static final String HELP = """
    Commands: open <pom>, scope <level>, toggle <category>, select <title>[; <title>...], add <pom>,
    reopen, run <action name>, edit, data""";
  private final Project myProject;
  private DiagramProvider<Object> myProvider;
  private DiagramDataModel<Object> myModel;
  private DiagramPresentationModel myPresentation;
  private DiagramBuilder myBuilder;
  private Object myRoot;
  private long mySeenModification;

  private IdeDriver(Project project) {
    myProject = project;
  }

  public static void main(String[] args) {
    System.setProperty("java.awt.headless", "true");
    IdeDriver driver = new IdeDriver(new Project(Path.of(args[0]).toAbsolutePath().normalize()));
    while (IN.hasNextLine()) {
      String[] words = IN.nextLine().trim().split(" ", 2);
      driver.command(words[0], words.length > 1 ? words[1].trim() : "");
    }
  }

  /** The next input line: what the user answers to a popup. */
  public static String readLine() {
    // At end of input this gives an empty answer, which matches no popup item.
    return IN.hasNextLine() ? IN.nextLine().trim() : "";
  }

  private void command(String command, String argument) {
    if (command.equals("open")) {
      open(new VirtualFile(myProject.getBaseDir().resolve(argument)));
      return;
    }
    if (myBuilder == null || !List.of("scope", "toggle", "select", "add", "reopen", "run", "edit", "data").contains(command)) {
      System.out.println(myBuilder == null && !command.isEmpty() ? "No diagram is open; " + HELP : HELP);
      return;
    }
    switch (command) {
      case "scope" -> scope(argument);
      case "toggle" -> toggle(argument);
      case "select" -> select(argument);
      case "add" -> add(new VirtualFile(myProject.getBaseDir().resolve(argument)));
      case "reopen" -> {
        DiagramVfsResolver<Object> resolver = myProvider.getVfsResolver();
        String name = resolver.getQualifiedName(myRoot);
        System.out.println(name);
        show(myProvider, resolver.resolveElementByFQN(name, myProject), null);
      }
      case "run" -> run(argument);
      case "edit" -> {
        if (myBuilder.selection.size() == 1) myProvider.getExtras().getEditNodeHandler().doEdit((DiagramNode)myBuilder.selection.get(0), myPresentation);
        else System.out.println("Select one node to edit");
      }
      // Only data gets here, given the check above; unlike the IDE, which only collects this
      // snapshot, the sink prints each value and follows a navigatable at once.
      default -> myProvider.getExtras().uiDataSnapshot(new DataSink() {
        @Override
        public <T> void set(DataKey<T> key, T value) {
          System.out.println(key.getName() + ": " + (value instanceof Navigatable ? "navigatable" : value));
          if (value instanceof Navigatable navigatable) navigatable.navigate(true);
        }

        @Override
        public <T> void lazy(DataKey<T> key, Supplier<? extends T> value) {
          set(key, value.get());
        }
      }, (List)myBuilder.selection, myBuilder);
    }
  }

  private DataContext context(VirtualFile file) {
    return Map.of(CommonDataKeys.PROJECT.getName(), myProject, CommonDataKeys.VIRTUAL_FILE.getName(), file,
                  CommonDataKeys.PSI_FILE.getName(), PsiManager.getInstance(myProject).findFile(file))::get;
  }

  private void open(VirtualFile file) {
    for (DiagramProvider<?> provider : DiagramProvider.getProviders()) {
      Object element = provider.getElementManager().findInDataContext(context(file));
      if (element != null) {
        show((DiagramProvider<Object>)provider, element, file);
        return;
      }
    }
    System.out.println("No diagram applies to " + file.getPath());
  }

  private void show(DiagramProvider<Object> provider, Object element, VirtualFile file) {
    myProvider = provider;
    myRoot = element;
    System.out.println(provider.getPresentableName() + ": " + provider.getElementManager().getElementTitle(element));
    myPresentation = provider.createPresentationModel(myProject, new Graph2D());
    myModel = provider.createDataModel(myProject, element, file, myPresentation);
    myBuilder = new DiagramBuilder(myModel, () -> { // the model was just refreshed: the poms as they are now are seen
      mySeenModification = myModel.getModificationTracker().getModificationCount();
      print();
    });
    DiagramVisibilityManager visibility = myModel.getVisibilityManager();
    visibility.setCurrentVisibilityLevel(visibility.getVisibilityLevel(element));
    System.out.println(provider.getExtras().getCustomLayouter(new GraphSettings(), myProject));
    myBuilder.update();
  }

  private String title(DiagramNode<?> node) {
    return myProvider.getElementManager().getElementTitle(node.getIdentifyingElement(), myBuilder);
  }

  private static String hex(Color color) {
    return String.format("#%06x", color.getRGB() & 0xffffff);
  }

  /** Prints the diagram, refreshed first when a pom changed on disk. */
  private void print() {
    // Changes on disk are noticed only when printing, by comparing the tracker's count with the
    // one last seen.
    long modification = myModel.getModificationTracker().getModificationCount();
    if (modification != mySeenModification) {
      mySeenModification = modification;
      myModel.refreshDataModel();
    }
    DiagramColorManager colors = myProvider.getColorManager();
    for (DiagramNode<Object> node : myModel.getNodes()) {
      Object element = node.getIdentifyingElement();
      SimpleTextAttributes item = myProvider.getElementManager().getItemName(element, null).attributes();
      String style = item.style() == SimpleTextAttributes.STYLE_BOLD ? "bold" : item.style() == SimpleTextAttributes.STYLE_STRIKEOUT ? "strikeout" : "plain";
      System.out.println("node " + title(node) + " | header " + hex(colors.getNodeHeaderBackground(myBuilder, node, element)) + " | " + style + " " +
                         hex(item.fgColor()));
    }
    for (DiagramEdge<Object> edge : myModel.getEdges()) {
      DiagramRelationshipInfoAdapter relationship = (DiagramRelationshipInfoAdapter)edge.getRelationship();
      ColorKey key = colors.getEdgeColorKey(myBuilder, edge);
      System.out.println("edge " + title(edge.getSource()) + " -> " + title(edge.getTarget()) + " | " + relationship.getLineType() +
                         (relationship.getLabel() == null ? "" : " " + relationship.getLabel()) + " | " + (key == null ? "default" : key));
    }
  }

  private void scope(String name) {
    DiagramVisibilityManager visibility = myModel.getVisibilityManager();
    List<String> names = new ArrayList<>();
    for (VisibilityLevel level : visibility.getVisibilityLevels()) {
      if (level.getDisplayName().equals(name)) {
        visibility.setCurrentVisibilityLevel(level);
        myBuilder.update();
        return;
      }
      names.add(level.getDisplayName());
    }
    System.out.println("Scopes: " + String.join(", ", names));
  }

  private void toggle(String name) {
    DiagramNodeContentManager categories = myModel.getNodeContentManager();
    List<String> names = new ArrayList<>();
    for (DiagramCategory category : categories.getContentCategories()) {
      if (category.getName().equals(name)) {
        categories.setCategoryEnabled(category, !categories.isCategoryEnabled(category));
        myModel.refreshDataModel();
        List<String> on = new ArrayList<>();
        for (DiagramCategory each : categories.getContentCategories()) {
          if (categories.isCategoryEnabled(each)) on.add(each.getName());
        }
        System.out.println("on: " + String.join(", ", on));
        print();
        return;
      }
      names.add(category.getName());
    }
    System.out.println("Categories: " + String.join(", ", names));
  }

  private void select(String titles) {
    myBuilder.selection.clear();
    for (String title : titles.split(";")) {
      for (DiagramNode<Object> node : myModel.getNodes()) {
        if (title(node).equals(title.trim())) myBuilder.selection.add(node);
      }
    }
    for (DiagramNode<?> node : myBuilder.selection) {
      System.out.println("tooltip " + myProvider.getElementManager().getNodeTooltip(node.getIdentifyingElement()));
    }
    List<String> highlighted = new ArrayList<>();
    List<DiagramNode<Object>> selection = (List)myBuilder.selection;
    for (DiagramNode<Object> node : myProvider.getExtras().getNodeHighlighter().onNodeSelected(selection, myModel)) {
      highlighted.add(title(node));
    }
    System.out.println("highlighted: " + String.join(", ", highlighted));
  }

  private void add(VirtualFile file) {
    Object element = myProvider.getElementManager().findInDataContext(context(file));
    DiagramNode<Object> node = element == null ? null : myModel.addElement(element);
    System.out.println(element == null ? "No diagram element in " + file.getPath()
                       : node == null ? myProvider.getElementManager().getElementTitle(element) + " is already there" : "added " + title(node));
  }

  private void run(String name) {
    for (AnAction action : myProvider.getExtras().getExtraActions()) {
      if (action instanceof DiagramAction diagramAction && diagramAction.getActionName().equals(name)) {
        // The event's context holds just the project and builder, far fewer keys than the IDE
        // provides; a lookup of any other key gives null.
        AnActionEvent event = new AnActionEvent(Map.of(CommonDataKeys.PROJECT.getName(), myProject, DiagramAction.BUILDER.getName(), myBuilder)::get);
        if (diagramAction.isEnabled(event, myBuilder)) diagramAction.actionPerformed(event);
        else System.out.println(name + " is disabled");
        return;
      }
    }
    System.out.println("No action " + name);
  }
}
