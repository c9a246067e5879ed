/*
 * Runtime-retained annotation modelled on Kotlin's deprecation marker. It takes a required
 * message, a level that defaults to WARNING and a replacement that defaults to an empty expression
 * with no imports. On the Java side it may go on types, methods, constructors and annotation
 * types, and its Kotlin target list also adds properties, accessors and type aliases.
 */
package unnamed;

import java.lang.annotation.Documented;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MustBeDocumented
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPEALIAS})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.ANNOTATION_TYPE})
public @interface KotlinDeprecated {
    String message();

    DeprecationLevel level() default DeprecationLevel.WARNING;

    ReplaceWith replaceWith() default @ReplaceWith(expression = "", imports = {});
}
