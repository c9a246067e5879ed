/*
 * Fills BloodGlucoseMeterDataActivity.device from the launching intent. The extra's key is rebuilt
 * from a short array by the same XOR routine used elsewhere. The router runs inject when injection
 * is requested for the activity, as its init does.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity
import unnamed.Router

class `BloodGlucoseMeterDataActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = Router.getInstance().getService(
            SerializationService::class.java
        )
        // The argument must be a BloodGlucoseMeterDataActivity. Any other object makes this cast
        // throw ClassCastException.
        val substitute = `object` as BloodGlucoseMeterDataActivity

        // If the intent carries no such extra, device becomes null. The activity's init then skips
        // all device binding.
        substitute.device = substitute.getIntent().getParcelableExtra<ThirdPartyDeviceEntity>(
            decode(shortArrayOf(-23871, -23872, -23853, -23860, -23866, -23872), -23899)
        )
    }

    /** 解码经过异或处理的字符串 */
    private fun decode(data: ShortArray, key: Int): String {
        // Turns each short into one character by XOR with key. The resulting string has the same
        // length as the array.
        val chars = CharArray(data.size)
        for (index in data.indices) {
            chars[index] = (data[index].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
