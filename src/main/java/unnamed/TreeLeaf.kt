package unnamed

/**
 * An entry of the drug tree list (the picker's MedicineItem): a name and its secondary name, with
 * no children.
 */
class TreeLeaf(val primaryText: String?, val secondaryText: String?) : TreeNode2() {
    override val children: List<TreeNode2>? = null
}
