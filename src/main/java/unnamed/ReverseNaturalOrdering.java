package unnamed;

import java.util.Comparator;

/**
 * The natural order of Comparables; its reverse is ReverseNaturalComparator.
 */
public final class ReverseNaturalOrdering implements Comparator<Comparable<Object>> {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalComparator.INSTANCE;
    }
}
