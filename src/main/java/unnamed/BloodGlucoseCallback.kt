/*
 * Callback that delivers a blood glucose entity, or an error message.
 */
package unnamed

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity

interface BloodGlucoseCallback {
    fun onGlucoseReceived(entity: BloodGlucoseEntity)

    fun onError(message: String)
}
