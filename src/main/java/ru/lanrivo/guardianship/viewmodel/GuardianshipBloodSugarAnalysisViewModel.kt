/*
 * Adds to BaseViewModel only a companion table and the private helper that decodes it.
 */
package ru.lanrivo.guardianship.viewmodel

import android.app.Application

import ru.lanrivo.base.BaseViewModel

import unnamed.GuardianshipViewModel

class GuardianshipBloodSugarAnalysisViewModel(application: Application) :
    BaseViewModel<GuardianshipViewModel>(application) {

    companion object {

        private val encodedChars = shortArrayOf(8203, 8218, 8218, 8198, 8195, 8201, 8203, 8222, 8195, 8197, 8196)

        /**
         * XORs each entry of encodedChars in [start, end) with key, giving one char per entry.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
