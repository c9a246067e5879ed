/*
 * A source-retained marker for value parameters and fields, absent from compiled classes.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class FieldOrParamAnnotation
