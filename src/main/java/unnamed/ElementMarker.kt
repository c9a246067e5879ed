/*
 * Marks properties, their accessors, parameters, local variables and types; with SOURCE retention
 * the compiler drops it, so it has no members and no effect on compiled code.
 */
package unnamed

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@kotlin.annotation.Target(
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    VALUE_PARAMETER,
    LOCAL_VARIABLE,
    TYPE,
)
@kotlin.annotation.Retention(SOURCE)
annotation class ElementMarker
