/*
 * Repeatable marker for classes and properties, discarded after compilation.
 */
package unnamed

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
@Retention(AnnotationRetention.SOURCE)
internal annotation class RepeatableAnnotation()
