package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;

/**
 * The filter settings of a log monitor: the text a record's nested context must contain
 * (TextFilterPredicate), one menu toggle a level, and the category tree whose checked paths
 * records must lie on.
 */
public class FilterHost {
    public String filterText;
    public final Map<ConfigurableObject, JCheckBoxMenuItem> levelToggles = new LinkedHashMap<>();
    public final CheckTreeModel categoryModel = new CheckTreeModel(new TreeNode4("Categories"));

    public FilterHost(List<ConfigurableObject> levels) {
        for (ConfigurableObject level : levels) {
            levelToggles.put(level, new JCheckBoxMenuItem(level.toString(), true));
        }
    }

    /** The toggle of that level; a level not shown gets a toggle of its own, selected. */
    public JCheckBoxMenuItem getCategoryToggle(ConfigurableObject level) {
        JCheckBoxMenuItem toggle = levelToggles.get(level);
        if (toggle == null) {
            toggle = new JCheckBoxMenuItem(String.valueOf(level), true);
            levelToggles.put(level, toggle);
        }
        return toggle;
    }
}
