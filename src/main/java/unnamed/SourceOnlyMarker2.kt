/*
 * Marker for properties that exists only in source and is dropped when compiling.
 */
package unnamed

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
public annotation class SourceOnlyMarker2
