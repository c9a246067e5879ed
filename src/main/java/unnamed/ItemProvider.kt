/*
 * Base for per-view-type item providers: subclasses create view holders and bind data, and may
 * override click, attach, detach and recycle hooks, which otherwise do nothing or return false.
 * The owning MultiTypeAdapter3 and a Context are set through setters. They are read back through
 * require methods that throw IllegalStateException while still null, so each must be set before
 * its require method, or getData, runs. Header and footer id lists are created lazily and returned
 * as the same mutable instances.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 要使用 provider 则必须继承此类
 */
abstract class ItemProvider<T, VH : BaseViewHolder> {
    /**
     * Null until setAdapter is called; requireAdapter and getData depend on it.
     */
    private var adapter: MultiTypeAdapter3? = null

    private var context: Context? = null

    fun getAdapter(): MultiTypeAdapter3? {
        return adapter
    }

    fun setAdapter(adapter: MultiTypeAdapter3?) {
        this.adapter = adapter
    }

    /**
     * Copies the field to a local so the smart cast to non-null holds. The message lambda runs
     * only on null and puts this provider's toString between two decoded table slices.
     */
    fun requireAdapter(): MultiTypeAdapter3 {
        val adapter = this.adapter
        checkNotNull(adapter) { decodeString(20, 25, 5008) + this + decodeString(25, 148, 2161) }
        return adapter
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Same pattern as requireAdapter, with the message built from slices 148..153 and 153..281.
     */
    fun requireContext(): Context {
        val context = this.context
        checkNotNull(context) { decodeString(148, 153, 5306) + this + decodeString(153, 281, 7595) }
        return context
    }

    /**
     * Delegates to the adapter's data, so it throws IllegalStateException before an adapter is
     * set.
     */
    fun getData(): List<Any?> {
        return requireAdapter().getData()
    }

    /**
     * 定义 ItemView 的 header
     */
    fun addHeaders(@IdRes vararg headers: Int) {
        // Ids are appended in argument order and duplicates are kept. A call with no arguments
        // never touches the lazy list, so the list is not created.
        for (layoutId in headers) {
            getHeaderItems().add(layoutId)
        }
    }

    /**
     * Same rules as addHeaders, applied to the footer list.
     */
    fun addFooters(@IdRes vararg footers: Int) {
        for (layoutId in footers) {
            getFooterItems().add(layoutId)
        }
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, data: T)

    open fun convertPayloads(holder: VH, data: T, payloads: List<Any>) {
    }

    open fun onViewAttachedToWindow(holder: VH) {
    }

    open fun onViewDetachedFromWindow(holder: VH) {
    }

    open fun onItemClick(holder: VH, view: View, data: T, position: Int) {
    }

    /**
     * Returns false unless overridden, as do onItemChildLongClick and onFailedToRecycleView.
     */
    open fun onItemLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onItemChildClick(holder: VH, view: View, data: T, position: Int) {
    }

    open fun onItemChildLongClick(holder: VH, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove ids change this provider's
     * headers directly. Calling it creates the list if it does not exist yet.
     */
    fun getHeaders(): ArrayList<Int> {
        return getHeaderItems()
    }

    fun getFooters(): ArrayList<Int> {
        return getFooterItems()
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads or
     * two lists may be built. The list is created on the first getHeaderItems call.
     */
    private val headerItems: Lazy<ArrayList<Int>> = lazy(LazyThreadSafetyMode.NONE, HeaderListFactory()::invoke)

    private fun getHeaderItems(): ArrayList<Int> {
        return headerItems.value
    }

    /**
     * Lazy footer list, with the same single-thread rule as headerItems.
     */
    private val footerItems: Lazy<ArrayList<Int>> = lazy(LazyThreadSafetyMode.NONE, FooterListFactory()::invoke)

    private fun getFooterItems(): ArrayList<Int> {
        return footerItems.value
    }

    private companion object {
        @JvmStatic
        fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            // Builds endIndex - startIndex chars, each the table entry at that offset xor key;
            // slice 25..148, for instance, gives 123 chars.
            val result = CharArray(endIndex - startIndex)
            for (i in 0 until (endIndex - startIndex)) {
                result[i] = (encodedStrings[startIndex + i].toInt() xor key).toChar()
            }
            return String(result)
        }

        private val encodedStrings: ShortArray = shortArrayOf(
            2458, 2455, 2432, 4155, 4150, 4129, 7271, 7264,
            7267, 7275, 7274, 7293, 1595, 1578, 1586, 1575,
            1572, 1578, 1583, 1592, 5060, 5112, 5113, 5091,
            5040, 2129, 2073, 2064, 2050, 2129, 2079, 2078,
            2053, 2129, 2067, 2068, 2068, 2079, 2129, 2064,
            2053, 2053, 2064, 2066, 2073, 2068, 2069, 2129,
            2053, 2078, 2129, 2099, 2064, 2050, 2068, 2099,
            2072, 2079, 2069, 2068, 2051, 2096, 2069, 2064,
            2049, 2053, 2068, 2051, 2129, 2056, 2068, 2053,
            2143, 2171, 2129, 2129, 2129, 2129, 2129, 2129,
            2129, 2129, 2129, 2129, 2129, 2129, 2129, 2129,
            2129, 2129, 2129, 2129, 2129, 2129, 2088, 2078,
            2052, 2129, 2050, 2073, 2078, 2052, 2077, 2069,
            2129, 2079, 2078, 2053, 2129, 2066, 2064, 2077,
            2077, 2129, 2053, 2073, 2068, 2129, 2076, 2068,
            2053, 2073, 2078, 2069, 2129, 2067, 2068, 2071,
            2078, 2051, 2068, 2129, 2064, 2069, 2069, 2104,
            2053, 2068, 2076, 2099, 2072, 2079, 2069, 2068,
            2051, 2137, 2136, 2143, 5358, 5330, 5331, 5321,
            5274, 7563, 7619, 7626, 7640, 7563, 7621, 7620,
            7647, 7563, 7625, 7630, 7630, 7621, 7563, 7626,
            7647, 7647, 7626, 7624, 7619, 7630, 7631, 7563,
            7647, 7620, 7563, 7657, 7626, 7640, 7630, 7657,
            7618, 7621, 7631, 7630, 7641, 7658, 7631, 7626,
            7643, 7647, 7630, 7641, 7563, 7634, 7630, 7647,
            7557, 7585, 7563, 7563, 7563, 7563, 7563, 7563,
            7563, 7563, 7563, 7563, 7563, 7563, 7563, 7563,
            7563, 7563, 7563, 7563, 7563, 7563, 7666, 7620,
            7646, 7563, 7640, 7619, 7620, 7646, 7623, 7631,
            7563, 7621, 7620, 7647, 7563, 7624, 7626, 7623,
            7623, 7563, 7647, 7619, 7630, 7563, 7622, 7630,
            7647, 7619, 7620, 7631, 7563, 7625, 7630, 7629,
            7620, 7641, 7630, 7563, 7620, 7621, 7656, 7641,
            7630, 7626, 7647, 7630, 7677, 7618, 7630, 7644,
            7651, 7620, 7623, 7631, 7630, 7641, 7555, 7554,
            7557, 9005, 9002, 9001, 8993, 8992, 9015, 6390,
            6377, 6373, 6391, 3712, 3719, 3716, 3724, 3725,
            3738, 7760, 7759, 7747, 7761, 3105, 3110, 3109,
            3117, 3116, 3131, 7712, 7743, 7731, 7713, 1626,
            1629, 1630, 1622, 1623, 1600, 8107, 8108, 8111,
            8103, 8102, 8113, 3141, 3162, 3158, 3140, 8465,
            8470, 8469, 8477, 8476, 8459, 2905, 2910, 2909,
            2901, 2900, 2883,
        )
    }
}
