/*
 * Builds fresh rotation, scale and translation matrices and adds copy-based multiplication and
 * value extraction to Matrix, so callers combine transforms without mutating their inputs.
 */
package unnamed

import android.graphics.Matrix

// --- 辅助函数 ---

// 1. 创建一个旋转矩阵
fun createRotationMatrix(degrees: Float, px: Float = 0f, py: Float = 0f): Matrix {
    val matrix = Matrix()
    matrix.setRotate(degrees, px, py)
    return matrix
}

// 2. 创建一个缩放矩阵
fun createScaleMatrix(sx: Float = 1f, sy: Float = 1f): Matrix {
    val matrix = Matrix()
    matrix.setScale(sx, sy)
    return matrix
}

// 3. 矩阵乘法 (this * other)
fun Matrix.multiplyMatrix(other: Matrix): Matrix {
    // Copying first leaves the receiver unchanged; preConcat makes other apply to points before
    // this.
    val result = Matrix(this)
    result.preConcat(other)
    return result
}

// 4. 创建一个平移矩阵
fun createTranslationMatrix(tx: Float = 0f, ty: Float = 0f): Matrix {
    val matrix = Matrix()
    matrix.setTranslate(tx, ty)
    return matrix
}

// 将Matrix转换为FloatArray以方便访问其值
fun Matrix.toFloatArray(): FloatArray {
    // Android reports the 3×3 matrix as nine values, row by row.
    val values = FloatArray(9)
    this.getValues(values)
    return values
}
