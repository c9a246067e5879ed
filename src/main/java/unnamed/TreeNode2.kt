/*
 * Tree node whose children list may be null as well as empty.
 */
package unnamed

abstract class TreeNode2() {
    abstract val children: List<TreeNode2>?
}
