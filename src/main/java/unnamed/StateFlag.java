/*
 * Source-only annotation type whose int constants name four states, from -1 (unset) to 2
 * (pending); it is discarded at compile time.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated 
@Retention(RetentionPolicy.SOURCE)
public @interface StateFlag {
    int STATE_UNSET = -1;
    int STATE_OFF = 0;
    int STATE_ON = 1;
    int STATE_PENDING = 2;
}
