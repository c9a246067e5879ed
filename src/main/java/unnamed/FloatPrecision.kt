package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** The value cut down (towards zero) to the given number of decimals, e.g. 6.38 to 6.3. */
fun Float.toDnPrecision(scale: Int): Float =
    BigDecimal(this.toString()).setScale(scale, RoundingMode.DOWN).toFloat()
