package unnamed

/**
 * A named group of the drug tree list: its children are the leaves built from the group's entries,
 * in file order.
 */
class TreeGroup(override val children: List<TreeNode2>, val name: String?) : TreeNode2()
