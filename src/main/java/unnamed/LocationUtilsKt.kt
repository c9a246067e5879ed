package unnamed

import android.location.Location

/**
 * In Kotlin a member property wins over an extension of the same name, so this reads Location's
 * own getter.
 */
val Location.latitude: Double
    get() = this.latitude

val Location.longitude: Double
    get() = this.longitude
