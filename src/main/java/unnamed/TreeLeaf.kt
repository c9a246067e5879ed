package unnamed

/** An entry of the drug tree list: a name and its secondary name, with no children. */
class TreeLeaf(val name: String?, val secondaryName: String?) : TreeNode2() {
    override val children: List<TreeNode2>? = null
}
