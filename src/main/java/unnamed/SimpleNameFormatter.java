/*
 * Drops everything up to and including the last dot, so "a.b.Name" becomes "Name"; names without a
 * dot are returned unchanged.
 */
package unnamed;

public class SimpleNameFormatter implements NameFormatter {
    @Override
    public String format(String typeName) {
        int index = typeName.lastIndexOf('.');
        if (index != -1) {
            typeName = typeName.substring(index + 1, typeName.length());
        }

        return typeName;
    }
}
