/*
 * Declares a marker annotation with no members. It is documented and kept in class files, but it
 * is not visible through runtime reflection. Its Java targets are types, fields, methods,
 * parameters, constructors, local variables and annotation types, and TargetSpec gives a wider
 * target list using AllowedTargetIds.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Keep
@TargetSpec(allowedTargets = {AllowedTargetIds.CLASS, AllowedTargetIds.ANNOTATION_CLASS, AllowedTargetIds.PROPERTY, AllowedTargetIds.FIELD, AllowedTargetIds.LOCAL_VARIABLE, AllowedTargetIds.VALUE_PARAMETER, AllowedTargetIds.CONSTRUCTOR, AllowedTargetIds.FUNCTION, AllowedTargetIds.PROPERTY_GETTER, AllowedTargetIds.PROPERTY_SETTER, AllowedTargetIds.TYPEALIAS})
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@RetentionSpec(ElementTypeGroup.BINARY)
@SinceVersion(version = "1.8")
@Sealed(level = Sealed.DeprecationLevel.ERROR)
public @interface TargetedAnnotation {
}
