/*
 * Declares a deprecated marker that lists, through markerClass, the opt-in marker annotations
 * allowed where it is placed; tools offer androidx OptIn as its replacement.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * 已被 `@OptIn` 取代的注解，[markerClass] 为允许使用的标记注解类。
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPEALIAS
)
/**
 * BINARY keeps the annotation in class files but hides it from runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Deprecated(
    message = "This annotation has been replaced by `@OptIn`",
    replaceWith = ReplaceWith("OptIn", imports = ["androidx.annotation.OptIn"])
)
public annotation class OptInMarker2(
    vararg val markerClass: KClass<out Annotation>
)
