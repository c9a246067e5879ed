/*
 * Stand-in for Kotlin's kotlin.jvm.internal.SourceDebugExtension under the name SourceDebugInfo:
 * the SMAP source map that the Kotlin compiler attaches to a class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SourceDebugInfo {
    String[] value();
}
