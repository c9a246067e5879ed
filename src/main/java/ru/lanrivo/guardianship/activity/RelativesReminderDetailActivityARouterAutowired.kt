/*
 * Fills RelativesReminderDetailActivity's Autowired fields from its launching intent when the
 * activity calls Router.getInstance().inject(this) in init. Each extra key is rebuilt at runtime
 * by decodeString from the local char table. Int and boolean fields keep their current value when
 * the extra is absent, while the parcelable, serializable and string fields become whatever the
 * intent returns.
 */
package ru.lanrivo.guardianship.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import java.util.ArrayList
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity
import unnamed.Router

class `RelativesReminderDetailActivity$$ARouter$$Autowired` : ISyringe {

    companion object {
        private val encodedChars = shortArrayOf(
            -21101, -21116, -21108, -21112, -21105, -21115, -21116, -21101,
            -21058, -21115, -21112, -21096, -21058, -21118, -21107, -21112,
            -21118, -21110, -21058, -21103, -21106, -21102, -21112, -21099,
            -21112, -21106, -21105, -21963, -21982, -21974, -21970, -21975,
            -21981, -21982, -21963, -21992, -21966, -21975, -21970, -21965,
            -21992, -21970, -21964, -21992, -21974, -21974, -21976, -21973,
            -22304, -22281, -22273, -22277, -22276, -22282, -22281, -22304,
            -22323, -22277, -22303, -22323, -22285, -22282, -22282, -22323,
            -22282, -22277, -22293, -21092, -21109, -21117, -21113, -21120,
            -21110, -21109, -21092, -21071, -21110, -21113, -21097, -18542,
            -18555, -18547, -18551, -18546, -18556, -18555, -18542, -18497,
            -18556, -18551, -18535, -18497, -18548, -18551, -18541, -18540,
            -16684, -16701, -16693, -16689, -16696, -16702, -16701, -16684,
            -16647, -16704, -16695, -16694, -16694, -16695, -16687, -16647,
            -16689, -16702, -16762
        )

        /**
         * Works the same way as the activity's decoder: chars in the range [i, i1) are XORed with
         * i2.
         */
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0 until i1 - i) {
                cs[i3] = (encodedChars[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }

    private var serializationService: SerializationService? = null
    /**
     * target must be a RelativesReminderDetailActivity, or the cast throws.
     */
    override fun inject(target: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RelativesReminderDetailActivity
        // Passing the field itself as the default leaves the declared initial value in place when
        // the extra is missing.
        substitute.diyClickPosition = substitute.intent.getIntExtra(decodeString(0, 27, -21023), substitute.diyClickPosition)
        substitute.unitIsMmol = substitute.intent.getBooleanExtra(decodeString(27, 48, -21945), substitute.unitIsMmol)
        substitute.isAddDiy = substitute.intent.getBooleanExtra(decodeString(48, 67, -22382), substitute.isAddDiy)
        substitute.diyScene = substitute.intent.getParcelableExtra(decodeString(67, 79, -21010))
        // The list is read as a serializable extra and cast to the expected list type without
        // checking its element type.
        substitute.diyList = substitute.intent.getSerializableExtra(decodeString(79, 96, -18464)) as ArrayList<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO>?
        substitute.followId = substitute.intent.getStringExtra(decodeString(96, 115, -16730))
    }
}
