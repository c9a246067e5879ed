/*
 * Stand-in for Kotlin's kotlin.jvm.internal.markers.KMappedMarker under the obfuscated name zl4:
 * marks a Java collection type that Kotlin sees as a read-only one.
 */
package unnamed;

public interface zl4 {
}
