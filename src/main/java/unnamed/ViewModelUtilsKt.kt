/*
 * Reified type lets callers write getViewModel<T>() without passing a Class.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import ru.lanrivo.base.BaseViewModel

inline fun <reified VM : BaseViewModel<*>> ViewModelProvider.getViewModel(): VM =
    get(VM::class.java)
