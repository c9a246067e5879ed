/*
 * Type-use marker kept in compiled class files but not visible through reflection.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeUseClassMarker
