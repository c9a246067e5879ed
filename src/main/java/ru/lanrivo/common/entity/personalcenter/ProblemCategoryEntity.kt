/*
 * Holds one problem category's fields as nullable mutable properties and carries them across
 * Android Parcels. writeToParcel writes the seven strings and then each nullable number as an int
 * flag plus its value. Creator.createFromParcel reads them back in exactly that order, and CREATOR
 * exposes that Creator to the platform.
 */
package ru.lanrivo.common.entity.personalcenter

import android.os.Parcel
import android.os.Parcelable
import unnamed.ClassOnlyAnnotation

@ClassOnlyAnnotation
data class ProblemCategoryEntity(
    var createBy: String? = null,
    var createTime: String? = null,
    var explain: String? = null,
    var iconUrl: String? = null,
    var id: String? = null,
    var language: String? = null,
    var name: String? = null,
    var orderNum: Long? = null,
    var publishStatus: Int? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createBy)
        writeString(createTime)
        writeString(explain)
        writeString(iconUrl)
        writeString(id)
        writeString(language)
        writeString(name)
        // Nullable numbers are written as a presence flag followed by the value
        val order = orderNum
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(order)
        }
        val status = publishStatus
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status)
        }
    }

    class Creator : Parcelable.Creator<ProblemCategoryEntity> {
        /**
         * Reads must follow the write order field for field, because reordering either side shifts
         * every later value. A flag of 0 yields null, and any other flag makes the next read the
         * number: flag 1 then 7L gives orderNum 7.
         */
        override fun createFromParcel(source: Parcel): ProblemCategoryEntity = ProblemCategoryEntity(
            createBy = source.readString(),
            createTime = source.readString(),
            explain = source.readString(),
            iconUrl = source.readString(),
            id = source.readString(),
            language = source.readString(),
            name = source.readString(),
            orderNum = if (source.readInt() == 0) null else source.readLong(),
            publishStatus = if (source.readInt() == 0) null else source.readInt(),
        )

        override fun newArray(size: Int): Array<ProblemCategoryEntity?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
        val CREATOR: Parcelable.Creator<ProblemCategoryEntity> = Creator()
    }

}
