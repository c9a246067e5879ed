package unnamed

import android.view.Menu
import android.view.MenuItem

/**
 * Returns `true` if the menu contains at least one item that is equal to the provided
 * [item], and `false` otherwise.
 *
 * @param item The menu item to look for
 * @return `true` if the menu contains the provided menu [item], `false` otherwise.
 */
public fun Menu.containsItem(item: MenuItem): Boolean {
  for (index in 0 until this.size()) {
    // Matches by equals, not by item id.
    if (getItem(index) == item) {
      return true
    }
  }
  return false
}

/**
 * Call the provided [block] for each menu item in index order.
 *
 * @param block Run on each of the menu items in the menu
 */
public inline fun Menu.forEachItem(block: (MenuItem) -> Unit) {
  for (index in 0 until size()) {
    block(getItem(index))
  }
}

/**
 * Call the provided [block] for each menu item in index order with its corresponding index.
 *
 * @param block Run on each of the menu items in the menu with the index
 */
public inline fun Menu.forEachItemIndexed(block: (index: Int, MenuItem) -> Unit) {
  for (index in 0 until size()) {
    block(index, getItem(index))
  }
}

/**
 * Returns the menu item at the specified [index]. This does not look at the ordering of the menu
 * items, see [MenuItem.getOrder].
 *
 * @param index the index of the menu item to return
 * @return the menu item in the menu at the specified [index].
 */
public inline operator fun Menu.get(index: Int): MenuItem = getItem(index)

/** @return a lazy [Sequence] of the menu items in this menu. */
public fun Menu.asSequence(): Sequence<MenuItem> = object : Sequence<MenuItem> {
  // Each iterator() call starts a new pass over the live menu, so the sequence can be iterated
  // again and shows later changes.
  private val menu: Menu = this@asSequence
  override fun iterator(): Iterator<MenuItem> = menu.iterator()
}

/**
 * @return the number of menu items in the menu.
 */
public inline fun Menu.itemCount(): Int = size()

/**
 * @return `true` if the menu contains no menu items, `false` otherwise.
 */
public inline fun Menu.isEmpty(): Boolean = size() == 0

/**
 * @return `true` if the menu contains any menu items, `false` otherwise.
 */
public inline fun Menu.isNotEmpty(): Boolean = size() != 0

/**
 * Returns a [MutableIterator] over the menu items in the menu. Throws [IndexOutOfBoundsException]
 * from the [MutableIterator.next] function when there are no more menu items. You can safely use
 * the for loop convention with a menu itself as the underlying [Menu.size] will change when items
 * are removed.
 *
 * Example:
 *
 * ```
 * for (item in menu) {
 *   if (item.isVisible) {
 *     item.isVisible = false
 *   }
 * }
 * ```
 *
 * @return an iterator over the menu items.
 */
public inline operator fun Menu.iterator(): MutableIterator<MenuItem> = object : MutableIterator<MenuItem> {
  var index: Int = 0

  // size() is read on every check, so removing items while iterating shortens the loop.
  override fun hasNext(): Boolean = index < size()

  // Returns the item at the current index, then advances.
  override fun next(): MenuItem = getItem(index++) ?: throw IndexOutOfBoundsException()

  override fun remove() {
    // removeItem takes an item id, not a position
    if (index > 0) {
      // Stepping index back means the item that shifts into the freed slot is not skipped on the
      // next call.
      removeItem(getItem(--index).itemId)
    }
  }
}

/**
 * Removes [menuItem] from the menu.
 *
 * @param menuItem the menu item to remove
 */
public operator fun Menu.minusAssign(menuItem: MenuItem) {
  // The item is removed by its itemId, not by object identity.
  this.removeItem(menuItem.itemId)
}
