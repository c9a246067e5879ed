package unnamed;

/**
 * Shuffle order of the children of a concatenated timeline: the order in which its children
 * play when shuffle mode is on. Indices are child indices; -1 means there is none.
 */
public interface ShuffleOrder {
    /** The number of children in the order. */
    int getLength();

    /** The child played before childIndex, or -1. */
    int getPreviousIndex(int childIndex);

    /** The child played after childIndex, or -1. */
    int getNextIndex(int childIndex);

    /** The last child in the order, or -1 if empty. */
    int getLastIndex();

    /** The first child in the order, or -1 if empty. */
    int getFirstIndex();
}
