/*
 * Declares a runtime-retained annotation that may be placed only on other annotation types and
 * that lists the Kotlin AnnotationTarget values they accept. It is applied to itself, which
 * restricts it to annotation classes.
 */
package unnamed;

import androidx.annotation.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Keep
@AllowedTargets(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AllowedTargets {

  AnnotationTarget[] allowedTargets();
}
