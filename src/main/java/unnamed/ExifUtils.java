package unnamed;

public final class ExifUtils {
    /**
     * Copies the source's exif value into the builder; exifSource must be non-null.
     */
    public static void populateExif(final ExifSource exifSource, @NonNull3 final ImageInfo.ExifBuilder exifBuilder) {
        exifBuilder.setExifValue(exifSource.getExifValue());
    }
}
