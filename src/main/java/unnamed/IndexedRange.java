package unnamed;

/**
 * Holds an int index together with a float start and end, all final and set once at construction.
 */
public class IndexedRange {
    public final int index;
    public final float start;
    public final float end;

    public IndexedRange(int index, float start, float end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }
}
