package unnamed

/**
 * An annotation that must only be able to target classes.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassOnlyAnnotation()
