/*
 * Wraps one TextToSpeech engine held by a singleton object. init creates the engine, whose
 * asynchronous callback runs onInit to set the Chinese locale and normal pitch and rate. speak
 * then plays text unless that language setup failed. shutdown stops and releases the engine.
 */
package unnamed

import android.content.Context
import android.speech.tts.TextToSpeech
import com.blankj.utilcode.util.LogUtils
import java.util.Locale
import java.util.UUID

object TtsManager {
    private var instance: TtsManager? = null
    private var tts: TextToSpeech? = null
    private val ENCODED = shortArrayOf(
        1784, 1746, 1752, 1759, 1742, 1734, 1791, 1791, 1784, 23104, 22628, 26806, 17300, 17850,
        26774, 17212, -21162, -20152, 16918, 17438, 939, 935, 934, 956, 941, 944, 956, 3789, 3815, 3821, 3818, 3835,
        3827, 3786, 3786, 3789
    )
    private val tag = decode(27, 36, 3742)
    /**
     * This starts as true, so speak runs even before onInit has finished; it can only turn false,
     * and nothing here sets it back.
     */
    private var isAvailable: Boolean = true

    // XOR-decodes a slice of ENCODED with the given key
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun onInit(i: Int) {
        if (i == TextToSpeech.SUCCESS) {
            // Only a successful engine start reaches this point; on failure the language is never
            // set and isAvailable stays true.
            val result = tts?.setLanguage(Locale.CHINA)!!
            tts?.setPitch(1f)
            tts?.setSpeechRate(1f)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                isAvailable = false
                LogUtils.d(decode(0, 9, 1707), decode(9, 20, 9915))
            }
        }
    }

    fun shutdown() {
        tts?.let {
            it.stop()
            it.shutdown()
        }
        instance = null
    }

    fun init(context: Context) {
        tts = TextToSpeech(context) { onInit(it) }
    }

    fun speak(text: String?) {
        if (!isAvailable) {
            return
        }
        // QUEUE_FLUSH drops anything still playing or queued, so only the latest text is spoken,
        // and each call gets a fresh random utterance ID.
        tts?.apply { speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString()) }
    }
}
