package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kotlin's JvmField (named apart from it, as a JvmField in this package would hide kotlin.jvm.JvmField
 * from the Kotlin files here): marks a property that is exposed as a plain field (no getter), as the
 * public final fields of {@link WrapperValue} and {@link PackedInt} are.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface KotlinJvmField {
}
