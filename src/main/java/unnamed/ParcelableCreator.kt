package unnamed

import android.os.Parcel

/**
 * Interface specifying a class that knows how to write an object to a [Parcel]
 * and create it again from its [Parcel] representation.
 *
 * @param T the type of object to create.
 */
public interface ParcelableCreator<T> {

    /**
     * Write this object into a [Parcel].
     *
     * @param parcel the parcel to which to write the object
     * @param flags the flags with which to write the object
     */
    public fun T.writeToParcel(parcel: Parcel, flags: Int)

    /**
     * Create a new object from a [Parcel].
     *
     * @param parcel the parcel from which to read the object
     * @return a new instance of the object read from the specified parcel
     */
    public fun createFromParcel(parcel: Parcel): T

    /**
     * Create a new array of the requested type.
     *
     * @param size the size of the array to create
     * @return an array of the specified type with the requested size
     */
    public fun newArray(size: Int): Array<T> {
        // Implementations that create arrays must override this. The default always throws
        // NotImplementedError.
        throw NotImplementedError(decode(0, 45, 4230))
    }
}

/**
 * Text is kept as numbers and rebuilt by decode. Each call's start, end and key must match the
 * slice written for it.
 */
private val encodedStrings = shortArrayOf(4289, 4323, 4328, 4323, 4340, 4327, 4338, 4323, 4322, 4262, 4324, 4351, 4262,
        4295, 4328, 4322, 4340, 4329, 4335, 4322, 4262, 4291, 4350, 4338, 4323, 4328, 4341, 4335, 4329, 4328, 4341, 4262,
        4327, 4339, 4338, 4329, 4331, 4327, 4338, 4335, 4325, 4327, 4330, 4330, 4351)

// Decodes a string stored XOR-encoded in encodedStrings.
private fun decode(start: Int, end: Int, key: Int): String {
    // end is exclusive, so decode(0, 45, k) builds 45 characters from indices 0 through 44.
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}
