/*
 * Extension wrappers that expose the TextUtils digit check and trimmed length on any CharSequence.
 */
package unnamed

import android.text.TextUtils

public fun CharSequence.isDigitsOnly() = TextUtils.isDigitsOnly(this)

public fun CharSequence.getTrimmedLength() = TextUtils.getTrimmedLength(this)
