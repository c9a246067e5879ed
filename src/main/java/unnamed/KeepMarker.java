/*
 * Marker annotation that is recorded in class files but is not kept for runtime reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@Marker
public @interface KeepMarker {}
