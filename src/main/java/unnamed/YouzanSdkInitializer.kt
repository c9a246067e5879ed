/*
 * Starts the Youzan SDK with a client id and app key decoded from the table, the X5 web adapter,
 * and a callback that logs the init result. Debug mode is switched off before the init call.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.youzan.androidsdk.InitConfig
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdkx5.YouZanSDKX5Adapter

object YouzanSdkInitializer {

    private val encodedChars = shortArrayOf(
        29394, 30980, 29657, 30225, -21300, 8437, 4530, 4530, 4530, 16909, 18290, -4472, 7368,
        7422, 7396, 7371, 7408, 7423, 7362, 7413, 7418, 7384, 7423, 7416, 7397, 9390, 9378, 9379, 9401, 9384, 9397,
        9401, 2030, 2031, 2030, 1972, 2016, 2019, 1970, 1970, 2018, 2022, 2018, 2019, 1971, 2021, 1972, 2017, 1971,
        2019, 499, 496, 421, 426, 500, 500, 418, 419, 417, 427, 503, 500, 422, 426, 503, 421, 496, 497, 500, 420,
        416, 423, 496, 502, 503, 418, 500, 423, 416, 418, 418, 416
    )

    // Decodes a string stored as XOR-masked chars.
    private fun decode(startIndex: Int, endIndex: Int, enc: Int): String {
        val charArray = CharArray(endIndex - startIndex)
        for (i in 0 until (endIndex - startIndex)) {
            charArray[i] = (encodedChars[startIndex + i].toInt() xor enc).toChar()
        }
        return String(charArray)
    }

    fun init(context: Context) {
        YouzanSDK.isDebug(false)

        // Passing applicationContext means an Activity given as context is not the one handed to
        // the SDK.
        YouzanSDK.init(
            context.applicationContext,
            InitConfig.builder()
                .clientId(decode(32, 50, 2007))
                .appkey(decode(50, 82, 402))
                .adapter(YouZanSDKX5Adapter())
                .initCallBack(::logInitResult)
                .advanceHideX5Loading(false)
                .build()
        )
    }

    @JvmStatic
    fun logInitResult(status: Boolean, message: String?) {
        // The tag and both labels are decoded from the table; a null message is joined into the
        // log text as "null".
        LogUtils.dTag(decode(12, 25, 7313), decode(0, 6, 8399) + status + decode(6, 12, 4498) + message)
    }

}
