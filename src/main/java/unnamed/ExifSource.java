package unnamed;

/**
 * A camera capture result as the EXIF data of its image reads it: the state of the flash when the
 * image was taken.
 */
public interface ExifSource {
    ImageInfo.FlashState getExifValue();
}
