package unnamed

import android.location.Location

/**
 * The Java getters are called by name, so these read Location's own getters rather than
 * resolving back to the extensions.
 */
val Location.latitude: Double
    get() = this.getLatitude()

val Location.longitude: Double
    get() = this.getLongitude()
