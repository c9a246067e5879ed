/*
 * Marker for type uses, kept in class files but not visible to reflection.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeUseAnnotation
