/*
 * Provides one CoroutineScope per BaseViewModel2, created lazily and kept in the view model's tag
 * storage under a decoded key. The scope uses a SupervisorJob, so one failing child does not
 * cancel its siblings, and it runs on Dispatchers.Main.immediate, which skips redispatch when
 * already on the main thread. scopeKey is a public mutable field that is decoded from a different
 * range and not read in this file.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Decodes a string stored as XOR-masked chars.
private fun decode(startIndex: Int, endIndex: Int, enc: Int): String {
    // Reads the table declared below; callers must not run before that table is initialized.
    val charArray = CharArray(endIndex - startIndex)
    for (i in 0 until (endIndex - startIndex)) {
        charArray[i] = (encodedChars[startIndex + i].toInt() xor enc).toChar()
    }
    return String(charArray)
}

/**
 * Top-level properties are initialized in file order, so this table must stay above scopeKey,
 * whose initializer calls decode.
 */
private val encodedChars =
    shortArrayOf(
        6743, 6663, 6683, 6682, 6656, 6743, 6661, 6682, 6678, 6660, 6718, 6684, 6679, 6678,
        6687, 6688, 6672, 6684, 6659, 6678, 1160, 1159, 1165, 1179, 1158, 1152, 1165, 1169, 1223, 1157, 1152, 1167,
        1164, 1162, 1168, 1162, 1157, 1164, 1223, 1215, 1152, 1164, 1182, 1188, 1158, 1165, 1164, 1157, 1194, 1158,
        1179, 1158, 1180, 1181, 1152, 1159, 1164, 1210, 1162, 1158, 1177, 1164, 1223, 1187, 1190, 1195, 1206, 1186,
        1196, 1200, 5444, 5458, 5443, 5475, 5462, 5456, 5502, 5457, 5494, 5461, 5444, 5458, 5465, 5443, 5407, 5501,
        5496, 5493, 5480, 5500, 5490, 5486, 5403, 5437, 13585, 5447, 5462, 5443, 5460, 5471, 5458, 5445, 5444, 5401,
        5498, 5462, 5470, 5465, 5401, 5470, 5466, 5466, 5458, 5459, 5470, 5462, 5443, 5458, 5406, 5406, 583, 584,
        578, 596, 585, 591, 578, 606, 520, 586, 591, 576, 579, 581, 607, 581, 586, 579, 520, 624, 591, 579, 593,
        619, 585, 578, 579, 586, 613, 585, 596, 585, 595, 594, 591, 584, 579, 629, 581, 585, 598, 579, 520, 620,
        617, 612, 633, 621, 611, 639
    )

@JvmField
var scopeKey = decode(120, 170, 550)

// Returns the scope stored under the tag, creating and storing it if absent.
fun BaseViewModel2.getOrCreateCoroutineScope(): CoroutineScope {
    // The tag is decoded again on every call and always covers the same 50 table entries.
    val tag = decode(20, 70, 1257)
    // Throws ClassCastException if the tag already holds something that is not CoroutineScope.
    return getTag(tag) as CoroutineScope? ?: setTagIfAbsent(
        tag, ContextScope(SupervisorJob().plus(Dispatchers.Main.immediate))
    ) as CoroutineScope
}
