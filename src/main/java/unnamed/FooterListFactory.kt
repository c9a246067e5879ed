/*
 * Zero-argument function that returns a new empty ArrayList of Int per call.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FooterListFactory : Lambda<ArrayList<Int>>(0),
    Function0<ArrayList<Int>> {
    override fun invoke(): ArrayList<Int> {
        return ArrayList<Int>()
    }
}
