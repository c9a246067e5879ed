package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Using this annotation requires an explicit opt-in; without one, compilation fails with an error,
 * not a warning. CLASS retention keeps it in class files, but reflection cannot see it at runtime.
 */
@IncludeInDocs
@TargetKinds(allowedTargets = {AllowedTargetIds.CLASS, AllowedTargetIds.ANNOTATION_CLASS, AllowedTargetIds.PROPERTY, AllowedTargetIds.FIELD, AllowedTargetIds.LOCAL_VARIABLE, AllowedTargetIds.VALUE_PARAMETER, AllowedTargetIds.CONSTRUCTOR, AllowedTargetIds.FUNCTION, AllowedTargetIds.PROPERTY_GETTER, AllowedTargetIds.PROPERTY_SETTER, AllowedTargetIds.TYPEALIAS})
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR,
        ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@KeepPolicy(RetentionLevel.BINARY)
@SinceVersion(version = "1.4")
@NeedsOptIn(level = NeedsOptIn.Level.ERROR)
public @interface ExperimentalApi {
}
