/*
 * Resolves cache files and directories, writes and reads raw bytes and text, and keeps a
 * directory's entry count bounded. The directory helpers use the app's external Pictures directory
 * when PushUtils reports external storage mounted, and the internal files directory otherwise;
 * they mostly return paths ending in a separator, or an empty string on failure. Text saved
 * through saveText is prefixed and XORed by encodeText. readDecodedText reverses that only when
 * hasEncodedHeader recognises the header. Messages and tags come from slices of ENCODED via
 * decode, and most methods swallow errors and report them through their return value.
 */
package cn.jpush.android.timeformat;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Cache file helpers for the app's internal files dir or the external Pictures dir. Encoded text
 * on disk is a 10-char header plus the content, with every char XORed with 2000 (a surrogate
 * with the key's low 10 bits only).
 */
public class FileCache {

    /**
     * Log tags, messages, a charset name and a header string are slices of this table, each
     * recovered by XORing a range with its own key.
     */
    private static final short[] ENCODED = {5999, 5997, 5986, 5931, 6008, 5932, 5995, 5993, 6008, 5932, 5994, 5989, 5984, 5993,
            5932, 5942, 3912, 3943, 3938, 3947, 3931, 3962, 3943, 3938, 3965, 8696, 6458, 6415, 6457, 6462, 6415, 6449,
            6432, 6432, 6415, 6457, 6461, 6449, 6455, 6453, 6415, 8458, 7338, 7301, 7296, 7305, 7353, 7320, 7301, 7296,
            7327, 7372, 7305, 7382, 9074, 9053, 9048, 9041, 9057, 9024, 9053, 9048, 9031, 7659, 7658, 7661, 7674, 7656,
            7632, 7614, 7614, 7608, 8642, 8656, 8647, 8660, 8593, 8664, 8642, 8688, 8661, 8661, 8697, 8660, 8656, 8661,
            8660, 8643, 4318, 4300, 4315, 4296, 4237, 4299, 4292, 4319, 4318, 4313, 4237, 4297, 4300, 4313, 4300, 8010,
            8024, 8015, 8028, 7961, 8024, 8031, 8013, 8028, 8011, 7961, 8029, 8024, 8013, 8024, 9457, 9456, 9442, 9353,
            9372, 1696, 1698, 1715, 1669, 1726, 1715, 1698, 1716, 1767, 1698, 1727, 1700, 1698, 1719, 1715, 1710, 1704,
            1705, 1789, 8526, 8545, 8548, 8557, 8541, 8572, 8545, 8548, 8571, 412, 435, 438, 447, 399, 430, 435, 438,
            425, 3812, 3751, 3749, 3754, 3811, 3760, 3812, 3750, 3745, 3812, 3754, 3761, 3752, 3752, 1224, 1167, 1217,
            1167, 1229, 1167, 1232, 1167, 1223, 1167, 9672, 9674, 9693, 9664, 9670, 9671, 9619, 9674, 9691, 9676, 9672,
            9693, 9676, 9697, 9693, 9668, 9669, 9711, 9664, 9669, 9676, 9609, 9604, 9609, 9679, 9664, 9669, 9676, 9721,
            9672, 9693, 9665, 9619, 9259, 9255, 9316, 9320, 9321, 9331, 9314, 9321, 9331, 9277, 7756, 7779, 7782, 7791,
            7775, 7806, 7779, 7782, 7801, 157, 178, 183, 190, 142, 175, 178, 183, 168, 5909, 5895, 5904, 5891, 5958,
            5906, 5897, 5958, 5888, 5903, 5898, 5891, 5958, 5891, 5918, 5893, 5891, 5910, 5906, 5903, 5897, 5896, 5980,
            473, 393, 408, 397, 401, 473, 452, 473, 3933, 3910, 3916, 3911, 5576, 5577, 5595, 5552, 5541, 173, 152, 174,
            169, 152, 166, 183, 183, 152, 3785, 3784, 3777, 3784, 3801, 3784, 3725, 3787, 3780, 3777, 3784, 3725, 3801,
            3781, 3807, 3778, 3802, 3788, 3791, 3777, 3784, 8628, 8603, 8606, 8599, 8615, 8582, 8603, 8606, 8577, 138,
            165, 160, 169, 153, 184, 165, 160, 191, 8413, 8447, 8432, 8377, 8426, 8382, 8440, 8439, 8432, 8442, 8382,
            8442, 8443, 8424, 8443, 8434, 8433, 8430, 8443, 8428, 8382, 8430, 8439, 8445, 8426, 8427, 8428, 8443, 8382,
            8428, 8443, 8429, 8433, 8427, 8428, 8445, 8443, 8382, 8439, 8432, 8382, 8397, 8410, 8413, 8447, 8428, 8442,
            8368, 1679, 1709, 1724, 1768, 1708, 1709, 1726, 1709, 1700, 1703, 1720, 1709, 1722, 1768, 1720, 1697, 1707,
            1724, 1725, 1722, 1709, 1768, 1722, 1709, 1723, 1703, 1725, 1722, 1707, 1709, 1768, 1710, 1705, 1697, 1700,
            1709, 1708, 1766, 9546, 9485, 9539, 9485, 9551, 9485, 9554, 9485, 9541, 9485, 6756, 6731, 6734, 6727, 6775,
            6742, 6731, 6734, 6737, 3740, 3773, 3764, 3773, 3756, 3773, 3832, 3772, 3761, 3754, 3832, 3773, 3754, 3754,
            3767, 3754};

    //解码混淆后的字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

	/**
	 * 获取缓存文件
	 * @param fileName	缓存文件名
	 */
	public static File getFile(Context context, String fileName){
		// Builds a File under the internal files directory without creating it; a null context or
		// files directory is logged and yields null, which createDir and trimOldFiles check for.
		if (context != null){
			File filesDir = context.getFilesDir();
			if (filesDir != null){
				return new File(filesDir, fileName);
			}
		}
		Logger.w(decode(16, 25, 3854), decode(0, 16, 5900) + fileName);
		return null;
	}
	
	/**
	 * read object
	 */
	public static Object readObject(File file) throws IOException, ClassNotFoundException {
		// A missing path or a directory gives null, while read and class-resolution errors
		// propagate; the finally still closes both streams.
		if (file == null || !file.exists() || file.isDirectory()) {
			return null;
		}
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			return ois.readObject();
		} finally {
			CommonUtils.closeQuietly(ois);
			CommonUtils.closeQuietly(fis);
		}
	}

    /**
     * 获取放置下载图片的文件夹
     * @param name 文件夹名称
     * @param fileNumLimit 限制文件数量
     */
	public static String getDirPath(Context context, String name, int fileNumLimit) {
        // Trimming is always on here, so each call may delete the oldest entry of the directory.
        return getDirPathAndTrim(context, name, fileNumLimit, true);
	}

    /**
     * 获取放置下载图片的文件夹
     * @param name 文件夹名称
     * @param fileNumLimit 限制文件数量
     * @param needTrimOldFileWhenCreateDir 创建文件夹时是否需要检查文件数量
     */
    public static String getDirPathAndTrim(Context context, String name, int fileNumLimit,
            boolean needTrimOldFileWhenCreateDir) {
        if (context == null) {
            return null;
        }

        String dirPath = "";
        File dir = null;

        try {
            // The external branch trims the directory it has just built. The internal branch
            // leaves dir null, so trimOldFiles resolves the name under the internal files
            // directory instead.
            if (PushUtils.isExternalStorageMounted()) {
                // If getExternalFilesDir gives null, this line throws and the catch below returns
                // an empty string.
                String filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                dirPath = filesDir + File.separator + name + File.separator;

                dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                dirPath = createDir(context, name + File.separator);
            }

            if (needTrimOldFileWhenCreateDir) {
                trimOldFiles(context, name, fileNumLimit, dir);
            }

            return dirPath;
        } catch (Throwable e) {
        }
        return "";
    }

    //***********************缓存名称部分**********************************//
    /**
     * 获取文件名称
     * @param originName  原始名称
     * @param needTimeStamp 是否拼接时间戳
     */
	public static String getFileName(String originName, boolean needTimeStamp){
        String cacheName = originName;

        if (TextUtils.isEmpty(cacheName)) {
            return "";
        }

        // Text from the first one-char marker onward is dropped, but only when the marker sits
        // past index 0; a marker at the start leaves the name whole.
        int flagIndex = cacheName.indexOf(decode(25, 26, 8647));
        if (flagIndex > 0) {
            cacheName = cacheName.substring(0, flagIndex);
            if (TextUtils.isEmpty(cacheName)) {
                return "";
            }
        }

        if (needTimeStamp) {
            // The timestamp form keeps nothing of the name and yields a fixed prefix plus the
            // current epoch millis, so two calls in the same millisecond produce the same name.
            cacheName = decode(26, 41, 6480) + System.currentTimeMillis();
        } else {
            // Keeps what follows the last separator char; with no separator, lastIndexOf gives -1,
            // the substring starts at 0 and the name comes back unchanged.
            cacheName = cacheName.substring(cacheName.lastIndexOf(decode(41, 42, 8485)) + 1);
        }

        return cacheName;
	}

    /**
     * 超过最大数量则删除最旧的一个
     * @param dirName 目录名称
     * @param dir 最终执行代码前，如果有机会明确知道该传什么值，就将该值传入，否则传null
     */
    private static void trimOldFiles(Context context, String dirName, int fileNumLimit, File dir) {
        // A caller that already knows the directory passes it in; otherwise the name is resolved
        // under the internal files directory.
        File ff = dir;
        if (ff == null) {
            ff = getFile(context, dirName);
        }

        if (ff == null) {
            return;
        }

        if (ff.exists() && ff.isDirectory()) {
            File[] files = ff.listFiles();
            // At most one entry is removed per call, and only when the count exceeds the limit:
            // with limit 10 and 12 entries, one is deleted and 11 remain.
            if (files != null && files.length > fileNumLimit) {
                Arrays.sort(files, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        File f1 = (File) o1;
                        File f2 = (File) o2;
                        if (f1.lastModified() > f2.lastModified()) {
                            return -1;
                        } else if (f1.lastModified() < f2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    
                });

                //按修改时间倒序排列，删除最旧的一个
                FileCache.deleteRecursive(files[files.length - 1]);
            }
        }
    }

    /**
     * 判断文件是否存在
     */
	public static boolean fileExists(String filePath) {
		if (TextUtils.isEmpty(filePath)){
			return false;
		}

		try{
			File file = new File(filePath);
			return file.exists();
		}catch(Throwable e){
		    Logger.w(decode(54, 63, 9012), decode(42, 54, 7404) + e);
		}

		return false;
	}

    /**
     * 保存string到file（保存前对string进行异或运算及拼接前缀）
     */
	public static boolean saveText(String filePath, String fileContent){
		return saveTextWithEncoding(filePath, fileContent, true);
	}

    /**
     * 保存string到file
     * @param isEncode 保存前是否对string进行加密处理
     */
    public static boolean saveTextWithEncoding(String filePath, String fileContent, boolean isEncode) {
        // Null content ends as an empty file. encodeText returns the null input when StringBuilder
        // rejects it, and writeBytes turns null data into zero bytes.
        String tag = decode(63, 72, 7567);
        try{
            Logger.w(tag, decode(72, 88, 8625) + isEncode);
            Logger.w(tag, decode(88, 103, 4269) + fileContent);
            if (isEncode){
                fileContent = encodeText(fileContent);
            }
            Logger.w(tag, decode(103, 118, 7993) + fileContent);
            // An unsupported charset name throws UnsupportedEncodingException, which is caught
            // below and turned into false.
            return writeBytes(filePath, fileContent != null ? fileContent.getBytes(decode(118, 123, 9380)) : null);
        }catch(Exception e){
            Logger.w(decode(142, 151, 8456), decode(123, 142, 1735) + e);
            return false;
        }
    }

    /**
     * 保存byte到file
     */
    public static boolean saveBytesIfNotEmpty(String filePath, byte[] data) {
        // Unlike the text savers, empty or null data is rejected here instead of truncating the
        // file.
        if (data == null || data.length <= 0){
            return false;
        }
        return writeBytes(filePath, data);
    }

    /**
     * 创建文件夹
     */
    public static String createDir(Context context, String dirName){
        try{
            File dirFile = getFile(context, dirName);
            if (dirFile == null) {
                Logger.w(decode(151, 160, 474), dirName + decode(160, 174, 3780));
                return "";
            }

            // A plain file at the directory path is deleted so that mkdirs can create the
            // directory in its place.
            if (dirFile.isFile()) {
                dirFile.delete();
            }

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // The trailing separator lets callers append a file name directly.
            return dirFile.getAbsolutePath() + File.separator;
        } catch (Throwable e) {}

        return "";
    }

    /**
     * 创建文件及其父目录
     */
    public static void createFileIfAbsent(File outFile) {
        // An existing file is left as it is. A failed createNewFile is ignored, since the
        // FileOutputStream that writeBytes opens afterwards can still create the file.
        if (outFile == null || outFile.exists()){
            return;
        }
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()){
            parent.mkdirs();
        }
        try {
            outFile.createNewFile();
        } catch (Throwable e) {}
    }

	//***********************加密部分**************************//

    /**
     * 是否含有加密后的Code
     */
    public static boolean hasEncodedHeader(String encodedCode) {
		try {
			if (TextUtils.isEmpty(encodedCode)) {
				return false;
			}

			char[] tempChars = encodedCode.toCharArray();
            char[] headerChar = new char[10];

			// The content may be empty: a string shorter than the header is never treated as
			// encoded.
			if (tempChars.length < 10) {
				return false;
			}

			// Only the first 10 chars are unmasked, always with key 2000, because the header is
			// compared as a whole against one decoded string.
			for (int i = 0; i<10; i++) {
				headerChar[i] = (char) (tempChars[i] ^ 2000);
			}
			String header = new String(headerChar);
			
			if (decode(174, 184, 1186).equals(header)) {
				return true;
			}
			
		} catch (Throwable e) {}

		return false;
	}

    /**
     * 保存string到file
     * @param fileContent 不做任何处理
     */
	public static boolean saveTextNoEncode(String filePath, String fileContent){
        Logger.v(decode(227, 236, 7690), decode(184, 217, 9641) + filePath + decode(217, 227, 9223) + fileContent);

        // Empty or null content returns false without touching the file, whereas saveText would
        // still write the encoded prefix.
        if (!TextUtils.isEmpty(fileContent)){
			return saveTextWithEncoding(filePath, fileContent, false);
		} else {
			return false;
		}
	}

    /**
     * 把data数据写入文件
     */
	private static boolean writeBytes(String filePath, byte[] data){
		if (TextUtils.isEmpty(filePath)){
			return false;
		}

		// Null data still creates or truncates the file to zero bytes.
		if (data == null) {
			data = new byte[0];
		}

		FileOutputStream out = null;

		try {
			File outFile = new File(filePath);
            FileCache.createFileIfAbsent(outFile);
			// Opening without append replaces any previous content of the file.
			out = new FileOutputStream(outFile);
			out.write(data);
			return true;
		} catch (Exception e) {
            Logger.w(decode(236, 245, 219), decode(245, 268, 5990) + e + decode(268, 276, 505) + filePath);
		} finally {
            CommonUtils.closeQuietly(out);
		}

        return false;
	}

    //Download Picture..........
    /**
     * 获取信息的缓存路径
     */
	public static String getPicturesDir(Context context, String messageId) {
        // dirName matters only on internal storage; on external storage each message gets its own
        // directory directly under Pictures.
        String dirName = decode(276, 280, 3887);

        try {
            if (PushUtils.isExternalStorageMounted()) {
                String filesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                String ppDirName = filesDir + File.separator + messageId + File.separator;

                File ppDir = new File(ppDirName);
                if (!ppDir.exists()) {
                    ppDir.mkdirs();
                }
                return ppDirName;
            } else {
                // Before a message directory is added, one oldest entry is removed when the
                // internal parent holds more than 10 entries.
                trimOldFiles(context, dirName, 10, null);
                return createDir(context, dirName + File.separator + messageId);
            }
        } catch (Throwable e) {}
        return "";
	}
	
	/**
	 * Null means the file is missing, is a directory or could not be read, or that the charset is
	 * unsupported; text without the header is returned as read.
	 */
	public static String readDecodedText(File inputFile) {
		byte[] data = readBytes(inputFile);
        if (data == null) {
            return null;
        }

		try {
			String textContent = new String(data, decode(280, 285, 5533));
			return decodeIfEncoded(textContent);
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}

    /**
     * XOR
     */
    public static String xorText(String input) {
        // XOR with a fixed key is its own inverse, so one call both masks and unmasks: 'A' (65) ^
        // 2000 = 1937, and 1937 ^ 2000 = 65. Because 2000 is below 0x800, it leaves the top bits
        // that mark a surrogate unchanged. A non-surrogate therefore never becomes one, and
        // unmasking picks the same key for each char as masking did. Empty or null input is
        // returned as is.
        try {
            if (TextUtils.isEmpty(input)) {
                return input;
            }
            char[] charArray = input.toCharArray();
            for (int i =0; i < charArray.length ; i++) {
                // A surrogate takes only the low 10 bits of the key, so it stays a high or a low
                // surrogate and a supplementary character stays a valid pair.
                charArray[i] = (char) (charArray[i] ^ (Character.isSurrogate(charArray[i]) ? 2000 & 0x3FF : 2000));
            }
            String output = new String(charArray);
            return output;
        } catch (Throwable e) {}
        return input;
    }

    private static String decodeIfEncoded(String input) {
        try{
            if (TextUtils.isEmpty(input)) {
                return input;
            }
            
            if (hasEncodedHeader(input)) {
                // The 10-char header is cut off before unmasking, so only the content is XORed
                // back.
                input = input.substring(10);
                input = xorText(input);
            }
        } catch (Throwable e) {}

        return input;
    }

    public static void deleteDir(Context context, String dirName) {
        try {
            // With trimming off, the limit is never used; the call only resolves the prefixed
            // directory, creating it if absent, before it is deleted. A null path from a null
            // context makes new File throw, and the exception is logged.
            String dirPath = getDirPathAndTrim(context, decode(285, 294, 199) + dirName, 0, false);
            File dir = new File(dirPath);
            deleteRecursive(dir);
        } catch (Throwable e) {
            Logger.ee(decode(315, 324, 8690), decode(294, 315, 3757) + e);
        }
    }

	public static byte[] readBytes(File inputFile) {
		// Any failure while reading yields null, and the stream is closed either way.
		if (inputFile == null || !inputFile.exists() || inputFile.isDirectory()) {
			return null;
		}
		
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(inputFile);
			byte[] data = CommonUtils.readAvailableBytes(fis);
			return data;
		} catch (Throwable e) {
		} finally {
            CommonUtils.closeQuietly(fis);
        }
		return null;
	}

	public static String findFile(Context mContext, String fileName) {
        String TAG = decode(324, 333, 204);
        String textContent;
		try {
		    String path;
		    
		    // The result is the full path when the file exists under the root chosen by mount
		    // state, else an empty string; errors are logged and also give an empty string.
		    if (PushUtils.isExternalStorageMounted()) {
		        path = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + fileName;
		    } else {
		        path = mContext.getFilesDir().getAbsolutePath() + File.separator + fileName;
		    }
			
		    File file = new File(path);
			if (!file.exists()) {
			    Logger.ww(TAG, decode(333, 381, 8350));
				textContent = "";
			} else {
				textContent = path;
			}
		} catch (Throwable e) {
            Logger.ww(TAG, decode(381, 419, 1736) + e);
			textContent = "";
		}
		return textContent;
	}
	
	//异或
	private static String encodeText(String input) {
		try {
			StringBuilder sb = new StringBuilder(input);
			// The 10-char prefix is inserted before masking, so it is stored XORed as well; on
			// failure the input comes back unmasked.
			sb.insert(0, decode(419, 429, 9504));
			String encodedCode = sb.toString();
			return xorText(encodedCode);
		} catch (Throwable e) {
			return input;
		}
	}

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Failures on
     * children are ignored, and the result reflects only whether f itself was removed; a null f
     * throws inside the try and ends logged with false.
     */
    public static boolean deleteRecursive(File f) {
        try {
            if (!f.exists()){
                return false;
            }
            if (f.isFile()){
                return f.delete();
            }
            String[] files = f.list();
            if (files != null) {
                for (String child : files) {
                    File childFile = new File(f, child);
                    if (childFile.isDirectory()) {
                        deleteRecursive(childFile);
                    } else {
                        childFile.delete();
                    }
                }
            }
            return f.delete();
        } catch (Exception e) {
            Logger.e(decode(429, 438, 6690), decode(438, 454, 3800));
        }
        return false;
    }

}
