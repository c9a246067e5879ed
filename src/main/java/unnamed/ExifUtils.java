/*
 * Copies the EXIF value from an ExifSource into an ImageInfo.ExifBuilder.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ExifUtils {
    public static void populateExif(final ExifSource exifSource, @NonNull final ImageInfo.ExifBuilder exifBuilder) {
        exifBuilder.setExifValue(exifSource.getExifValue());
    }
}
