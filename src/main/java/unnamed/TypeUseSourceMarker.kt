/*
 * Type-use marker that exists only in source and is dropped when compiling.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseSourceMarker
