/*
 * Keeps file backups of a database beside its file and puts them back. runRestore, run on a named
 * handler thread by restoreAsync, copies the current database into the first backup path. The
 * previous backup is held in the second path until that copy succeeds. restoreIfPresent moves
 * whichever backup exists onto the database path, trying the first path before the second, and
 * deleteBackups removes both. Every path comes from BaseDatabase.getDatabasePath with a suffix
 * added to the database name, and suffixes and log texts are decoded at each use from a shared XOR
 * table.
 */
package com.qiyukf.nimlib.strings;

import android.content.Context;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.FileUtils;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.thread.HandlerManager;

import java.io.File;

public final class LocalBackupRestorer {

    /**
     * XOR-encoded suffixes, log tags and messages; each call site names its own slice bounds and
     * key.
     */
    private static short[] encodedStrings = {9865, 9925, 9926, 9932, 100, 40, 43, 33, 100, 62, 39, 58, 2463, 2490, 2479, 2490, 2489, 2490, 2472, 2494, 2457, 2490, 2488, 2480, 2478, 2475, 2446, 2479, 2482, 2487, 2472, 339, 324, 338, 341, 334, 339, 324, 257, 327, 320, 333, 338, 324, 283, 257, 325, 323, 355, 320, 322, 330, 340, 337, 359, 328, 333, 324, 257, 334, 339, 257, 325, 323, 373, 324, 332, 337, 359, 328, 333, 324, 257, 335, 334, 341, 257, 324, 345, 328, 338, 341, 1511, 1520, 1510, 1505, 1530, 1511, 1520, 1461, 1521, 1527, 1495, 1524, 1526, 1534, 1504, 1509, 1491, 1532, 1529, 1520, 1455, 1461, 1456, 1510, 294, 305, 295, 288, 315, 294, 305, 372, 304, 310, 256, 305, 313, 292, 274, 317, 312, 305, 366, 372, 369, 295, 8782, 8795, 8797, 577, 525, 526, 516, 4233, 4293, 4294, 4300, 4233, 4307, 4298, 4311, 2655, 2682, 2671, 2682, 2681, 2682, 2664, 2686, 2649, 2682, 2680, 2672, 2670, 2667, 2638, 2671, 2674, 2679, 2664, 6263, 6203, 6200, 6194, 5553, 5629, 5630, 5620, 5553, 5611, 5618, 5615, 20, 31, 50, 17, 19, 27, 5, 0, 80, 4, 25, 29, 21, 31, 5, 4, 74, 80, 85, 3, 4054, 4048, 1325, 1326, 1324, 1316, 1338, 1343, 1391, 1323, 1326, 1339, 1326, 1325, 1326, 1340, 1322, 1391, 1386, 1340, 1391, 1340, 1338, 1324, 1324, 1322, 1322, 1323, 1397, 1391, 1386, 1340, 3466, 3457, 3500, 3471, 3469, 3461, 3483, 3486, 3534, 3499, 3478, 3469, 3467, 3486, 3482, 3463, 3457, 3456, 3540};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        // The slice length is end - start, so decode(0, 4, k) yields four chars; end below start
        // or past the table's length makes this throw.
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            array[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * Returns true as soon as one backup has been moved onto the database path; returns false when
     * no backup exists or every attempted move fails.
     */
    public static boolean restoreIfPresent(Context context, String name) {

        String current = BaseDatabase.getDatabasePath(context, name);
        String backupModern = BaseDatabase.getDatabasePath(context, name + decode(0, 4, 9895));
        String backupLegacy = BaseDatabase.getDatabasePath(context, name + decode(4, 12, 74));

        File currentFile = new File(current);
        File backupModernFile = new File(backupModern);
        File backupLegacyFile = new File(backupLegacy);

        boolean copyResult = false;

        // The current file is left alone unless a backup exists, so a missing backup never deletes
        // the database.
        if (backupModernFile.exists()
                || backupLegacyFile.exists()) {

            if (backupModernFile.exists()) {
                // copyFile deletes the current database before renaming, so if this rename fails
                // there is no database file and the second backup is tried next.
                copyResult = copyFile(current, backupModern);
                LogFacade.info(decode(12, 31, 2523), String.format(decode(82, 106, 1429), copyResult));
                if (copyResult) return true;
            }

            if (backupLegacyFile.exists()) {
                // Reached only when the first backup is absent or its move failed.
                copyResult = copyFile(current, backupLegacy);
                LogFacade.info(decode(12, 31, 2523), String.format(decode(106, 128, 340), copyResult));
                if (copyResult) return true;
            }
            return copyResult;
        }
        LogFacade.info(decode(12, 31, 2523), decode(31, 82, 289));
        return false;
    }

    /**
     * Always returns true right after posting, before the work has run; completion is reported
     * only through the callback.
     */
    public static boolean restoreAsync(final Context context, final String name, final RestoreCallback callback) {
        HandlerManager.getInstance().getHandler(decode(128, 131, 8730)).post(new Runnable() {
            @Override
            public void run() {
                runRestore(context, name, callback);
            }
        });
        return true;
    }

    // Replaces the file at current with the one at backup
    private static boolean copyFile(String current, String backup) {
        // The database path is cleared before the backup path is renamed onto it, so the backup is
        // moved rather than duplicated.
        FileUtils.deleteFile(current);
        return FileUtils.renameFile(backup, current);
    }

    public static void deleteBackups(Context context, String name) {
        String current = BaseDatabase.getDatabasePath(context, name);
        String backupModern = BaseDatabase.getDatabasePath(context, name + decode(131, 135, 623));
        String backupLegacy = BaseDatabase.getDatabasePath(context, name + decode(135, 143, 4263));
        // Only the two suffixed paths are removed; the database file itself stays in place.
        FileUtils.deleteFile(backupModern);
        FileUtils.deleteFile(backupLegacy);
    }

    private static void runRestore(Context context, String name, RestoreCallback callback) {

        try {
            String current = BaseDatabase.getDatabasePath(context, name);
            String backupModern = BaseDatabase.getDatabasePath(context, name + decode(162, 166, 6233));
            String backupLegacy = BaseDatabase.getDatabasePath(context, name + decode(166, 174, 5535));

            File currentFile = new File(current);
            File backupModernFile = new File(backupModern);
            File backupLegacyFile = new File(backupLegacy);
            boolean success = false;

            // With no current database nothing is copied, success stays false, and the callback is
            // still asked whether to notify.
            if (currentFile.exists()) {

                if (backupModernFile.exists()
                        && backupLegacyFile.exists()) {
                    // Clears the second slot so the rename below has a free target.
                    backupLegacyFile.delete();
                }
                if (backupModernFile.exists()) {

                    // Keeps the previous backup aside until the new copy is known to be good.
                    FileUtils.renameFile(backupModern, backupLegacy);
                    backupLegacyFile = new File(backupLegacy);
                }

                long result = FileUtils.copyFile(current, backupModern, 60000L);
                // Only a positive result counts as success; zero or any negative value is treated
                // as a failed copy.
                if (result > 0) {

                    // The new copy is in place, so the held-back older backup is dropped.
                    FileUtils.deleteFile(backupLegacy);
                } else {

                    if (result == -100) {
                        LogFacade.error(decode(143, 162, 2587), String.format(decode(174, 194, 112), name));
                    }

                    // Removes the partial copy and moves the held-back backup back into the first
                    // slot, so a failed copy still leaves the previous backup usable.
                    FileUtils.deleteFile(backupModern);
                    if (backupLegacyFile.exists()) {
                        FileUtils.renameFile(backupLegacy, backupModern);
                    }
                }
                success = result > 0;
            }

            LogFacade.info(decode(194, 196, 4018), String.format(decode(196, 226, 1359), name, success));
            if (callback.shouldNotify()) {
                callback.notifyDone();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogFacade.error(decode(143, 162, 2587), decode(226, 245, 3566) + e.toString(), e);
        }
    }
}
