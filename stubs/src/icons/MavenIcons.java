// Stand-in for the host IDE's Maven integration: blank placeholder icons.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class MavenIcons {
  public static final Icon ExecuteMavenGoal = new ImageIcon();
  public static final Icon MavenProject = new ImageIcon();
}
