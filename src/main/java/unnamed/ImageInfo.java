package unnamed;

/**
 * What is known of a captured image besides its pixels, gathered into its EXIF data through an
 * {@link ExifBuilder}.
 */
public interface ImageInfo {

    /** The state of the flash during a capture. */
    enum FlashState {
        UNKNOWN, NONE, READY, FIRED
    }

    /** Collects the EXIF values of one image; the flash state is UNKNOWN until set. */
    final class ExifBuilder {
        private FlashState flashState = FlashState.UNKNOWN;

        public ExifBuilder setExifValue(FlashState flashState) {
            this.flashState = flashState;
            return this;
        }
    }
}
