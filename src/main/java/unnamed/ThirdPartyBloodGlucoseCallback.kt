/*
 * Reports paged third-party glucose loads: a page number and list on success, or a message on
 * failure.
 */
package unnamed

import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity

interface ThirdPartyBloodGlucoseCallback {
        fun onPageLoaded(
            page: Int,
            list: List<ThirdPartyBloodGlucoseEntity>
        )
        fun onLoadFailed(msg: String?)
}
