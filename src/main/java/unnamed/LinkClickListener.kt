/*
 * Single-method callback that receives a url string through onLinkClick.
 */
package unnamed

interface LinkClickListener {
    fun onLinkClick(url:String);
}
