/*
 * A meta-annotation, usable only on annotation types and kept at runtime, that carries an
 * AnnotationRetention value defaulting to RUNTIME.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@AllowedTargets(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Scoped {
    AnnotationRetention value() default AnnotationRetention.RUNTIME;
}
