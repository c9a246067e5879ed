package unnamed

import android.content.Context
import java.math.BigDecimal

/** A number's text without trailing zeros ("80.0" → "80", "12.50" → "12.5"); other text as it is. */
fun String.formatNumber(): String =
    toBigDecimalOrNull()?.let { if (it.signum() == 0) "0" else it.stripTrailingZeros().toPlainString() } ?: this

/** The colour of the colour resource [id] in this context's theme. */
fun Context.resolveColor(id: Int): Int = getColor(id)
