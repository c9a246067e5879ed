/*
 * Downloads a list of resource paths and stores each one under a local directory, returning
 * whether every entry was saved. syncResources resolves each entry against the base prefix str and
 * filters it with PushUtils.checkContentType. It then fetches the entry through HttpDownloader and
 * writes it through FileCache. isWithinDir makes sure each write lands inside the local base
 * chosen by z.
 */
package cn.jpush.android.cache6;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.net.HttpDownloader;
import cn.jpush.android.timeformat.FileCache;
import cn.jpush.android.timeformat.PushUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ResourceSyncer {

    private static short[] strings = {979, 977, 966, 987, 989, 988, 904, 990, 989, 979, 982, 1018, 966, 991, 990, 1019, 991, 979, 981, 983, 992, 983, 961, 989, 967, 960, 977, 983, 961, 914, 927, 914, 967, 960, 990, 994, 960, 983, 980, 987, 970, 904, 269, 310, 316, 311, 279, 314, 307, 303, 314, 301, 1216, 1244, 1244, 1240, 1243, 1170, 1159, 1159, 9417, 9429, 9429, 9425, 9371, 9358, 9358, 2838, 2839, 2828, 2833, 2846, 2817, 2855, 2832, 2855, 2833, 2837, 2847, 2897, 9440, 9414, 9424, 9424, 9430, 9430, 9431, 9363, 9415, 9436, 9363, 9439, 9436, 9426, 9431, 9363, 9434, 9438, 9426, 9428, 9430, 9363, 9374, 9363, 7444, 7473, 7466, 7479, 7462, 7523, 7472, 7479, 7468, 7473, 7458, 7460, 7462, 7523, 7462, 7473, 7473, 7468, 7473, 7535, 7523, 7523, 7456, 7473, 7462, 7458, 7479, 7462, 7523, 7466, 7470, 7460, 7523, 7461, 7466, 7471, 7462, 7523, 7461, 7458, 7466, 7471, 7533};

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (strings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Compares canonical paths, so '..' segments are resolved before the prefix test. A separator
     * is appended to the base first: with base /d/img, /d/img/a passes, but /d/img2/a and /d/img
     * itself fail. An IOException thrown here is caught by the caller and counts as a failed
     * entry.
     */
    private static boolean isWithinDir(String baseDir, String target) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = new File(target).getCanonicalPath();
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public static boolean syncResources(ArrayList<String> list, Context context, String str, String str2, boolean z) {
        String decode = decode(0, 42, 946);
        String sb2 = decode + str;
        String decode2 = decode(42, 52, 351);
        Logger.v(decode2, sb2);
        boolean z2 = true;
        // If the prefix check fails, the context is null, the list is empty or str2 is empty,
        // nothing is fetched and true is returned.
        if (PushUtils.isMatchingFormat(str) && context != null && list.size() > 0 && !TextUtils.isEmpty(str2)) {
            z2 = true;
            for (String path : list) {
                // Null entries and entries that start with either fixed prefix are used unchanged;
                // every other entry is appended to str.
                String str4 = (path == null || path.startsWith(decode(60, 67, 9377)) || path.startsWith(decode(52, 60, 1192))) ? path : str + path;
                if (PushUtils.checkContentType(str4, false)) {
                    byte[] downloadWithRetry = HttpDownloader.downloadWithRetry(context, str4, decode(67, 79, 2936), 5, 5000L);
                    if (downloadWithRetry != null) {
                        try {
                            String fileName = path;
                            String str5 = "";
                            if (path.startsWith(decode(60, 67, 9377)) || path.startsWith(decode(52, 60, 1192))) {
                                // Keeps the entry up to and including its last separator. With no
                                // separator, lastIndexOf gives -1, the part is empty, and the file
                                // goes directly under the local base.
                                String substring = path.substring(0, path.lastIndexOf(decode(79, 80, 2942)) + 1);
                                str5 = substring;
                                fileName = FileCache.getFileName(path, false);
                            }
                            String baseDir = z ? FileCache.createDir(context, str2) : FileCache.getPicturesDir(context, str2);
                            String createDir = baseDir;
                            if (!TextUtils.isEmpty(str5)) {
                                // replace treats str and createDir as literal text.
                                createDir = str5.replace(str, createDir);
                            }
                            // A save whose path resolves inside baseDir skips the failure flag
                            // with continue; every other outcome falls through to it.
                            String str6 = createDir + fileName;
                            if (isWithinDir(baseDir, str6)) {
                                FileCache.saveBytesIfNotEmpty(str6, downloadWithRetry);
                                Logger.v(decode2, decode(80, 104, 9395) + str6);
                                continue;
                            }
                        } catch (Exception e) {
                            Logger.ww(decode2, decode(104, 147, 7491), e);
                        }
                    } else {
                        // A null download is reported under str2 with code 1020, and the entry
                        // then counts as failed.
                        NotificationReporter.reportState(str2, 1020L, null, context);
                    }
                }
                // Every entry that is not saved clears the result, but the loop keeps going, so
                // the remaining entries are still tried.
                z2 = false;
            }
        }
        return z2;
    }
}
