/*
 * Holds one shared, replaceable LoadMoreView, which starts as a LoadMoreViewImpl.
 */
package unnamed

object Injector {
    @JvmStatic
    var delegate: LoadMoreView = LoadMoreViewImpl()
}
