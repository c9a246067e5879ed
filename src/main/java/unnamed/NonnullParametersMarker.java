package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker interface whose parameters are non-null by default.
 */
@ParametersAreNonnullByDefault
public interface NonnullParametersMarker {
}
