/*
 * Fills the list with the theme base's entry, then three entries of the default kind, in that
 * order.
 */
package unnamed;

public class ThemeTargetList extends TargetListBase {

    public ThemeTargetList(ThemeSpec theme) {
        add(theme.getBase().toEntry());
        TargetEntry.Kind title = TargetEntry.DEFAULT_KIND;
        add(new TargetEntry(title));
        add(new TargetEntry(title));
        add(new TargetEntry(title));
    }

}
