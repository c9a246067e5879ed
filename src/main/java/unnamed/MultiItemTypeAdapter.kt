/*
 * Lets one list show several row layouts. Each item reports its own type, and putItemType records
 * the layout resource for that type in typeMap. When the list needs a holder,
 * onCreateDefViewHolder looks up the type and builds the holder from that layout. Every type the
 * data can report must therefore be registered before its first row is created.
 */
package unnamed

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MultiItemTypeAdapter<T : MultiItem, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BaseAdapter2<T, VH>(0, data) {

    /**
     * The map is created on first use without synchronization, so use it from one thread; a
     * SparseIntArray returns 0 for keys it does not hold.
     */
    val typeMap by lazy(LazyThreadSafetyMode.NONE) { SparseIntArray() }

    fun putItemType(type: Int, @LayoutRes layoutRes: Int) {
        // Registering the same type again replaces its earlier layout.
        typeMap.put(type, layoutRes)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].getItemType()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutId = typeMap[viewType]
        // An unregistered type reads back as 0 and fails here with IllegalArgumentException, whose
        // message puts viewType between two decoded pieces.
        require(layoutId != 0) {
            decode(6, 16, 5713) + viewType + decode(16, 66, 2437)
        }
        return createDefViewHolder(parent, layoutId)
    }

    private companion object {
        private val encodedStrings: ShortArray = shortArrayOf(
            5054, 5039, 5052, 5035, 5024, 5050, 5639, 5688, 5684, 5670, 5637, 5672, 5665, 5684,
            5739, 5745, 2469, 2531, 2538, 2544, 2539, 2529, 2469, 2537, 2532, 2556, 2538, 2544, 2545, 2519, 2528, 2550,
            2508, 2529, -2423, 2549, 2537, 2528, 2532, 2550, 2528, 2469, 2544, 2550, 2528, 2469, 2532, 2529, 2529, 2508,
            2545, 2528, 2536, 2513, 2556, 2549, 2528, 2477, 2476, 2469, 2531, 2540, 2551, 2550, 2545, 2468
        )

        /**
         * Each short in the half-open range is XORed with key and turned into one character.
         */
        private fun decode(startIndex: Int, endIndex: Int, key: Int): String {
            return CharArray(endIndex - startIndex) { (encodedStrings[startIndex + it].toInt() xor key).toChar() }.concatToString()
        }
    }
}
