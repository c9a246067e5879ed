/*
 * Marker annotation that may only be placed on other annotation types; it is recorded in class
 * files but not kept for reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Documented
@Target(ElementType.ANNOTATION_TYPE)
@RetentionKind(ElementTypeGroup.CLASS)
@TargetKinds(allowedTargets = AllowedTargetIds.ANNOTATION_TYPE)
@Internal2
@Sealed
public @interface InternalMarker2 {
}
