package unnamed;

/** Marks a filter that appends extra fields while an object is written (ScopedValueWriter). */
public interface ValueAppendable {
}
