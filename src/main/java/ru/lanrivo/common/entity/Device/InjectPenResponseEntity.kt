/*
 * Carries an injection pen device record between Android components as a Parcelable. writeToParcel
 * writes the thirteen properties in declaration order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two must change together.
 * Each nullable Int travels as a presence flag followed by its value, while strings are written
 * and read directly. toString assembles its text from decoded slices of a short table held in the
 * companion.
 */
package ru.lanrivo.common.entity.Device

import android.os.Parcel
import android.os.Parcelable

data class InjectPenResponseEntity(

	var bgmSource: Int?,

	var deviceRemark: String?,

	var drugsName: String?,

	var id: String?,

	var injectCount: String?,

	var injectNum: String?,

	var latestIndex: Int?,

	var latestTime: String?,

	var macAddress: String?,

	var name: String?,

	var pinCode: String?,

	var status: Int?,

	var userId: String?
) : Parcelable{
	/**
	 * Reads values in the exact sequence writeToParcel wrote them. For each nullable Int, a
	 * leading 0 means null; any other flag means the next int is the value. When the flag is 0, no
	 * second int is read, so the following string lines up correctly.
	 */
	constructor(parcel: Parcel) : this(
		parcel.run { if (readInt() == 0) null else readInt() },
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.run { if (readInt() == 0) null else readInt() },
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.run { if (readInt() != 0) readInt() else null },
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			// Writes flag 1 then the value, or only 0 for null. The constructor's readInt checks
			// expect this layout.
			if (bgmSource == null) writeInt(0) else {
				writeInt(1); writeInt(bgmSource!!)
			}
			writeString(deviceRemark)
			writeString(drugsName)
			writeString(id)
			writeString(injectCount)
			writeString(injectNum)
			if (latestIndex == null) writeInt(0) else {
				writeInt(1); writeInt(latestIndex!!)
			}
			writeString(latestTime)
			writeString(macAddress)
			writeString(name)
			writeString(pinCode)
			if (status == null) writeInt(0) else {
				writeInt(1); writeInt(status!!)
			}
			writeString(userId)
		}
	}

	/**
	 * Returns 0 because writeToParcel writes only ints and strings, so there are no special
	 * contents to report.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		// Each decodeString call covers the next adjacent range of the table, from index 0 up to
		// 167, with its own key. The property values sit between the decoded pieces.
		return "${decodeString(0,34,29862)}$bgmSource${decodeString(34,49,16788)}$deviceRemark${decodeString(49,61,17992)}$drugsName${decodeString(61,66,20221)}$id${decodeString(66,80,21844)}$injectCount${decodeString(80,92,16800)}$injectNum${decodeString(92,106,18384)}$latestIndex${decodeString(106,119,17716)}$latestTime${decodeString(119,132,22895)}$macAddress${decodeString(132,139,18686)}$name${decodeString(139,149,23215)}$pinCode${decodeString(149,158,16849)}$status${decodeString(158,167,21080)}$userId)"
	}

	companion object CREATOR : Parcelable.Creator<InjectPenResponseEntity> {
		private val encodedStrings = shortArrayOf(29935, 29896, 29900, 29891, 29893, 29906, 29942, 29891, 29896, 29940, 29891, 29909, 29910, 29897, 29896, 29909, 29891, 29923, 29896, 29906, 29903, 29906, 29919, 29838, 29892, 29889, 29899, 29941, 29897, 29907, 29908, 29893, 29891, 29851, 16824, 16820, 16880, 16881, 16866, 16893, 16887, 16881, 16838, 16881, 16889, 16885, 16870, 16895, 16809, 18020, 18024, 17964, 17978, 17981, 17967, 17979, 17926, 17961, 17957, 17965, 18037, 20177, 20189, 20116, 20121, 20160, 21880, 21876, 21821, 21818, 21822, 21809, 21815, 21792, 21783, 21819, 21793, 21818, 21792, 21865, 16780, 16768, 16841, 16846, 16842, 16837, 16835, 16852, 16878, 16853, 16845, 16797, 18428, 18416, 18364, 18353, 18340, 18357, 18339, 18340, 18329, 18366, 18356, 18357, 18344, 18413, 17688, 17684, 17752, 17749, 17728, 17745, 17735, 17728, 17760, 17757, 17753, 17745, 17673, 22851, 22863, 22786, 22798, 22796, 22830, 22795, 22795, 22813, 22794, 22812, 22812, 22866, 18642, 18654, 18576, 18591, 18579, 18587, 18627, 23171, 23183, 23263, 23238, 23233, 23276, 23232, 23243, 23242, 23186, 16893, 16881, 16802, 16805, 16816, 16805, 16804, 16802, 16876, 21108, 21112, 21037, 21035, 21053, 21034, 21009, 21052, 21093, 19439, 19445, 19444)

		/**
		 * XORs each short in [start, end) with key and appends it as one character. For example,
		 * start 0 and end 34 yield a 34-character string.
		 */
		private fun decodeString(start: Int, end: Int, key: Int): String = buildString { for (i in start until end) append((encodedStrings[i].toInt() xor key).toChar()) }

		override fun createFromParcel(parcel: Parcel): InjectPenResponseEntity {
			return InjectPenResponseEntity(parcel)
		}

		/**
		 * Returns an array whose slots are all null; no entities are created here.
		 */
		override fun newArray(size: Int): Array<InjectPenResponseEntity?> {
			return arrayOfNulls(size)
		}
	}
}
