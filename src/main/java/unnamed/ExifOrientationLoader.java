/*
 * Produces a transform matrix and bounds for an image read from a uri, a file or a raw stream. The
 * uri and file loaders only open a stream, close it after use and delegate to loadFromStream.
 * loadFromStream reads width, height and orientation through ExifReader and maps the full-size
 * rectangle to a matrix. When usingExifOrientation is set, it also appends the orientation
 * transform.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the transform matrix for an image, optionally applying its EXIF orientation.
 */
@TransformApi
public final class ExifOrientationLoader {

	/** Controls whether the EXIF orientation is applied. */
	public boolean usingExifOrientation;

	/**
	 * Reads the image behind the uri and returns its transform matrix plus bounds.
	 */
	public @NonNull ImageMatrixResult loadFromUri(@NonNull ContentResolver resolver, @NonNull Uri sourceUri) throws IOException {
		// try-with-resources closes the stream even when reading throws, and the IOException still
		// reaches the caller.
		try (InputStream openInputStream = resolver.openInputStream(sourceUri)) {
			return this.loadFromStream(openInputStream);
		}
	}

	public @NonNull ImageMatrixResult loadFromFile(@NonNull File sourceFile) throws IOException {
		try (InputStream fileInputStream = new FileInputStream(sourceFile)) {
			return this.loadFromStream(fileInputStream);
		}
	}

	public @NonNull ImageMatrixResult loadFromStream(@NonNull InputStream inputStream) throws IOException {
		ExifReader exif = ExifReader.createFromInputStream(inputStream);
		int width = exif.getWidth();
		int height = exif.getHeight();
		Rect outputRect = new Rect(0, 0, width, height);
		Matrix imageToOutput = TransformMatrices.matrixForRect(outputRect);

		// The flag defaults to false, so orientation is ignored until it is set. postConcat makes
		// the orientation transform apply after the rectangle mapping.
		if (this.usingExifOrientation) {
			imageToOutput.postConcat(TransformMatrices.orientationMatrix(exif.getOrientation(), width, height));
		}

		return new ImageMatrixResult(imageToOutput, TransformMatrices.boundsOf(outputRect));
	}

	public boolean isUsingExifOrientation() {
		return usingExifOrientation;
	}

	public void setUsingExifOrientation(boolean usingExifOrientation) {
		this.usingExifOrientation = usingExifOrientation;
	}

}
