/*
 * Callback subtype that is given an updated array of int ids.
 */
package unnamed

interface IdListCallback : Callback {
    fun onIdsUpdated(ids: IntArray)
}
