package unnamed

import android.os.PersistableBundle
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun newBundle(): PersistableBundle = PersistableBundleCompat.newBundle(0)

@RequiresApi(21)
fun bundleOf(vararg pairs: Pair<String, out Any?>): PersistableBundle =
    pairs.fold(PersistableBundleCompat.newBundle(pairs.size)) { bundle, it ->
        PersistableBundleCompat.putValue(bundle, it.first, it.second)
        bundle
    }

@RequiresApi(21)
fun Map<String, out Any?>.fromMap(): PersistableBundle {
    val bundle = PersistableBundleCompat.newBundle(this.size)
    val entrySet = this.entries
    for (it in entrySet) {
        PersistableBundleCompat.putValue(bundle, it.key, it.value)
    }
    return bundle
}

private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

private val encodedChars = shortArrayOf(2540,2557,2549,2542,2543,7111,7055,7059,7058,7048,7109)
