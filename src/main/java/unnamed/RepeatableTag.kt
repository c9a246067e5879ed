/*
 * Repeatable marker annotation for classes and properties, with source retention so nothing reads
 * it at runtime.
 */
package unnamed

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class RepeatableTag
