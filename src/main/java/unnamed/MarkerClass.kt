/*
 * Annotation that lists other annotation classes through its vararg markerClass argument and may
 * be put on classes, functions, constructors, parameters, local variables, properties, accessors,
 * files and type aliases.
 */
package unnamed

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.CONSTRUCTOR
import kotlin.annotation.AnnotationTarget.FILE
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER
import kotlin.annotation.AnnotationTarget.TYPEALIAS
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER
import kotlin.reflect.KClass

@kotlin.annotation.Target(
    CLASS,
    FUNCTION,
    VALUE_PARAMETER,
    CONSTRUCTOR,
    LOCAL_VARIABLE,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    FILE,
    TYPEALIAS
)
/**
 * BINARY retention keeps it in the compiled class files but hides it from runtime reflection.
 */
@kotlin.annotation.Retention(BINARY)
annotation class MarkerClass(
    vararg val markerClass: KClass<out Annotation>
)
