package unnamed;

/**
 * The library base of {@link EmptyCache} (found nowhere under any name): its one subclass adds
 * nothing and calls nothing on it, so it declares nothing.
 */
public abstract class vr3 {
}
