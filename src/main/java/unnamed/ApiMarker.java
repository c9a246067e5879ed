/*
 * An empty interface whose only content is the NonNullTypeDefault annotation.
 */
package unnamed;

@NonNullTypeDefault
public interface ApiMarker {
}
