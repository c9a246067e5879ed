/*
 * Guesses an image format from the first two bytes of an array and returns its name from a table
 * of twelve names. It returns an empty string when nothing matches or when reading fails. Each
 * TYPE_ constant is an index into formatNames, so the order of the constants and the order of the
 * table must stay the same.
 */
package com.umeng.socialize.cache.file;

import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片格式检测器
 */
public class ImageFormatDetector {

    public static final int TYPE_JPEG = 0;

    public static final int TYPE_GIF = 1;

    public static final int TYPE_PNG = 2;

    public static final int TYPE_BMP = 3;

    public static final int TYPE_PCX = 4;

    public static final int TYPE_IFF = 5;

    public static final int TYPE_SUN_RASTER = 6;

    public static final int TYPE_PBM = 7;

    public static final int TYPE_PGM = 8;

    public static final int TYPE_PPM = 9;

    public static final int TYPE_PSD = 10;

    public static final int TYPE_WMF = 11;

    /**
     * Character codes for all twelve format names, placed back to back. Each name's slice and key
     * are passed to decode when formatNames is built.
     */
    private static short[] encoded = {4709, 4735, 4714, 4712, 1725, 1715, 1724, 11599, 11601, 11608, 4824, 4823, 4810,
            7372, 7391, 7364, 7824, 7839, 7839, 2364, 2351, 2365, 3817, 3835, 3828, 10395, 10380, 10374, 1858, 1858,
            1887, 6977, 6978, 6997, 3918, 3914, 3931};

    /**
     * Filled during static initialization, and encoded is declared above, so it already holds its
     * values when these decode calls run. Moving encoded below this field would leave it null
     * here.
     */
    public static final String[] formatNames = new String[]{
            decode(0, 4, 4623),
            decode(4, 7, 1754),
            decode(7, 10, 11583),
            decode(10, 13, 4794),
            decode(13, 16, 7356),
            decode(16, 19, 7929),
            decode(19, 22, 2382),
            decode(22, 25, 3737),
            decode(25, 28, 10475),
            decode(28, 31, 1842),
            decode(31, 34, 6961),
            decode(34, 37, 3901)
    };

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Check image bytes to determine the format of the contained image
     *
     * @param contents bytes of the image to check
     * @return the format name that the image was detected to be in, or an empty string
     */
    public static String detectFormat(byte[] contents) {
        InputStream bis = null;
        try {
            bis = new ByteArrayInputStream(contents);
            // read gives values 0..255, or -1 past the end. So a one-byte array gets -1 for byte1,
            // and a null array ends in an exception that is caught below.
            int byte0 = bis.read();
            int byte1 = bis.read();
            // Bytes are compared as unsigned values. For example, the first PNG byte 0x89 is 137
            // here, but it would be -119 if read as a Java byte.
            if (byte0 == 'G' && byte1 == 'I') {
                return formatNames[TYPE_GIF];
            } else if (byte0 == 137 && byte1 == 80) {
                return formatNames[TYPE_PNG];
            } else if (byte0 == 255 && byte1 == 216) {
                return formatNames[TYPE_JPEG];
            } else if (byte0 == 66 && byte1 == 77) {
                return formatNames[TYPE_BMP];
            } else if (byte0 == 10 && byte1 < 6) {
                return formatNames[TYPE_PCX];
            } else if (byte0 == 70 && byte1 == 79) {
                return formatNames[TYPE_IFF];
            } else if (byte0 == 89 && byte1 == 166) {
                return formatNames[TYPE_SUN_RASTER];
            } else if (byte0 == 80 && (byte1 >= 49 && byte1 <= 54)) {
                int[] netpbmNumber = {TYPE_PBM, TYPE_PGM, TYPE_PPM};
                int netpbmSubnumber = byte1 - 48;
                if (netpbmSubnumber < 1 || netpbmSubnumber > 6) {
                    return "";
                }
                return formatNames[netpbmNumber[(netpbmSubnumber - 1) % 3]];
            } else if (byte0 == 56 && byte1 == 66) {
                return formatNames[TYPE_PSD];
            } else if (byte0 == 70 && byte1 == 87) {
                return formatNames[TYPE_WMF];
            } else {
                return "";
            }
        } catch (Exception e) {
            SLog.error(UmengText.IMAGE.CHECK_FORMAT_ERROR, e);
            return "";
        } finally {
            // Runs after each return above, including the returns inside the try block.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    SLog.error(UmengText.IMAGE.CLOSE, e);
                }
            }
        }
    }
}
