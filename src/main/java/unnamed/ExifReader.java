package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * The EXIF data of an image (the platform's ExifInterface): its stored size and orientation.
 */
public final class ExifReader {
    private final ExifInterface exif;

    private ExifReader(ExifInterface exif) {
        this.exif = exif;
    }

    public static ExifReader createFromInputStream(InputStream inputStream) throws IOException {
        return new ExifReader(new ExifInterface(inputStream));
    }

    public int getWidth() {
        return exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
    }

    public int getHeight() {
        return exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
    }

    /** The EXIF orientation, ORIENTATION_UNDEFINED (0) when not given. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }
}
