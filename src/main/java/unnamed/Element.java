package unnamed;

/**
 * A part of a larger model (a labelled item, a formatted number); the interfaces that extend it
 * say what each part holds.
 */
public interface Element {
}
