/*
 * Source-only marker annotation for fields and value parameters, discarded after compilation.
 */
package unnamed

@kotlin.annotation.Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class NonNullable()
