/*
 * Annotation for type declarations, kept in class files but not at runtime, whose single required
 * element markerClass names another annotation type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@SinceVersion(version = "1.8")
@ExperimentalApi
public @interface OptInMarker {
    Class<? extends Annotation> markerClass();
}
