/*
 * Moves a logged-in account's two databases from plain files to SQLCipher-keyed files.
 * migrateDatabases first checks, for each database, whether a plain file exists with no keyed
 * counterpart. Only then does it run the copy in migrateDatabaseFile, timing and logging each run.
 * File names for each database come from a loader's buildUrl, called with true for the keyed name
 * and false for the plain one. needsMigration and isDatabaseSelected answer the same
 * file-existence questions for callers without changing any files; isDatabaseSelected also honours
 * the SDK's rollback option.
 */
package com.qiyukf.nimlib.database;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.strings.PrimaryServerLoader;
import com.qiyukf.nimlib.strings.SecondaryServerLoader;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.util.TimeUtils;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseMigrator {
    /**
     * Encoded text for log messages, SQL statements and temp file affixes; each piece is read back
     * through $ with its own range and key.
     */
    private static short[] $ = {4890, 4888, 4869, 4874, 4864, 4889, 4865, 4876, 4891, 4892, 4893, 4864, 4869, 4890, 8903, 8926, 8899, 1404, 1385, 1385, 1404, 1406, 1397, 1309, 1401, 1404, 1385, 1404, 1407, 1404, 1390, 1400, 1309, 1306, 1304, 1358, 1306, 1309, 1404, 1390, 1309, 1368, 1363, 1374, 1359, 1348, 1357, 1353, 1368, 1369, 1309, 1398, 1400, 1380, 1309, 1306, 1304, 1358, 1306, 1286, 5573, 5587, 5594, 5587, 5589, 5570, 5558, 5605, 5607, 5626, 5621, 5631, 5606, 5630, 5619, 5604, 5577, 5619, 5614, 5606, 5625, 5604, 5602, 5566, 5553, 5619, 5624, 5621, 5604, 5615, 5606, 5602, 5619, 5618, 5553, 5567, 1985, 1984, 2001, 1988, 1990, 1997, 1957, 1985, 1988, 2001, 1988, 1991, 1988, 2006, 1984, 1957, 2016, 2027, 2022, 2039, 2044, 2037, 2033, 2016, 2017, 1982, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4955, 4886, 4882, 4892, 4873, 4890, 4879, 4894, 4955, 4895, 4878, 4873, 4890, 4879, 4882, 4884, 4885, 4955, 4958, 4872, 4886, 4872, 4955, 4872, 4878, 4888, 4888, 4894, 4872, 4872, 4955, 4958, 4872, 4955, 4918, 4872, 4892, 4955, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 5756, 5681, 5685, 5691, 5678, 5693, 5672, 5685, 5682, 5691, 5746, 5746, 5746, 5756, 5649, 5679, 5691, 5756, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 5745, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 2873, 2932, 2928, 2942, 2923, 2936, 2925, 2928, 2935, 2942, 2871, 2871, 2871, 2873, 2900, 2936, 2928, 2935, 2873, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 2868, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4604, 4530, 4537, 4537, 4536, 4604, 4537, 4530, 4543, 4526, 4517, 4524, 4520, 4604, 4593, 4604, 4497, 4527, 4539, 4604, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4593, 4604, 4503, 4537, 4517, 4582, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1132, 1058, 1065, 1065, 1064, 1132, 1058, 1059, 1080, 1132, 1065, 1058, 1071, 1086, 1077, 1084, 1080, 1132, 1121, 1132, 1025, 1087, 1067, 1132, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1121, 1132, 1031, 1065, 1077, 1142, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7124, 7066, 7057, 7057, 7056, 7124, 7057, 7066, 7063, 7046, 7053, 7044, 7040, 7124, 7129, 7124, 7097, 7061, 7069, 7066, 7124, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7129, 7124, 7103, 7057, 7053, 7118, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3928, 3862, 3869, 3869, 3868, 3928, 3862, 3863, 3852, 3928, 3869, 3862, 3867, 3850, 3841, 3848, 3852, 3928, 3925, 3928, 3893, 3865, 3857, 3862, 3928, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3925, 3928, 3891, 3869, 3841, 3906, 770, 770, 770, 770, 770, 770, 770, 770, 770, 783, 833, 842, 842, 843, 783, 833, 832, 859, 783, 834, 838, 840, 861, 846, 859, 842, -971, 842, 833, 844, 861, 854, 863, 859, 842, 843, 783, 843, 846, 859, 846, 845, 846, 860, 842, 783, 842, 855, 838, 860, 859, 860, 783, 770, 770, 770, 770, 770, 770, 770, 770, 770, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 6462, 6512, 6523, 6523, 6522, 6462, 6515, 6519, 6521, 6508, 6527, 6506, 6523, 6462, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 6451, 8809, 8809, 8809, 8809, 8809, 8809, 8809, 8809, 8809, 8804, 8746, 8737, 8737, 8736, 8804, 8746, 8747, 8752, 8804, 8745, 8749, 8739, 8758, 8741, 8752, 8737, -8866, 8756, 8744, 8741, 8749, 8746, 8804, 8736, 8741, 8752, 8741, 8742, 8741, 8759, 8737, 8804, 8746, 8747, 8752, 8804, 8737, 8764, 8749, 8759, 8752, 8759, 8804, 8809, 8809, 8809, 8809, 8809, 8809, 8809, 8809, 8809};

    /**
     * Builds a string from $[start, end) by XORing each element with key, so the result has end -
     * start characters; for example $(14, 17, 8883) yields three characters.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(DatabaseMigrator.$[start + i] ^ key);
        }
        return new String(chars);
    }

    // Copies the database into a temporary file opened with the key, then moves it into place.
    private static void migrateDatabaseFile(final Context context, final String encryptKey, final String plainName, final String encryptedName) throws IOException {
        // The native SQLCipher libraries must be loaded before any SQLiteDatabase call below.
        SQLiteDatabase.loadLibs(NimClient.getAppContext());
        final String databasePath = BaseDatabase.getDatabasePath(context, plainName);
        final File file = new File(databasePath);
        // Without a plain file there is nothing to copy, so the method returns without creating a
        // temp file or throwing.
        if (file.exists()) {
            final File cacheDir = context.getCacheDir();
            // The temp file stays in the cache directory until the rename below moves it to the
            // keyed database path.
            final File tempFile = File.createTempFile($(0, 14, 4969), $(14, 17, 8883), cacheDir);
            // The plain source is opened with an empty password and flags 0.
            final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(file.getAbsolutePath(), "", null, 0);
            final int version;
            try {
                // The version is captured while the source is open so it can be stored on the
                // keyed file after the copy. The temp path and key are substituted into the first
                // statement.
                version = openDatabase.getVersion();
                openDatabase.rawExecSQL(String.format($(17, 60, 1341), tempFile.getAbsolutePath(), encryptKey));
                openDatabase.rawExecSQL($(60, 96, 5526));
                openDatabase.rawExecSQL($(96, 122, 1925));
            } finally {
                // Closed in finally so a failing statement doesn't leave the source open; the
                // exception still propagates to migrateDatabases.
                openDatabase.close();
            }
            final SQLiteDatabase openDatabase2 = SQLiteDatabase.openDatabase(tempFile.getAbsolutePath(), encryptKey, null, 0);
            try {
                // Carries the source's version over to the keyed file, opened with the same key
                // used for the copy.
                openDatabase2.setVersion(version);
            } finally {
                openDatabase2.close();
            }
            // The plain file is deleted only after a successful rename. If renameTo returns false,
            // the plain file and the temp file both remain, and replaceDatabaseFile reports again
            // that migration is needed on the next check.
            if (tempFile.renameTo(new File(BaseDatabase.getDatabasePath(context, encryptedName)))) {
                file.delete();
            }
        }
    }

    /**
     * Checks and migrates the user database, then the session database, both with the login
     * account and the SDK options' databaseEncryptKey. Each migration's IOException or
     * RuntimeException is caught, so a failure in the first doesn't stop the second.
     */
    public static void migrateDatabases(final LoginInfo loginInfo) {
        final boolean migrateUserDatabase = migrateUserDatabase(NimClient.getAppContext(), loginInfo.getAccount(), NimClient.getSdkOptions().databaseEncryptKey);
        // Shared format for each result line, filled with elapsed milliseconds and the success
        // flag; for example, a run from 1000 to 1250 ms logs 250 and true.
        final String resultFormat = $(122, 178, 4987);
        if (migrateUserDatabase) {
            Logger3.log($(178, 214, 5724));
            final long currentMillis = TimeUtils.currentMillis();
            boolean success = true;
            try {
                // buildUrl with false gives the current plain name, and with true the keyed target
                // name.
                final String plainName = SecondaryServerLoader.buildUrl(loginInfo.getAccount(), false);
                migrateDatabaseFile(NimClient.getAppContext(), NimClient.getSdkOptions().databaseEncryptKey, plainName, SecondaryServerLoader.buildUrl(loginInfo.getAccount(), true));
            }
            catch (IOException | RuntimeException ex) {
                success = false;
                ex.printStackTrace();
            }
            Logger3.log(String.format(resultFormat, TimeUtils.currentMillis() - currentMillis, success));
        }
        if (migrateSessionDatabase(NimClient.getAppContext(), loginInfo.getAccount(), NimClient.getSdkOptions().databaseEncryptKey)) {
            Logger3.log($(214, 251, 2841));
            final long currentMillis2 = TimeUtils.currentMillis();
            boolean success2 = true;
            try {
                final String plainName2 = PrimaryServerLoader.buildUrl(loginInfo.getAccount(), false);
                // Same copy for the session database, whose names come from PrimaryServerLoader
                // instead of SecondaryServerLoader.
                migrateDatabaseFile(NimClient.getAppContext(), NimClient.getSdkOptions().databaseEncryptKey, plainName2, PrimaryServerLoader.buildUrl(loginInfo.getAccount(), true));
            }
            catch (IOException | RuntimeException ex2) {
                success2 = false;
                ex2.printStackTrace();
            }
            Logger3.log(String.format(resultFormat, TimeUtils.currentMillis() - currentMillis2, success2));
        }
    }

    /**
     * Uses short-circuit ||, so when the user database needs migration the session database isn't
     * checked and its log lines aren't written.
     */
    public static boolean needsMigration(final Context context, final String account, final String encryptKey) {
        return migrateUserDatabase(context, account, encryptKey) || migrateSessionDatabase(context, account, encryptKey);
    }

    /**
     * Decides whether the keyed file should be used, and returns false whenever no key is set.
     * Under rollbackSQLCipher a present plain file wins, so the keyed file is chosen only when it
     * alone exists. Otherwise a present keyed file wins, and it is also chosen when neither file
     * exists. Example: with no files on disk the result is true normally and false under rollback.
     */
    public static boolean isDatabaseSelected(final String plainName, final String encryptedName, final String encryptKey) {
        if (TextUtils.isEmpty(encryptKey)) {
            return false;
        }
        if (NimClient.getSdkOptions().rollbackSQLCipher) {
            if (new File(BaseDatabase.getDatabasePath(NimClient.getAppContext(), plainName)).exists()) {
                return false;
            }
            if (new File(BaseDatabase.getDatabasePath(NimClient.getAppContext(), encryptedName)).exists()) {
                return true;
            }
            return false;
        }
        else {
            if (new File(BaseDatabase.getDatabasePath(NimClient.getAppContext(), encryptedName)).exists()) {
                return true;
            }
            return !new File(BaseDatabase.getDatabasePath(NimClient.getAppContext(), plainName)).exists();
        }
    }

    /**
     * Only checks whether the user database needs migration and changes no files; an empty key or
     * account answers false.
     */
    private static boolean migrateUserDatabase(final Context context, final String account, final String encryptKey) {
        if (TextUtils.isEmpty(encryptKey) || TextUtils.isEmpty(account)) {
            // A non-empty key is masked as ***, while an empty or null key is logged as is, with
            // String.valueOf giving "null" for null.
            Logger3.log($(294, 341, 1100) + (TextUtils.isEmpty(encryptKey) ? String.valueOf(encryptKey) : "***"));
            return false;
        }
        Logger3.log($(251, 294, 4572) + "***");
        return replaceDatabaseFile(context, SecondaryServerLoader.buildUrl(account, true), SecondaryServerLoader.buildUrl(account, false));
    }

    /**
     * Same check as migrateUserDatabase, using the session database names from
     * PrimaryServerLoader.
     */
    private static boolean migrateSessionDatabase(final Context context, final String account, final String encryptKey) {
        if (TextUtils.isEmpty(encryptKey) || TextUtils.isEmpty(account)) {
            Logger3.log($(385, 433, 3960) + (TextUtils.isEmpty(encryptKey) ? String.valueOf(encryptKey) : "***"));
            return false;
        }
        Logger3.log($(341, 385, 7156) + "***");
        return replaceDatabaseFile(context, PrimaryServerLoader.buildUrl(account, true), PrimaryServerLoader.buildUrl(account, false));
    }

    /**
     * Only inspects files. A keyed file means migration already happened (false), a plain file
     * alone means migration is needed (true), and neither means there is nothing to migrate
     * (false). The keyed check comes first, so a plain file left beside a keyed one never triggers
     * a second copy.
     */
    private static boolean replaceDatabaseFile(final Context context, final String encryptedName, final String plainName) {
        if (new File(BaseDatabase.getDatabasePath(context, encryptedName)).exists()) {
            Logger3.log($(433, 495, 815));
            return false;
        }
        if (new File(BaseDatabase.getDatabasePath(context, plainName)).exists()) {
            Logger3.log($(495, 527, 6430));
            return true;
        }
        Logger3.log($(527, 589, 8772));
        return false;
    }
}
