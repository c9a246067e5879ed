/*
 * Empty interface with no members; it only carries two annotations.
 */
package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface CheckedApi {}
