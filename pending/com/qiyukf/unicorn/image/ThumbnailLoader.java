/*
 * Decodes bitmaps from content URIs or file paths at a size derived from the screen, and writes
 * video thumbnails to disk. For full-size loads it first reads only the image bounds and picks one
 * of three screen-based target boxes by aspect ratio. It then gets a sample size from
 * SampleSizeCalc and decodes, retrying with a larger sample size whenever the decode returns null.
 * URI reads go through a ParcelFileDescriptor opened from the application context's
 * ContentResolver, and that descriptor is closed before each method returns or rethrows. Every
 * method is static and no state is kept between calls.
 */
package com.qiyukf.unicorn.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.FileUtils;
import com.qiyukf.unicorn.util.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThumbnailLoader {
    /**
     * Masked character codes that decodeString slices by index range, each range with its own key,
     * to build the open-mode strings and log messages used below.
     */
    private static short[] encodedStrings = {7094, 1298, 1299, 1301, 1305, 1298, 1299, 1317, 1303, 1307, 1286, 1306, 1299, 1298, 1366, 1311, 1285, 1366, 1336, 1318, 1331, 3361, 3360, 3366, 3370, 3361, 3360, 3350, 3364, 3368, 3381, 3369, 3360, 3361, 3429, 3372, 3382, 3429, 3363, 3372, 3369, 3360, 3339, 3370, 3377, 3331, 3370, 3376, 3371, 3361, 5138, 5139, 5141, 5145, 5138, 5139, 5157, 5143, 5147, 5126, 5146, 5139, 5138, 5206, 5151, 5125, 5206, 5145, 5123, 5122, 5147, 5139, 5147, 5145, 5124, 5135, 2907, 2929, 2916, 2880, 2923, 2934, 2927, 2915, 2930, 2886, 2919, 2913, 2925, 2918, 2919, 2928, 7589, 7608, 7604, 7602, 7585, 7587, 7604, 7572, 7592, 7605, 7597, 7586, 7598, 7585, 7593, 7596, 7648, 7593, 7603, 7648, 7589, 7602, 7602, 7599, 7602, 2109, 3930, 3931, 3933, 3921, 3930, 3931, 3964, 3921, 3915, 3920, 3930, 3870, 3915, 3916, 3927, 3870, 3927, 3917, 3870, 3931, 3916, 3916, 3921, 3916};

    private static final Logger logger = LoggerFactory.getLogger(ThumbnailLoader.class);

    // Decodes the XOR-masked characters in encodedStrings[start, end).
    private static String decodeString(int start, int end, int key) {
        // Each output character comes from exactly one short, so the result length is end minus
        // start; start must not exceed end, and end must not exceed the array length, or the array
        // access throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The three candidate boxes are twice the screen width, twice the screen height, and both
     * sides times 1.414. Example for a 1080x1920 screen: {2160,1920}, {1080,3840} and {1527,2714},
     * since 1080*1.414 is 1527.12 and 1920*1.414 is 2714.88, both truncated by the int cast.
     */
    public static Bitmap getThumbnail(Uri uri) {
        int screenWidth = ScreenUtils.getScreenWidth() << 1;
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth2 = ScreenUtils.getScreenWidth();
        int screenHeight2 = ScreenUtils.getScreenHeight() << 1;
        int[][] targetSizes = {new int[]{screenWidth, screenHeight}, new int[]{screenWidth2, screenHeight2}, new int[]{(int) (((double) ScreenUtils.getScreenWidth()) * 1.414d), (int) (((double) ScreenUtils.getScreenHeight()) * 1.414d)}};
        // When the URI cannot be opened this is {0,0}, both ratios in selectSizeCandidate stay 0,
        // and the 1.414 box is used.
        int[] uriImageSize = getUriImageSize(uri);
        int[] selectSizeCandidate = selectSizeCandidate(uriImageSize, targetSizes);
        int width = uriImageSize[0];
        int height = uriImageSize[1];
        int computeSampleSize = SampleSizeCalc.computeSampleSize(width, height, selectSizeCandidate[0], selectSizeCandidate[1]);
        // The refined value is what decodeUri receives, and decodeUri lowers it again by 2 when it
        // is above 2.
        int refineSampleSize = SampleSizeCalc.refineSampleSize(computeSampleSize, width, height);
        Bitmap decodeUri = decodeUri(uri, refineSampleSize);
        // Retry with a larger sample size while decoding fails
        int retries = 5;
        // Allows at most six decodes in total, each retry one step coarser. decodeUri yields null
        // on OutOfMemoryError, a missing file, a null descriptor or an undecodable stream. If
        // every attempt fails, null is returned.
        while (decodeUri == null && retries > 0) {
            retries--;
            refineSampleSize++;
            decodeUri = decodeUri(uri, refineSampleSize);
        }
        return decodeUri;
    }

    /**
     * Sample sizes above 2 are reduced by 2 before decoding, so 5 decodes with inSampleSize 3,
     * while 1 and 2 pass unchanged.
     */
    private static Bitmap decodeUri(Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (sampleSize > 2) {
            options.inSampleSize = sampleSize - 2;
        } else {
            options.inSampleSize = sampleSize;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // If the resolver returns a null descriptor, the next line throws
            // NullPointerException, which the handler below turns into a null result.
            parcelFileDescriptor = NimClient.getAppContext().getContentResolver().openFileDescriptor(uri, decodeString(0, 1, 7108));
            Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return decodeFileDescriptor;
        } catch (OutOfMemoryError e2) {
            logger.error(decodeString(50, 76, 5238), e2);
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return null;
        } catch (FileNotFoundException e4) {
            logger.error(decodeString(21, 50, 3397) + uri, e4);
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        } catch (NullPointerException e6) {
            logger.error(decodeString(1, 21, 1398), e6);
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e8) {
                    e8.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Decodes in RGB_565 with the same minus-2 adjustment as decodeFile, with no size probe and no
     * retry.
     */
    public static Bitmap getThumbnailForPath(String s, int sampleSize) {
        return decodeFile(s, sampleSize, false);
    }

    /**
     * Reads the bounds, then sizes the sample to fit maxWidth by maxHeight. There is no refinement
     * and no retry, so one failed RGB_565 decode returns null.
     */
    public static Bitmap getThumbnailSized(String str, int maxWidth, int maxHeight) {
        int[] imageSize = getImageSize(str);
        int computeSampleSize = SampleSizeCalc.computeSampleSize(imageSize[0], imageSize[1], maxWidth, maxHeight);
        return decodeFile(str, computeSampleSize, false);
    }

    /**
     * RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so the false path halves bitmap
     * memory. A null result means either out of memory or a file BitmapFactory could not decode.
     */
    private static Bitmap decodeFile(String str, int sampleSize, boolean useArgb8888) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (useArgb8888) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        if (sampleSize > 2) {
            options.inSampleSize = sampleSize - 2;
        } else {
            options.inSampleSize = sampleSize;
        }
        try {
            return BitmapFactory.decodeFile(str, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false without doing anything if thumbnailPath already exists, so true means a
     * thumbnail was just produced. Android 10 (API 29) and above use the File and Size overload,
     * which can throw IOException. Older versions take the MINI_KIND frame and fit it to width by
     * height with extractThumbnail. true is returned as soon as saveBitmap has been called.
     */
    public static boolean saveVideoThumbnail(String path, String thumbnailPath, int width, int height) {
        if (!FileUtils.fileExists(thumbnailPath)) {
            Bitmap createVideoThumbnail = null;
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(new File(path), new Size(width, height), null);
                } else {
                    createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                    createVideoThumbnail = ThumbnailUtils.extractThumbnail(createVideoThumbnail, width, height, 2);
                }
            } catch (IOException e) {
                LogFacade.debugWithCause(decodeString(76, 92, 2818), decodeString(92, 117, 7616), e);
                return false;
            }
            if (createVideoThumbnail == null) {
                return false;
            }
            FileUtils.saveBitmap(createVideoThumbnail, thumbnailPath);
            return true;
        }
        return false;
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight, so no pixel memory is allocated for
     * this probe.
     */
    public static int[] getImageSize(String str) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    // Picks the target size for very wide, very tall or ordinary images.
    private static int[] selectSizeCandidate(int[] imageDims, int[][] candidates) {
        float heightRatio = 0f;

        float widthRatio = imageDims[1] == 0 ? 0.0f : (float) imageDims[0] / (float) imageDims[1];

        if (imageDims[0] != 0) {
            heightRatio = (float) imageDims[1] / (float) imageDims[0];
        }
        if ((double) widthRatio >= 5) {
            return candidates[0];
        }
        if ((double) heightRatio >= 5) {
            return candidates[1];
        }
        return candidates[2];
    }

    /**
     * Same sizing and retry sequence as getThumbnail, but for a file path, decoding in ARGB_8888.
     * The decodeFile adjustment lowers sample sizes above 2 by 2.
     */
    public static Bitmap loadImageFile(String str) {
        int screenWidth = ScreenUtils.getScreenWidth() << 1;
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth2 = ScreenUtils.getScreenWidth();
        int screenHeight2 = ScreenUtils.getScreenHeight() << 1;
        int[][] targetSizes = {new int[]{screenWidth, screenHeight}, new int[]{screenWidth2, screenHeight2}, new int[]{(int) (((double) ScreenUtils.getScreenWidth()) * 1.414d), (int) (((double) ScreenUtils.getScreenHeight()) * 1.414d)}};
        int[] imageSize = getImageSize(str);
        int[] selectSizeCandidate = selectSizeCandidate(imageSize, targetSizes);
        int width = imageSize[0];
        int height = imageSize[1];
        int computeSampleSize = SampleSizeCalc.computeSampleSize(width, height, selectSizeCandidate[0], selectSizeCandidate[1]);
        int refineSampleSize = SampleSizeCalc.refineSampleSize(computeSampleSize, width, height);
        Bitmap decodeFile = decodeFile(str, refineSampleSize, true);
        // Retry with a larger sample size while decoding fails
        int retries = 5;
        while (decodeFile == null && retries > 0) {
            retries--;
            refineSampleSize++;
            decodeFile = decodeFile(str, refineSampleSize, true);
        }
        return decodeFile;
    }

    /**
     * Returns {0,0} when the descriptor is null or the URI is not found. Other throwables
     * propagate after the descriptor is closed.
     */
    private static int[] getUriImageSize(Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ContentResolver contentResolver = NimClient.getAppContext().getContentResolver();
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, decodeString(117, 118, 2127));
            if (parcelFileDescriptor == null) {
                int[] emptySize = {0, 0};
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return emptySize;
            }
            // Bounds-only decode, so options receives the dimensions without allocating pixels.
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
            int[] size = {options.outWidth, options.outHeight};
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return size;
        } catch (FileNotFoundException e3) {
            logger.error(decodeString(118, 142, 3902), e3);
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            return new int[]{0, 0};
        } catch (Throwable th) {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
    }
}
