/*
 * Holds an avatar record made of an integer type and optional name and avatar strings. The text
 * form's labels are rebuilt at call time from a private XOR-encoded short table.
 */
package unnamed

data class AvatarInfo(
    val type: Int,
    val name: String? = null,
    val avatar: String? = null
){
    /**
     * Joins the label slices 0..34, 34..41 and 41..50 with the three fields and a closing
     * parenthesis. A null name or avatar prints as null, because string concatenation accepts
     * nullable values.
     */
    override fun toString(): String {
        return decodeString(0, 34, 20591) + this.type + decodeString(34, 41, 19832) + this.name + decodeString(
            41,
            50,
            16461
        ) + this.avatar + ")"
    }

    private companion object {
        @JvmStatic
        fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            // Each char is the table entry at startIndex + i xor key, so slice 34..41 gives seven
            // chars.
            val result = CharArray(endIndex - startIndex)
            for (i in 0 until (endIndex - startIndex)) {
                result[i] = (encodedStrings[startIndex + i].toInt() xor key).toChar()
            }
            return String(result)
        }

        private val encodedStrings: ShortArray = shortArrayOf(
            20520, 20506, 20494, 20509, 20491, 20486, 20494, 20481,
            20508, 20487, 20486, 20511, 20543, 20490, 20509, 20508,
            20480, 20481, 20494, 20483, 20518, 20481, 20489, 20480,
            20525, 20490, 20494, 20481, 20551, 20507, 20502, 20511,
            20490, 20562, 19796, 19800, 19734, 19737, 19733, 19741,
            19781, 16481, 16493, 16428, 16443, 16428, 16441, 16428,
            16447, 16496,
        )
    }
}
