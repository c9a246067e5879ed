/*
 * Declares Marker3, an empty interface annotated with @NonNullTypeDefault.
 */
package unnamed;

@NonNullTypeDefault
public interface Marker3 {

}
