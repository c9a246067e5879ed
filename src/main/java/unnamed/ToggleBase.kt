/*
 * Abstract TreeNode2 subclass adding a mutable flag that starts true.
 */
package unnamed

abstract class ToggleBase : TreeNode2() {

    var flag: Boolean = true

}
