package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in source only, so nothing reads this annotation at run time. It may mark types, members,
 * parameters, constructors, local variables and other annotations.
 */
@AllowedTargets(allowedTargets = {AllowedTargetIds.TARGET_A, AllowedTargetIds.TARGET_B, AllowedTargetIds.TARGET_C,
        AllowedTargetIds.TARGET_D, AllowedTargetIds.TARGET_E, AllowedTargetIds.TARGET_F, AllowedTargetIds.TARGET_G,
        AllowedTargetIds.TARGET_H, AllowedTargetIds.TARGET_I, AllowedTargetIds.TARGET_J, AllowedTargetIds.TARGET_K,
        AllowedTargetIds.TARGET_L, AllowedTargetIds.TARGET_M, AllowedTargetIds.TARGET_N, AllowedTargetIds.TARGET_O})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR,
        ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@ElementGroupRef(AnnotationRetentionKind.SOURCE)
public @interface ApiNames {

    // Has no default, so every use must give the names.
    String[] names();
}
