/*
 * Holds one injection pen's details and sends them between Android components through a Parcel.
 * writeToParcel writes the nine fields in declaration order, and the nested Creator reads them
 * back in that same order to rebuild the object. toString joins the field values with text
 * segments rebuilt at call time from the companion's short array, each segment taken from its own
 * index range and key.
 */
package ru.lanrivo.common.entity.Device

import android.os.Parcel
import android.os.Parcelable
import unnamed.ClassOnlyAnnotation

/**
 * 注射笔bean
 */
@ClassOnlyAnnotation
data class InjectPenBean(
    //设备备注名
    var injectPenRemark: String? = "",
    //设备名
    var injectPenName: String? = "",
    //pen中药物名字
    var injectPenDrugName: String? = "",
    //连接状态
    var connectStatus: Int = 0,
    //剩余药量
    var remainingDose: String? = "",
    //电量
    var injectPenBattery: String? = "",
    //密码
    var password: String? = "",
    //MAC地址
    var macAddress: String? = "",
    //设备ID
    var injectPenDeviceId: String? = "",
) : Parcelable {

    /**
     * No special objects such as file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is a contract with createFromParcel, so a field added, removed or moved must
     * be changed in both places. connectStatus is the only Int, written fourth, between two
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(injectPenRemark)
            writeString(injectPenName)
            writeString(injectPenDrugName)
            writeInt(connectStatus)
            writeString(remainingDose)
            writeString(injectPenBattery)
            writeString(password)
            writeString(macAddress)
            writeString(injectPenDeviceId)
        }
    }

    /**
     * Each decryptString call yields end minus start characters; for example, the range 0 to 30
     * gives a 30-character segment placed before injectPenRemark. A null field is printed as
     * "null" by string concatenation.
     */
    override fun toString(): String {
        return decryptString(0, 30, 20128) + injectPenRemark + decryptString(30, 46, 29652) + injectPenName +
                decryptString(46, 66, 19805) + injectPenDrugName + decryptString(66, 82, 19632) + connectStatus +
                decryptString(82, 98, 18533) + remainingDose + decryptString(98, 117, 30377) + injectPenBattery +
                decryptString(117, 128, 24569) + password + decryptString(128, 141, 17110) + macAddress +
                decryptString(141, 161, 22857) + injectPenDeviceId + ")"
    }



    companion object {
    // 解码混淆字符串：区间内每个元素与key异或
    private fun decryptString(start: Int, end: Int, key: Int): String {
        // The result has one character for each array element in the half-open range from start to
        // end.
        val decrypted = CharArray(end - start)
        for (i in 0 until end - start) {
            // Each short is widened to Int and XORed with the key, and toChar keeps the low 16
            // bits.
            decrypted[i] = (encryptedStrings[start + i].toInt() xor key).toInt().toChar()
        }
        return String(decrypted)
    }

    /**
     * The ranges used by toString run in sequence through this array, from 0 up to 161.
     */
    private val encryptedStrings = shortArrayOf(20201, 20174, 20170, 20165, 20163, 20180, 20208, 20165, 20174, 20194, 20165, 20161, 20174, 20104, 20169, 20174, 20170, 20165, 20163, 20180, 20208, 20165, 20174, 20210, 20165, 20173, 20161, 20178, 20171, 20125, 29688, 29684, 29629, 29626, 29630, 29617, 29623, 29600, 29572, 29617, 29626, 29594, 29621, 29625, 29617, 29673, 19825, 19837, 19764, 19763, 19767, 19768, 19774, 19753, 19725, 19768, 19763, 19737, 19759, 19752, 19770, 19731, 19772, 19760, 19768, 19808, 19612, 19600, 19667, 19679, 19678, 19678, 19669, 19667, 19652, 19683, 19652, 19665, 19652, 19653, 19651, 19597, 18505, 18501, 18455, 18432, 18440, 18436, 18444, 18443, 18444, 18443, 18434, 18465, 18442, 18454, 18432, 18520, 30341, 30345, 30400, 30407, 30403, 30412, 30410, 30429, 30457, 30412, 30407, 30443, 30408, 30429, 30429, 30412, 30427, 30416, 30356, 24533, 24537, 24457, 24472, 24458, 24458, 24462, 24470, 24459, 24477, 24516, 17146, 17142, 17083, 17079, 17077, 17047, 17074, 17074, 17060, 17075, 17061, 17061, 17131, 22885, 22889, 22816, 22823, 22819, 22828, 22826, 22845, 22809, 22828, 22823, 22797, 22828, 22847, 22816, 22826, 22828, 22784, 22829, 22900, 20707, 20729, 20728)

        @JvmField
        val CREATOR: Parcelable.Creator<InjectPenBean> = Creator()
    }

    class Creator : Parcelable.Creator<InjectPenBean> {
        /**
         * readString may return null, which the nullable String fields accept unchanged.
         */
        override fun createFromParcel(parcel: Parcel): InjectPenBean {
            return parcel.run {
                InjectPenBean(
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                )
            }
        }

        /**
         * The slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<InjectPenBean?> {
            return arrayOfNulls(size)
        }
    }


}
