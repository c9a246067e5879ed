/*
 * Holds static image helpers that read a file's EXIF rotation, load bitmaps from resources, fit
 * sizes into edge limits and re-encode pictures as JPEG. compressImageToCache writes a cache copy
 * through compressBitmapToFile, which caps output near 1080x1080 pixels at quality 80.
 * compressImageForUpload writes a thumbnail through compressBitmapWithSize, which fits the image
 * between the chat view's min and max edges and uses quality 60. Both compress paths decode
 * through ThumbnailLoader, apply getRotationDegrees and recycle the bitmaps they made. Strings are
 * rebuilt at runtime from encodedChars by decodeString.
 */
package com.qiyukf.unicorn.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.util.attachment.FileUtils;
import com.qiyukf.unicorn.storage.StorageDirs;
import com.qiyukf.unicorn.storage.StorageDirs2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageUtils {
    /**
     * Shared table for decodeString; each caller picks a start/end slice and an XOR key, so the
     * ranges must stay in step with the table.
     */
    private static short[] encodedChars = {6115, 6110, 6085, 6089, 6082, 6104, 6093, 6104, 6085, 6083, 6082, 6031, 6037, 6018, 5624, 5602, 5623, 5621, 8459, 8469, 8476, 3108, 3115, 3126, 4471, 4473, 4470, 6700, 6717, 6709, 6696, 6663, 6705, 6709, 6713, 6719, 6717, 6663, 1894};

    /**
     * Returns end - start characters, each being a table entry XORed with key; end must not be
     * less than start or the array size is negative.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decodedChars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            decodedChars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static int getRotationDegrees(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return 0;
            }
            // Reads an integer EXIF attribute, named by a decoded string, with 1 as the default;
            // only values 3, 6 and 8 map to a rotation, and any other value, an empty path or any
            // exception gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(decodeString(0, 11, 6060), 1);
            switch (orientation) {
                case 3:
                    return 180;
                case 6:
                    return 90;
                case 8:
                    return 270;
            }
        } catch (Exception e) {
            // unreadable EXIF data is treated as unrotated
        }
        return 0;
    }

    public static Bitmap loadDefaultBitmap() {
        try {
            return loadBitmapFromResource(NimClient.getAppContext().getResources(), R.drawable.ysf_icon_chat_image_download);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmapResource(int resId) {
        try {
            return loadBitmapFromResource(NimClient.getAppContext().getResources(), resId);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Bitmap loadBitmapFromResource(Resources resources, int id) {
        // A drawable that is not a BitmapDrawable gives null here, so copy throws; the public
        // loaders catch that and return null.
        Bitmap bitmap = drawableToBitmap(resources.getDrawable(id));
        // The copy is ARGB_8888 and immutable, separate from the resource drawable's own bitmap.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            bitmap = null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns null for an empty path or null bitmap. When a rotation applies, the input is
     * recycled and a rotated copy returned, so callers must use only the result; with no rotation,
     * or on OutOfMemoryError, the input itself comes back.
     */
    public static Bitmap rotateBitmapByExif(String filePath, Bitmap bitmap) {
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            return null;
        }
        try {
            Bitmap returnBitmap;
            int rotationAngle = getRotationDegrees(filePath);
            if (rotationAngle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) rotationAngle);
                returnBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                if (returnBitmap == null) {
                    return bitmap;
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                returnBitmap = bitmap;
            }
            return returnBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static final class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Fits a size between minEdge for the short side and maxEdge for the long side, keeping
     * orientation. Example: 100x400 with max 300 and min 150 makes the short side 150, scales the
     * long side to 600, caps it at 300 and returns 150x300; 400x100 gives 300x150. Clamping can
     * change the aspect ratio, as with 200x900, whose scaled short side of 66 is raised to 150. A
     * non-positive side returns a minEdge square.
     */
    public static ImageSize computeScaledSize(float width, float height, float maxEdge, float minEdge) {
        if (width <= 0 || height <= 0) {
            int side = (int) minEdge;
            return new ImageSize(side, side);
        }

        // work with width as the shorter side and height as the longer one
        boolean portrait;
        if (height < width) {
            portrait = false;
            float tmp = width;
            width = height;
            height = tmp;
        } else {
            portrait = true;
        }

        // Too-thin images grow the short side to minEdge; too-long ones shrink the long side to
        // maxEdge; images already within both limits keep their size.
        if (width < minEdge) {
            height *= minEdge / width;
            if (!(height > maxEdge)) {
                maxEdge = height;
            }
        } else if (height > maxEdge) {
            float scaledWidth = width * (maxEdge / height);
            if (!(scaledWidth < minEdge)) {
                minEdge = scaledWidth;
            }
        } else {
            minEdge = width;
            maxEdge = height;
        }

        // The working values are in short/long order, so for portrait input they are swapped to
        // come out as width, height.
        if (portrait) {
            float tmp = minEdge;
            minEdge = maxEdge;
            maxEdge = tmp;
        }

        return new ImageSize((int) maxEdge, (int) minEdge);
    }

    /**
     * Returns null unless the lowercased name contains one of five decoded substrings, or if the
     * destination file cannot be created or compression fails.
     */
    public static File compressImageToCache(File sourceFile, String fileName) {
        String filePath = sourceFile.getPath();
        final String nameLower = fileName.toLowerCase();
        boolean picture = nameLower.contains(decodeString(11, 14, 6117))
                || nameLower.contains(decodeString(14, 18, 5522))
                || nameLower.toLowerCase().contains(decodeString(18, 21, 8571))
                || nameLower.toLowerCase().contains(decodeString(21, 24, 3142))
                || nameLower.toLowerCase().contains(decodeString(24, 27, 4368));
        if (!picture) {
            return null;
        }
        String ext = FileUtils.getExtension(filePath);
        // The cache name is a decoded prefix, a random UUID, a decoded separator and the source's
        // extension, so repeated calls never reuse a file name.
        String dstFilePath = StorageDirs2.getOrCreateFilePath(decodeString(27, 38, 6744) + UUID.randomUUID().toString() + decodeString(38, 39, 1864) + ext,
                StorageDirs.TYPE_IMAGE);
        File dstFile = com.qiyukf.nimlib.net.transfer.nos.FileUtils.createFile(dstFilePath);
        if (dstFile == null) {
            return null;
        } else {
            if (compressBitmapToFile(sourceFile, dstFile, Bitmap.CompressFormat.JPEG)) {
                return dstFile;
            }
            return null;
        }
    }

    private static Boolean compressBitmapWithSize(File sourceFile, File dstFile, int maxEdge, int minEdge, Bitmap.CompressFormat compressFormat) {
        Boolean success = false;
        Bitmap bmp = null;
        Bitmap newBmp = null;
        BufferedOutputStream fos = null;
        try {
            // The returned pair is used as width then height to work out the target size for the
            // thumbnail decode.
            int[] imageDimen = ThumbnailLoader.getImageSize(sourceFile.getPath());
            ImageSize size = computeScaledSize(imageDimen[0], imageDimen[1], maxEdge, minEdge);
            bmp = ThumbnailLoader.getThumbnailSized(sourceFile.getPath(), size.width, size.height);
            int degrees = getRotationDegrees(sourceFile.getAbsolutePath());
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degrees);
            if (bmp == null) {
                return success;
            }
            float inSampleSize = 1.0F;
            // Only a bitmap with a side below minEdge or above maxEdge is cut down. For a
            // 200x800 bitmap and a 100x300 target, the scales are 0.5 and 0.375. The larger one,
            // 0.5, is used on a top-left region of 200x600, which gives 100x300.
            if ((bmp.getWidth() < minEdge || bmp.getHeight() > maxEdge)
                    || (bmp.getHeight() < minEdge || bmp.getWidth() > maxEdge)) {
                if (bmp.getWidth() != size.width || bmp.getHeight() != size.height) {
                    float widthScale = (float) size.width / bmp.getWidth();
                    float heightScale = (float) size.height / bmp.getHeight();
                    if (widthScale >= heightScale) {
                        inSampleSize = widthScale;
                        size.width = bmp.getWidth();
                        size.height = (int) (size.height / widthScale);
                    } else {
                        inSampleSize = heightScale;
                        size.width = (int) (size.width / heightScale);
                        size.height = bmp.getHeight();
                    }
                }
            }
            matrix.postScale(inSampleSize, inSampleSize);
            // With no rotation and no scaling the decoded bitmap is written as it is; otherwise a
            // transformed copy is made, cropped to the adjusted region only when scaling.
            if (degrees == 0 && inSampleSize == 1.0F) {
                newBmp = bmp;
            } else if (inSampleSize == 1.0F) {
                newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            } else {
                newBmp = Bitmap.createBitmap(bmp, 0, 0, size.width, size.height, matrix, true);
            }

            fos = new BufferedOutputStream(new FileOutputStream(dstFile));
            newBmp.compress(compressFormat, 60, fos);
            fos.flush();
            success = true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Both bitmaps are recycled here whether or not writing worked; when newBmp is bmp the
            // second check finds it already recycled.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            if (newBmp != null && !newBmp.isRecycled()) {
                newBmp.recycle();
            }

        }

        return success;
    }

    /**
     * Returns false if decoding gives null or any exception or OutOfMemoryError is caught.
     */
    private static Boolean compressBitmapToFile(File sourceFile, File dstFile, Bitmap.CompressFormat compressFormat) {
        boolean success = false;

        try {
            int sampleSize = SampleSizeCalc.calculateSampleSize(sourceFile.getAbsolutePath());
            Bitmap bmp = ThumbnailLoader.getThumbnailForPath(sourceFile.getPath(), sampleSize);

            if (bmp == null) {
                return success;
            }
            int degrees = getRotationDegrees(sourceFile.getAbsolutePath());
            float outputTotalPixel = 1080.0f * 1080.0f;
            float bitMapPixel = (float) bmp.getWidth() * bmp.getHeight();
            // Scale keeps the pixel count near 1080x1080: a 2160x2160 bitmap has four times that
            // many pixels, so scale is 0.5 and the output is 1080x1080. Smaller images give a
            // scale above 1 and are never enlarged.
            float scale = (float) Math.sqrt(outputTotalPixel / bitMapPixel);
            Bitmap newBmp;
            if (degrees == 0 && scale >= 1.0F) {
                newBmp = bmp;
            } else {
                try {
                    Matrix matrix = new Matrix();
                    if (degrees != 0) {
                        matrix.postRotate((float) degrees);
                    }
                    if (scale < 1.0F) {
                        matrix.postScale(scale, scale);
                    }
                    newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                } catch (OutOfMemoryError oom) {
                    // not enough memory to transform: write the decoded bitmap as it is
                    BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(dstFile));
                    try {
                        bmp.compress(compressFormat, 80, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    success = true;
                    if (!bmp.isRecycled()) {
                        bmp.recycle();
                    }
                    return success;
                }
            }

            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(dstFile));
            try {
                newBmp.compress(compressFormat, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            success = true;

            if (!bmp.isRecycled()) {
                bmp.recycle();
            }

            if (!newBmp.isRecycled()) {
                newBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes into the thumbnail directory under the source's own name, so a later call for the
     * same name overwrites it; on failure the partial file is deleted and null returned.
     */
    public static String compressImageForUpload(File sourceFile) {
        String dstPath = StorageDirs2.getOrCreateFilePath(sourceFile.getName(), StorageDirs.TYPE_THUMB);
        File dstFile = com.qiyukf.nimlib.net.transfer.nos.FileUtils.createFile(dstPath);

        if (dstFile == null) {
            return null;
        } else {
            Boolean success = compressBitmapWithSize(sourceFile, dstFile, MsgViewHolderThumbBase.getImageMaxEdge(),
                    MsgViewHolderThumbBase.getImageMinEdge(), Bitmap.CompressFormat.JPEG);
            if (!success) {
                com.qiyukf.nimlib.net.transfer.nos.FileUtils.deleteFile(dstPath);
                return null;
            } else {
                return dstPath;
            }
        }
    }
}
