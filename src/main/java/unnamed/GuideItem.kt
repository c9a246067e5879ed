/*
 * Item type comes only from isHeader: headers give TYPE_HEADER (-99), everything else TYPE_NORMAL
 * (-100).
 */
package unnamed

interface GuideItem : MultiItem {
    companion object {
        const val TYPE_NORMAL = -100
        const val TYPE_HEADER = -99
    }

    override fun getItemType(): Int {
        return if (isHeader()) TYPE_HEADER else TYPE_NORMAL
    }

    fun isHeader(): Boolean
}
