@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

// EN. Functions that build Icon objects from a bitmap, a content URI or raw image data
// RU. Функции для сборки объектов Icon из растрового изображения, URI контента или сырых данных изображения

@TargetApi(Build.VERSION_CODES.O)
fun adaptiveIconFromBitmap(bitmap: Bitmap): Icon {
    return Icon.createWithAdaptiveBitmap(bitmap)
}

/**
 * TargetApi only silences lint; callers must check the SDK level themselves.
 */
@TargetApi(Build.VERSION_CODES.O)
fun iconFromBitmap(bitmap: Bitmap): Icon {
    return Icon.createWithBitmap(bitmap)
}

@TargetApi(Build.VERSION_CODES.O)
fun iconFromUri(uri: Uri): Icon {
    return Icon.createWithContentUri(uri)
}

@TargetApi(Build.VERSION_CODES.O)
fun iconFromBytes(data: ByteArray): Icon {
    // Passes the whole array from offset 0, so data must hold one complete encoded image.
    return Icon.createWithData(data, 0, data.size)
}
