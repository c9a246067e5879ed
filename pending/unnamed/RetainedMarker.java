/*
 * Marker annotation kept in class files only; its empty Java target list permits no Java
 * declaration.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinTarget(
   allowedTargets = {AllowedTargetIds.ANNOTATED_ELEMENT}
)
@Retention(RetentionPolicy.CLASS)
@Target({})
@RetentionLevel({ElementTypeGroup.BINARY})
public @interface RetainedMarker {
}
