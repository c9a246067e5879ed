/*
 * Carries one help or FAQ entry (ids, topic, content links and ordering numbers, all nullable) and
 * lets it cross Android process or component boundaries as a Parcelable. writeToParcel and
 * Creator.createFromParcel form one pair: the second must read values in exactly the order and
 * shape the first writes them, or later fields shift and get the wrong data. Equality and hashing
 * cover all nine properties, and the text form joins decoded labels from the companion's table
 * with the values.
 */
package ru.lanrivo.common.entity.personalcenter

import android.os.Parcel
import android.os.Parcelable

data class FrequentlyAskedQuestionsEntity(
    var commonProblems: Int? = null,

    var contentImage: String? = null,

    var contentPdf: String? = null,

    var contentType: Int? = null,

    var contentVideo: String? = null,

    var h5Link: String? = null,

    var helpContentTopic: String? = null,

    var id: String? = null,

    var listOrderNum: Int? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object that the parcel
     * would need to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine properties, the same set hashCode uses, so equal entries always share a
     * hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FrequentlyAskedQuestionsEntity) return false
        val temp: FrequentlyAskedQuestionsEntity = other
        if (commonProblems != temp.commonProblems) return false
        if (contentImage != temp.contentImage) return false
        if (contentPdf != temp.contentPdf) return false
        if (contentType != temp.contentType) return false
        if (contentVideo != temp.contentVideo) return false
        if (h5Link != temp.h5Link) return false
        if (helpContentTopic != temp.helpContentTopic) return false
        if (id != temp.id) return false
        if (listOrderNum != temp.listOrderNum) return false
        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0 before the multiply step, so an entry with only listOrderNum = 5
        // set hashes to 5. With earlier fields set, repeated multiplication by 31 overflows and
        // wraps silently, which is fine for hashing.
        var result = commonProblems?.hashCode() ?: 0
        result = 31 * result + (contentImage?.hashCode() ?: 0)
        result = 31 * result + (contentPdf?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (contentVideo?.hashCode() ?: 0)
        result = 31 * result + (h5Link?.hashCode() ?: 0)
        result = 31 * result + (helpContentTopic?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (listOrderNum?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each label is a decoded slice of the table, and the slices run back to back from 0 to
        // 151. Null values appear as the text null.
        return decodeString(0,46,17385) + commonProblems + decodeString(46,61,18769) + contentImage + decodeString(61,74,28932) + contentPdf + decodeString(74,88,23472) + contentType + decodeString(88,103,18370) + contentVideo + decodeString(103,112,16477) + h5Link + decodeString(112,131,29623) + helpContentTopic + decodeString(131,136,20659) + id + decodeString(136,151,29908) + listOrderNum + ")"
    }

    /**
     * Each nullable Int is written as a flag: a single 0 for null, or 1 followed by the value. So
     * contentType = null writes one int, while contentType = 3 writes 1 then 3. Strings go
     * straight to writeString, which also takes null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (commonProblems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commonProblems!!)
        }
        dest.writeString(contentImage)
        dest.writeString(contentPdf)
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentType!!)
        }
        dest.writeString(contentVideo)
        dest.writeString(h5Link)
        dest.writeString(helpContentTopic)
        dest.writeString(id)
        if (listOrderNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listOrderNum!!)
        }
    }



    /**
     * Rebuilds an entry by reading values in the same order writeToParcel wrote them. Changing
     * either method means changing the other in step.
     */
    class Creator : Parcelable.Creator<FrequentlyAskedQuestionsEntity> {

        override fun createFromParcel(parcel: Parcel): FrequentlyAskedQuestionsEntity {
            // Kotlin evaluates arguments left to right, so each flag is read before its value. A
            // flag of 0 uses up only the one int and yields null; any other flag reads the next
            // int as the value.
            return FrequentlyAskedQuestionsEntity(if (parcel.readInt() == 0) null else parcel.readInt(),parcel.readString(),parcel.readString(),if (parcel.readInt() == 0) null else parcel.readInt(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),if (parcel.readInt() == 0) null else parcel.readInt(),)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the platform to fill in.
         */
        override fun newArray(size: Int): Array<FrequentlyAskedQuestionsEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequentlyAskedQuestionsEntity> = Creator()

        // XOR-encoded string data, decoded by decodeString
        private val ENCODED = shortArrayOf(17327, 17307, 17292, 17304, 17308, 17292, 17287, 17309, 17285, 17296, 17320, 17306,
            17282, 17292, 17293, 17336, 17308, 17292, 17306, 17309, 17280, 17286, 17287, 17306, 17324, 17287, 17309,
            17280, 17309, 17296, 17345, 17290, 17286, 17284, 17284, 17286, 17287, 17337, 17307, 17286, 17291, 17285,
            17292, 17284, 17306, 17364, 18813, 18801, 18738, 18750, 18751, 18725, 18740, 18751, 18725, 18712, 18748,
            18736, 18742, 18740, 18796, 28968, 28964, 29031, 29035, 29034, 29040, 29025, 29034, 29040, 29012, 29024,
            29026, 28985, 23452, 23440, 23507, 23519, 23518, 23492, 23509, 23518, 23492, 23524, 23497, 23488, 23509,
            23437, 18414, 18402, 18337, 18349, 18348, 18358, 18343, 18348, 18358, 18324, 18347, 18342, 18343, 18349,
            18431, 16497, 16509, 16437, 16488, 16401, 16436, 16435, 16438, 16480, 29595, 29591, 29663, 29650, 29659,
            29639, 29684, 29656, 29657, 29635, 29650, 29657, 29635, 29667, 29656, 29639, 29662, 29652, 29578, 20639,
            20627, 20698, 20695, 20622, 29944, 29940, 29880, 29885, 29863, 29856, 29851, 29862, 29872, 29873, 29862,
            29850, 29857, 29881, 29929, 19810, 19832, 19833)

        /**
         * Turns the table entries from start up to, but not including, end into chars by XORing
         * each with key. A slice past the table's end throws an index error.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
