package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation: it can be placed only on annotation types and is kept at runtime for
 * reflection.
 */
@AllowedTargets(allowedTargets = AllowedTargetIds.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Scoped {
    ElementTypeGroup value() default ElementTypeGroup.DEFAULT;
}
