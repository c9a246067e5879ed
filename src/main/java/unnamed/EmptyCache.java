/*
 * A final vr3 subclass that adds no members, so it acts exactly as vr3.
 */
package unnamed;

public final class EmptyCache extends vr3 {
}
