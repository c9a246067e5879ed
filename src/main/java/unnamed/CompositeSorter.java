/*
 * Sorts string arrays by a key built from the parsers given at construction: each parser turns
 * both strings into Comparables, and their comparison results are added up.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CompositeSorter {
    public final List<Parser> items;

    public CompositeSorter(Parser... list) {
        this.items = Arrays.asList(list);
    }

    public static List getItems(CompositeSorter sorter) {
        return sorter.items;
    }

    // Sorts in descending order of the summed parser comparisons, then of the strings themselves.
    public void sort(String[] array) {
        Arrays.sort(array, new Comparator<String>() {
            @Override
            public int compare(String string, String string2) {
                int i = 0;
                for (final Parser parser : (List<Parser>) CompositeSorter.getItems(CompositeSorter.this)) {
                    // Parsing string2 first reverses the order: if string parses to 3 and string2
                    // to 5, 5.compareTo(3) is positive, so string sorts after string2.
                    final Comparable parseToComparable = parser.parse(string2);
                    final Comparable parseToComparable2 = parser.parse(string);
                    // A parser that yields null for either string adds nothing to the sum.
                    if (parseToComparable != null && parseToComparable2 != null) {
                        i += parseToComparable.compareTo(parseToComparable2);
                    }
                }
                int compareTo = i;
                if (i == 0) {
                    compareTo = string2.compareTo(string);
                }
                return compareTo;
            }
        });
    }
}
