/*
 * Stand-in for androidx.annotation.DoNotInline under the name NoInline: marks a method of an
 * API-level holder class that must not be inlined into its callers.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NoInline {
}
