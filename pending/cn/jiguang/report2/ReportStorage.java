/*
 * Stores several string values as separate files in a subdirectory of the app's files directory,
 * and decode builds each file name from the encodedChars table. Reads go through readFile, which
 * returns the file text, or null when that text is empty. Writes go through writeFile, which
 * stores null as an empty string, or through writeBytes, which skips null. All three helpers lock
 * the ReportStorage class, so reads and writes from different threads don't interleave.
 * readWithMigration copies a value from ConfigPrefs into its own file when that file is empty,
 * then clears the legacy copy.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.jiguang.broadcast.DeviceUtils;

/**
 * 上报模块的文件存储。
 *
 * <p>各项数据以独立文件保存在应用 files 目录下的 {@code cn.jiguang.joperate.jcore_report} 子目录中。</p>
 */
public class ReportStorage {

    /**
     * Subdirectory name that getFile joins to the files directory path.
     */
    private static String reportDir = "cn.jiguang.joperate.jcore_report";

    private static short[] encodedChars = {};


    /**
     * Uses the same slice-and-XOR scheme as ReportBuilder.decode, over this class's own table;
     * decode(232, 233, 6042), for example, yields a single char.
     */
    private static String decode(int from, int to, int key) {
        char[] dest = new char[to - from];
        for (int z = 0; z < ((to - from)); z++) {
            dest[z] = (char) (encodedChars[from + z] ^ key);
        }
        return new String(dest);
    }

    /**
     * 读取第一项存储值。
     *
     * @param context 上下文
     * @return 存储的字符串，未存储时返回 null
     */
    public static String readFirst(Context context) {
        return readFile(context, decode(0, 14, 5958), null);
    }

    /**
     * sLoadFileName is the value returned when the file text is empty; every caller passes null,
     * so an empty file reads as null.
     */
    private static String readFile(Context context, String mLoadFileName, String sLoadFileName) {
        synchronized (ReportStorage.class) {
            final String mMasterContent = DeviceUtils.readText(getFile(context, mLoadFileName));
            if (TextUtils.isEmpty(mMasterContent)) {
                return sLoadFileName;
            } else {
                return mMasterContent;
            }
        }
    }

    /**
     * 保存第一项存储值。
     *
     * @param context 上下文
     * @param value   要保存的字符串
     */
    public static void saveFirst(Context context, String value) {
        writeFile(context, decode(14, 28, 9871), value);
    }

    /**
     * 读取第二项存储值。
     *
     * @param context 上下文
     * @return 存储的字符串，未存储时返回 null
     */
    public static String readSecond(Context context) {
        return readFile(context, decode(28, 46, 9851), null);
    }

    /**
     * 保存第二项存储值，值为 null 时不写入。
     *
     * @param context 上下文
     * @param value   要保存的字符串
     */
    public static void saveSecond(Context context, String value) {
        // Goes through writeBytes, so a null value leaves the existing file as it is instead of
        // blanking it.
        writeBytes(context, decode(46, 60, 3800), value);
    }

    private static synchronized void writeFile(Context context, String mMasterFileName, String mSlaverFileData) {
        final File mMasterFile = getFile(context, mMasterFileName);
        // null becomes an empty string, so saving null blanks the file, and readFile then reports
        // it as null.
        if (mSlaverFileData == null) {
            mSlaverFileData = "";
        }
        DeviceUtils.writeText(mMasterFile, mSlaverFileData);
    }

    /**
     * 读取第三项存储值。
     *
     * @param context 上下文
     * @return 存储的字符串，未存储时返回 null
     */
    public static String readThird(Context context) {
        return readFile(context, decode(60, 83, 949), null);
    }

    /**
     * 保存第三项存储值。
     *
     * @param context 上下文
     * @param value   要保存的字符串
     */
    public static void saveThird(Context context, String value) {
        writeFile(context, decode(83, 101, 3947), value);
    }

    private static synchronized void writeBytes(Context context, String androidBinPropName, String uuidData) {
        final File androidBinPropFile = getFile(context, androidBinPropName);
        // getFile runs before this check, so its directory cleanup happens even when nothing is
        // written.
        if (uuidData == null) {
            return;
        }
        DeviceUtils.writeBytes(androidBinPropFile, uuidData);
    }

    /**
     * 读取第四项存储值。
     *
     * @param context 上下文
     * @return 存储的字符串，未存储时返回 null
     */
    public static String readFourth(Context context) {
        return readFile(context, decode(101, 124, 7271), null);
    }

    /**
     * 保存第四项存储值，值为 null 时不写入。
     *
     * @param context 上下文
     * @param value   要保存的字符串
     */
    public static void saveFourth(Context context, String value) {
        writeBytes(context, decode(124, 142, 5466), value);
    }

    /**
     * 读取需迁移的存储值（优先从本目录读取，不存在时从旧存储迁移）。
     *
     * @param context 上下文
     * @return 存储的字符串，未存储时返回 null
     */
    public static String readWithMigration(Context context) {
        String stored = readFile(context, decode(142, 164, 9604), null);

        // Migration runs only when the file here is empty; a non-empty legacy value is then copied
        // with saveMigrated, and an empty one is returned just as ConfigPrefs gave it.
        if (TextUtils.isEmpty(stored)) {
            // 从旧存储读取，写入本目录后清空旧值
            stored = ConfigPrefs.readLegacyValue(context);
            if (!TextUtils.isEmpty(stored)) {
                saveMigrated(context, stored);
                // saveMigrated has already cleared the legacy value, so this call clears it a
                // second time.
                ConfigPrefs.writeLegacyValue(context, null);
            }
        }

        return stored;
    }

    /**
     * 保存第五项存储值。
     *
     * @param context  上下文
     * @param countStr 要保存的字符串
     */
    public static void saveFifth(Context context, String countStr) {
        writeFile(context, decode(164, 187, 6995), countStr);
    }

    public static void saveSixth(Context context, String urlDom) {
        // Goes through writeFile, so a null value is saved as an empty string.
        writeFile(context, decode(187, 210, 1913), urlDom);
    }

    /**
     * 保存迁移后的值，并清空旧存储中的值。
     *
     * @param context  上下文
     * @param itemName 要保存的字符串
     */
    public static void saveMigrated(Context context, String itemName) {
        writeFile(context, decode(210, 232, 3085), itemName);
        ConfigPrefs.writeLegacyValue(context, null);
    }

    private static File getFile(Context context, String file) {
        // The path is the files directory, one decoded char, then reportDir; nothing here creates
        // the directory.
        File parentDir = new File(context.getFilesDir().getPath() + decode(232, 233, 6042) + reportDir);
        File childFile = new File(parentDir, file);
        // A plain file sitting at the directory's path is deleted, and so is a directory sitting
        // at the target file's path; File.delete returns false and leaves a non-empty directory in
        // place.
        if (childFile.getParentFile().exists()) {
            if (childFile.getParentFile().isFile()) {
                childFile.getParentFile().delete();
            } else if (childFile.isDirectory()) {
                childFile.delete();
            }
        }

        return childFile;
    }

}
