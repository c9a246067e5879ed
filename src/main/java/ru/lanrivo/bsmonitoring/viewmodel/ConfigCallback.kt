/*
 * Stores the result of a config request and records its timestamp. On success the ConfigBean is
 * serialized to JSON, saved, the constructor's timestamp is saved as the expiry, and a log line
 * with the JSON appended is uploaded. On failure only the log and the expiry are written, and the
 * stored JSON stays as it was. On error only a log line is sent, so nothing is saved.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import ru.lanrivo.common.entity.login.ConfigBean

import unnamed.DateUtils2
import unnamed.GsonUtils2
import unnamed.LogUploader
import unnamed.ResultCallback2 as ResultCallback

class ConfigCallback(private val timestamp: Long) : ResultCallback<ConfigBean, Any> {
    override fun onFailure(code: Int, message: String?, data: Any?) {
        LogUploader.getInstance().logSync(decrypt(0, 22, 7450), false)
        // The same constructor timestamp is saved here and in onSuccess, but not in onError.
        DateUtils2.saveConfigExpiry(timestamp)
    }

    override fun onSuccess(data: ConfigBean?, message: String) {
        val json = GsonUtils2.toJson(data)
        DateUtils2.saveConfigJson(json)
        DateUtils2.saveConfigExpiry(timestamp)
        // The uploaded message is a decoded prefix followed by the whole JSON, so its length grows
        // with the size of the config.
        LogUploader.getInstance().logSync(decrypt(25, 42, 8567) + json, false)
    }

    override fun onError(message: String) {
        LogUploader.getInstance().logSync(decrypt(49, 72, -24549), false)
    }

    companion object {
        /**
         * Three ranges are read from this table, [0,22), [25,42) and [49,72), and each is decoded
         * with its own key.
         */
        private val encodedStrings = shortArrayOf(
            7549, 7551, 7534, 7482, 7545, 7541, 7540, 7548,
            7539, 7549, 7482, 7550, 7547, 7534, 7547, 7482,
            7541, 7540, 7516, 7547, 7539, 7542, 3379, 3373,
            3385, 8464, 8466, 8451, 8535, 8468, 8472, 8473,
            8465, 8478, 8464, 8535, 8467, 8470, 8451, 8470,
            8525, 8525, -24555, -24547, -24565, -24565, -24551, -24545,
            -24547, -24452, -24450, -24465, -24517, -24456, -24460, -24459,
            -24451, -24462, -24452, -24517, -24449, -24454, -24465, -24454,
            -24517, -24460, -24459, -24482, -24471, -24471, -24460, -24471
        )

        // Decodes the XOR-encoded characters of encodedStrings in [start, end) with the given key.
        private fun decrypt(start: Int, end: Int, key: Int) = String(
            CharArray(end - start) { i ->
                (encodedStrings[start + i].toInt() xor key).toChar()
            }
        )
    }
}
