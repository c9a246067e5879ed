package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;

/**
 * Marks methods whose use requires an explicit opt-in.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
public @interface UnstableApi {}
