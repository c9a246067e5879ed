/*
 * Shrinks an image file in place. It reads only the image bounds and picks a sample size from
 * them, then decodes the image at that reduced size. The result is re-encoded at quality 60 as PNG
 * or JPEG, and the encoded bytes overwrite the original path. The static helpers share only the
 * ENCODED table, from which decode pulls log tags and messages by index range and key. Errors
 * inside compressImage are caught and logged rather than thrown to the caller.
 */
package cn.jpush.android.timeformat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.android.helper.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapCompressor {

    /**
     * Each string is a slice of this table: decode XORs every entry in [start, end) with a key, so
     * the ranges and keys at the call sites must stay in step with this content.
     */
    private static final short[] ENCODED = {2447, 2443, 2439, 2433, 2435, 2505, 2454, 2440, 2433, 3444, 3408, 3420, 3418, 3416,
            3432, 3401, 3412, 3409, 3406, 514, 526, 524, 529, 531, 516, 530, 530, 552, 524, 512, 518, 516, 577, 577,
            514, 526, 524, 529, 532, 533, 516, 562, 520, 539, 516, 604, 6354, 6366, 6364, 6337, 6339, 6356, 6338, 6338,
            6392, 6364, 6352, 6358, 6356, 6289, 6289, 6341, 6352, 6358, 6387, 6360, 6341, 6364, 6352, 6337, 6289, 6360,
            6338, 6289, 6367, 6340, 6365, 6365, 8809, 8805, 8807, 8826, 8824, 8815, 8825, 8825, 8771, 8807, 8811, 8813,
            8815, 8746, 8746, 8812, 8803, 8806, 8815, 8746, 8830, 8819, 8826, 8815, 8759, 9208, 9204, 9206, 9195, 9193,
            9214, 9192, 9192, 9170, 9206, 9210, 9212, 9214, 9147, 9147, 9208, 9204, 9206, 9195, 9193, 9214, 9192, 9192,
            9126, 1875, 1887, 1885, 1856, 1858, 1877, 1859, 1859, 1913, 1885, 1873, 1879, 1877, 1808, 1860, 1880, 1858,
            1887, 1863, 1873, 1874, 1884, 1877, 1805};

    //解码混淆后的字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start chars, so an end below start gives a negative array size and
        // throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    //根据图片宽高计算降低采样率
    private static int calculateSampleSize(int width, int height) {
        int sampleSize = 1;

        //奇数宽高补为偶数
        if (width % 2 == 1) {
            width = width + 1;
        }
        if (height % 2 == 1) {
            height = height + 1;
        }

        // The ratio is short side over long side, so for positive sizes it lies in (0, 1] whatever
        // the orientation; for example 3000x4000 gives 0.75 and max 4000, which falls in the
        // under-4990 band and yields 2.
        int max = Math.max(width, height);
        int min = Math.min(width, height);
        float pictureRatio = (float) min / max;
        if (pictureRatio <= 1 && pictureRatio > 0.5625) {
            if (max < 1664) {
                sampleSize = 1;
            } else if (max < 4990) {
                sampleSize = 2;
            } else if (max > 4990 && max < 10240) {
                sampleSize = 4;
            } else {
                // Very large near-square images divide the long side by 1280; for example
                // 12000x10000 gives 12000 / 1280 = 9.
                sampleSize = max / 1280 == 0 ? 1 : max / 1280;
            }
        } else if (pictureRatio <= 0.5625 && pictureRatio > 0.5) {
            sampleSize = max / 1280 == 0 ? 1 : max / 1280;
        } else {
            // Narrower images scale the 1280 limit up by the inverse ratio and round up: 1000x3000
            // has ratio 1/3 and a limit of 3840, so 3000 / 3840 = 0.78, which ceils to 1.
            sampleSize = (int) Math.ceil(max / (1280.0 / pictureRatio));
        }
        return sampleSize;
    }

    /**
     * 获取图片格式
     */
    private static Bitmap.CompressFormat getCompressFormat(String mimeType) {
        // Only an exact match with the one decoded type selects PNG, and anything else falls to
        // JPEG; a null mimeType throws here, and compressImage catches it.
        if (mimeType.equals(decode(0, 9, 2534))) {
            return Bitmap.CompressFormat.PNG;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Decodes at full size with default options and returns null when BitmapFactory cannot decode
     * the file.
     */
    public static Bitmap decodeBitmap(String pathName, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    public static void compressImage(String picturePath, String mimeType) {
        String TAG = decode(9, 19, 3389);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(picturePath, options);
            int sampleSize = calculateSampleSize(options.outWidth, options.outHeight);

            //会根据指定的采样率重新取样加载一次
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            Logger.d(TAG, decode(19, 46, 609) + sampleSize);
            decodeOptions.inSampleSize = sampleSize;
            Bitmap compressBitmap = BitmapFactory.decodeFile(picturePath, decodeOptions);

            if (compressBitmap == null) {
                Logger.d(TAG, decode(46, 78, 6321));
                return;
            }

            //获取文件类型
            String outMimeType = PushUtils.takePendingContentType(mimeType);
            Logger.d(TAG, decode(78, 103, 8714) + outMimeType);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 60 affects JPEG output; Android's PNG encoding ignores the quality value.
            boolean result = compressBitmap.compress(getCompressFormat(outMimeType), 60, bos);
            Logger.d(TAG, decode(103, 127, 9115) + result);

            //压缩失败直接返回
            if (!result) {
                return;
            }

            // The original is deleted only after compression has succeeded in memory, so every
            // early return above leaves it untouched; a write failure from here on is caught below
            // and only logged.
            File file = new File(picturePath);
            if (file.exists()) {
                file.delete();
            }

            //释放内存
            compressBitmap.recycle();
            FileOutputStream fos = new FileOutputStream(picturePath);
            // The finally closes the output stream even when write or flush throws.
            try {
                fos.write(bos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            bos.close();
        } catch (Throwable e) {
            Logger.d(TAG, decode(127, 151, 1840) + e);
        }
    }


}
