/*
 * A (Boolean) -> Unit that ignores its argument and serves as AppUpdatePop's default callback.
 */
package ru.lanrivo.common.view.popup

object DefaultCallback : (Boolean) -> Unit {

    fun onChecked(checked: Boolean) {

    }

    override fun invoke(checked: Boolean) {
        onChecked(checked)
    }

}
