/*
 * Stand-in for Kotlin's kotlin.jvm.JvmField under the name the library files use: marks a Kotlin
 * property compiled as a plain public field (no getter).
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ExposedField {
}
