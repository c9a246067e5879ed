/*
 * Kotlin collection-style extensions for android.util.SparseIntArray: membership checks, defaults,
 * iteration, merging and conditional removal. All are built on its index-based keyAt, valueAt and
 * indexOfKey calls.
 */
package unnamed

import android.util.SparseIntArray

/**
 * indexOfKey returns a negative number for a missing key, so any non-negative result means the key
 * is present.
 */
public inline operator fun SparseIntArray.contains(key: Int): Boolean = this.indexOfKey(key) >= 0

public inline fun SparseIntArray.containsKey(key: Int): Boolean = this.indexOfKey(key) >= 0


public inline fun SparseIntArray.containsValue(value: Int): Boolean = this.indexOfValue(value) >= 0


/**
 * Visits entries by index from 0 to size() - 1, which is ascending key order.
 */
public inline fun SparseIntArray.forEach(action: (key: Int, value: Int) -> Unit): Unit {
    for (index in 0 until size()) {
        action(keyAt(index), valueAt(index))
    }
}

public inline fun SparseIntArray.getOrDefault(key: Int, defaultValue: Int): Int = this.get(key, defaultValue)


/**
 * Unlike getOrDefault, the fallback lambda runs only when the key is absent.
 */
public inline fun SparseIntArray.getOrElse(key: Int, defaultValue: () -> Int): Int = (
        indexOfKey(key).let { index ->
            if (index >= 0)
                valueAt(index)
            else
                defaultValue()
        }
        )

public inline val SparseIntArray.size: Int
    get() = this.size()

public inline fun SparseIntArray.isEmpty(): Boolean = this.size() == 0

public inline fun SparseIntArray.isNotEmpty(): Boolean = this.size() != 0

public inline fun SparseIntArray.keyIterator(): IntIterator = object : IntIterator() {
    var index = 0

    override fun hasNext() = index < size()

    override fun nextInt() = keyAt(index++)
}



/**
 * Entries of other are written after this array's, so on a shared key the right-hand value wins;
 * e.g. {1=5} + {1=9} gives {1=9}.
 */
public inline operator fun SparseIntArray.plus(other: SparseIntArray): SparseIntArray {
    val answer = SparseIntArray(size + other.size)
    answer.putAll(this)
    answer.putAll(other)
    return answer
}

public inline fun SparseIntArray.putAll(other: SparseIntArray) {
    other.forEach { key, value -> this.put(key, value) }
}

/**
 * Removes the entry only when the key exists and maps to exactly value; otherwise it leaves the
 * array unchanged and returns false.
 */
public fun SparseIntArray.remove(key: Int, value: Int): Boolean {
    val index = indexOfKey(key)
    if (index >= 0 && value == valueAt(index)) {
        removeAt(index)
        return true
    }
    return false
}

public inline operator fun SparseIntArray.set(key: Int, value: Int): Unit {
    this.put(key, value)
}

public inline fun SparseIntArray.valueIterator(): IntIterator = object : IntIterator() {
    var index = 0

    override fun hasNext() = index < size()

    override fun nextInt() = valueAt(index++)
}
