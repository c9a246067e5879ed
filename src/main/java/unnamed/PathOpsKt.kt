@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.graphics.Path
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.KITKAT)
infix fun Path.intersect(p: Path): Path {
    // The result goes into a new Path, so neither operand is changed.
    val path = Path()
    path.op(this, p, Path.Op.INTERSECT)
    return path
}

@RequiresApi(Build.VERSION_CODES.O)
fun Path.toSegments(error: Float = 0.5f): Iterable<Segment> =
    PathFlattener.flatten(this, error)

@RequiresApi(Build.VERSION_CODES.KITKAT)
infix fun Path.difference(p: Path): Path {
    // The copy takes the result; the receiver and p stay unchanged.
    val path = Path(this)
    path.op(p, Path.Op.DIFFERENCE)
    return path
}

/**
 * Returns a path that is the union of [this] path and the given [p] path.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
infix fun Path.unionPaths(p: Path): Path {
    val path = Path(this)
    path.op(p, Path.Op.UNION)
    return path
}

/**
 * Returns a path that is the combination/union of [this] path and the given [p] path.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
infix fun Path.combinePaths(p: Path): Path {
    // Same UNION operation as unionPaths, so both give the same path.
    val path = Path(this)
    path.op(p, Path.Op.UNION)
    return path
}

/**
 * Returns a path that is the exclusive-or (XOR) of [this] path and the given [p] path.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
infix fun Path.xorPaths(p: Path): Path {
    // Keeps only areas covered by exactly one of the two paths.
    val path = Path(this)
    path.op(p, Path.Op.XOR)
    return path
}
