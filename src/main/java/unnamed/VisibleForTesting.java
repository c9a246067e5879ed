package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that is wider than it needs to be only so that tests can reach it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VisibleForTesting {
}
