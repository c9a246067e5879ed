/*
 * Empty interface annotated so results must be used and parameters default to non-null.
 */
package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface ReturnChecked {
}
