/*
 * Rolls an account's SQLCipher databases back to the files built with the backup flag, for two
 * database families whose URLs come from SecondaryServerLoader and PrimaryServerLoader. For each
 * family, a rollback method checks that the backup file exists and moves any file at the original
 * path aside under a suffix. restoreDatabase then creates an empty original file, opens the backup
 * with the configured key, runs SQL against it that names the original path, and renames the
 * backup aside. rollbackForAccount runs both steps for each family and, when restoreDatabase
 * reports true, sets a per-account boolean preference; tryRollback runs only the move step. Both
 * public entry points do nothing unless the SDK option rollbackSQLCipher is set, and every log and
 * SQL text comes from the shared encoded table through decode.
 */
package com.qiyukf.nimlib.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.strings.PrimaryServerLoader;
import com.qiyukf.nimlib.strings.SecondaryServerLoader;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.log.Logger;
import com.qiyukf.nimlib.util.TimeUtils;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

public final class SqlCipherRollback {
    /**
     * Encoded character data for every string this class logs or executes. Each string is a
     * contiguous slice decoded with its own key, and slices are addressed by absolute index (the
     * calls below cover 0 up to 1159 without gaps). Inserting or removing entries therefore shifts
     * every later slice and garbles those strings.
     */
    private static short[] ENCODED = {1640, 1640, 1640, 1640, 1640, 1640, 1640, 1640, 1640, 1637, 1591, 1578, 1577, 1577,
            1575, 1572, 1574, 1582, 1643, 1643, 1643, 1637, 1544, 1590, 1570, 1637, 1640, 1640, 1640, 1640, 1640, 1640,
            1640, 1640, 1640, 4559, 4603, 4567, 4565, 4552, 4551, 4557, 4564, 4556, 4545, 4566, 4603, 4566, 4555, 4552,
            4552, 4550, 4549, 4551, 4559, 4603, 4553, 4567, 4547, 1787, 1787, 1787, 1787, 1787, 1787, 1787, 1787, 1787,
            1782, 1700, 1721, 1722, 1722, 1716, 1719, 1717, 1725, 1782, 1714, 1699, 1700, 1719, 1698, 1727, 1721, 1720,
            1782, 1779, 1701, 1723, 1701, 1782, 1701, 1699, 1717, 1717, 1715, 1701, 1701, 1782, 1779, 1701, 1782, 1691,
            1701, 1713, 1782, 1787, 1787, 1787, 1787, 1787, 1787, 1787, 1787, 1787, 6226, 6226, 6226, 6226, 6226, 6226,
            6226, 6226, 6226, 6239, 6157, 6160, 6163, 6163, 6173, 6174, 6172, 6164, 6225, 6225, 6225, 6239, 6194, 6174,
            6166, 6161, 6239, 6226, 6226, 6226, 6226, 6226, 6226, 6226, 6226, 6226, 851, 871, 843, 841, 852, 859, 849,
            840, 848, 861, 842, 871, 842, 855, 852, 852, 858, 857, 859, 851, 871, 853, 857, 849, 854, 1714, 1714, 1714,
            1714, 1714, 1714, 1714, 1714, 1714, 1727, 1773, 1776, 1779, 1779, 1789, 1790, 1788, 1780, 1727, 1787, 1770,
            1773, 1790, 1771, 1782, 1776, 1777, 1727, 1722, 1772, 1778, 1772, 1727, 1772, 1770, 1788, 1788, 1786, 1772,
            1772, 1727, 1722, 1772, 1727, 1746, 1790, 1782, 1777, 1727, 1714, 1714, 1714, 1714, 1714, 1714, 1714, 1714,
            1714, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 6588, 6638, 6643, 6640, 6640, 6654, 6653, 6655,
            6647, 6588, 6649, 6642, 6655, 6616, 6654, 6618, 6645, 6640, 6649, 6588, 6642, 6643, 6632, 6588, 6649, 6628,
            6645, 6639, 6632, 6639, 6588, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 6577, 4764, 4800, 4829, 4830,
            4830, 4816, 4819, 4817, 4825, 4845, 4236, 4304, 4301, 4302, 4302, 4288, 4291, 4289, 4297, 948, 948, 948,
            948, 948, 948, 948, 948, 948, 953, 1003, 1014, 1013, 1013, 1019, 1016, 1018, 1010, 953, 1001, 1013, 1016,
            1008, 1015, 989, 1019, 991, 1008, 1013, 1020, 953, 1020, 993, 1008, 1002, 1005, 1002, 953, 948, 948, 948,
            948, 948, 948, 948, 948, 948, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 3443, 3361, 3388, 3391,
            3391, 3377, 3378, 3376, 3384, 3443, 3361, 3382, 3389, 3378, 3390, 3382, 3335, 3388, 3443, 3381, 3378, 3386,
            3391, 3443, 3361, 3388, 3391, 3391, 3377, 3378, 3376, 3384, 3349, 3386, 3391, 3382, 3443, 3382, 3371, 3386,
            3360, 3367, 3360, 3443, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 3454, 149, 149, 149, 149, 149, 149,
            149, 149, 149, 152, 202, 215, 212, 212, 218, 217, 219, 211, 152, 202, 221, 214, 217, 213, 221, 236, 215,
            152, 222, 217, 209, 212, 152, 149, 149, 149, 149, 149, 149, 149, 149, 149, 8729, 8729, 8729, 8729, 8729,
            8729, 8729, 8729, 8729, 8724, 8774, 8795, 8792, 8792, 8790, 8789, 8791, 8799, 8724, 8772, 8792, 8789, 8797,
            8794, 8816, 8790, 8818, 8797, 8792, 8785, 8724, 8791, 8774, 8785, 8789, 8768, 8785, 8826, 8785, 8771, 8818,
            8797, 8792, 8785, 8724, 8786, 8789, 8797, 8792, 8724, 8729, 8729, 8729, 8729, 8729, 8729, 8729, 8729, 8729,
            8696, 8698, 8681, 8687, 8677, 8681, 8584, 8643, 8653, 8657, 8584, 8597, 8584, 8591, 8589, 8667, 8591, 3323,
            3310, 3310, 3323, 3321, 3314, 3226, 3326, 3323, 3310, 3323, 3320, 3323, 3305, 3327, 3226, 3229, 3231, 3273,
            3229, 3226, 3323, 3305, 3226, 3274, 3286, 3291, 3283, 3284, 3278, 3295, 3266, 3278, 3226, 3313, 3327, 3299,
            3226, 3229, 3231, 3273, 3229, 3201, 1123, 1141, 1148, 1141, 1139, 1124, 1040, 1091, 1089, 1116, 1107, 1113,
            1088, 1112, 1109, 1090, 1135, 1109, 1096, 1088, 1119, 1090, 1092, 1048, 1047, 1088, 1116, 1105, 1113, 1118,
            1092, 1109, 1096, 1092, 1047, 1049, 2186, 2187, 2202, 2191, 2189, 2182, 2286, 2186, 2191, 2202, 2191, 2188,
            2191, 2205, 2187, 2286, 2238, 2210, 2223, 2215, 2208, 2234, 2219, 2230, 2234, 2293, 6900, 6900, 6900, 6900,
            6900, 6900, 6900, 6900, 6900, 6905, 6827, 6838, 6837, 6837, 6843, 6840, 6842, 6834, 6905, 6844, 6839, 6842,
            6813, 6843, 6815, 6832, 6837, 6844, 6905, 6827, 6844, 6839, 6840, 6836, 6844, 6797, 6838, 6905, 6900, 6900,
            6900, 6900, 6900, 6900, 6900, 6900, 6900, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 2688, 2770,
            2767, 2764, 2764, 2754, 2753, 2755, 2763, 2688, 2757, 2766, 2755, 2788, 2754, 2790, 2761, 2764, 2757, 2688,
            2693, 2771, 2688, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 2701, 4449, 4449, 4449, 4449, 4449, 4449,
            4449, 4449, 4449, 4460, 4414, 4387, 4384, 4384, 4398, 4397, 4399, 4391, 4460, 4361, 4404, 4399, 4393, 4412,
            4408, 4389, 4387, 4386, 4460, 4449, 4449, 4449, 4449, 4449, 4449, 4449, 4449, 4449, 8640, 8640, 8640, 8640,
            8640, 8640, 8640, 8640, 8640, 8653, 8579, 8584, 8584, 8585, 8653, 8607, 8578, 8577, 8577, 8591, 8588, 8590,
            8582, 8653, 8640, 8653, 8608, 8606, 8586, 8653, 8640, 8640, 8640, 8640, 8640, 8640, 8640, 8640, 8640, 8653,
            8614, 8584, 8596, 8653, 8580, 8606, 8653, 8579, 8578, 8601, 8653, 8584, 8576, 8605, 8601, 8596, 9125, 9125,
            9125, 9125, 9125, 9125, 9125, 9125, 9125, 9128, 9190, 9197, 9197, 9196, 9128, 9190, 9191, 9212, 9128, 9210,
            9191, 9188, 9188, 9194, 9193, 9195, 9187, 9128, 9125, 9128, 9157, 9211, 9199, 9128, 9125, 9125, 9125, 9125,
            9125, 9125, 9125, 9125, 9125, 9128, 9155, 9197, 9201, 9138, 1097, 1084, 1024, 1037, 1107, 3084, 3084, 3084,
            3084, 3084, 3084, 3084, 3084, 3084, 3073, 3151, 3140, 3140, 3141, 3073, 3155, 3150, 3149, 3149, 3139, 3136,
            3138, 3146, 3073, 3084, 3073, 3180, 3136, 3144, 3151, 3073, 3084, 3084, 3084, 3084, 3084, 3084, 3084, 3084,
            3084, 3073, 3178, 3140, 3160, 3073, 3144, 3154, 3073, 3151, 3150, 3157, 3073, 3140, 3148, 3153, 3157, 3160,
            3348, 3348, 3348, 3348, 3348, 3348, 3348, 3348, 3348, 3353, 3415, 3420, 3420, 3421, 3353, 3415, 3414, 3405,
            3353, 3403, 3414, 3413, 3413, 3419, 3416, 3418, 3410, 3353, 3348, 3353, 3444, 3416, 3408, 3415, 3353, 3348,
            3348, 3348, 3348, 3348, 3348, 3348, 3348, 3348, 3353, 3442, 3420, 3392, 3331, 9077, 8960, 9020, 9009, 9071,
            9709, 9709, 9709, 9709, 9709, 9709, 9709, 9709, 9709, 9696, 9646, 9637, 9637, 9636, 9696, 9646, 9647, 9652,
            9696, 9650, 9647, 9644, 9644, 9634, 9633, 9635, 9643, -9510, 9637, 9646, 9635, 9650, 9657, 9648, 9652, 9637,
            9636, 9696, 9636, 9633, 9652, 9633, 9634, 9633, 9651, 9637, 9696, 9646, 9647, 9652, 9696, 9637, 9656, 9641,
            9651, 9652, 9651, 9696, 9709, 9709, 9709, 9709, 9709, 9709, 9709, 9709, 9709, 8945, 8877, 8880, 8883, 8883,
            8893, 8894, 8892, 8884, 3019, 2967, 2954, 2953, 2953, 2951, 2948, 2950, 2958, 3002, 7956, 7956, 7956, 7956,
            7956, 7956, 7956, 7956, 7956, 7961, 8023, 8028, 8028, 8029, 7961, 8023, 8022, 8013, 7961, 8011, 8022, 8021,
            8021, 8027, 8024, 8026, 8018, -8157, 8009, 8021, 8024, 8016, 8023, 7961, 8029, 8024, 8013, 8024, 8027, 8024,
            8010, 8028, 7961, 8028, 8001, 8016, 8010, 8013, 8010, 7961, 7956, 7956, 7956, 7956, 7956, 7956, 7956, 7956,
            7956, 108, 108, 108, 108, 108, 108, 108, 108, 108, 97, 47, 36, 36, 37, 97, 51, 46, 45, 45, 35, 32, 34, 42,
            97, 108, 108, 108, 108, 108, 108, 108, 108, 108};

    /**
     * XOR-decodes the slice [start, end) of the encoded table with the given key.
     */
    private static String decode(int start, int end, int key) {
        // The result has exactly end - start characters; for example decode(865, 870, 1129) yields
        // a 5-character string. A start above end throws NegativeArraySizeException, and an end
        // past the table length throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is widened to int, with negative entries sign-extended, before the XOR,
            // and the char cast keeps only the low 16 bits of the result.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * For each family this first runs the move step, and only if it returned true calls
     * restoreDatabase and logs the elapsed time with an outcome flag. The two families are handled
     * independently, so the second runs even when the first fails.
     */
    public static void rollbackForAccount(LoginInfo loginInfo) {
        // Returns before touching any file when the option is off.
        if (!NimClient.getSdkOptions().rollbackSQLCipher) {
            return;
        }

        // An empty key or account makes the move step return false, which skips this whole block.
        if (rollbackPrimaryDatabase(NimClient.getAppContext(), loginInfo.getAccount(), NimClient.getSdkOptions().databaseEncryptKey)) {
            Logger.info(
                    decode(0, 35, 1605)
            );
            long startTime = TimeUtils.currentMillis();
            // success starts true and is cleared only when an exception reaches the catch below. A
            // false return from restoreDatabase leaves it true and only skips the preference
            // write.
            boolean success = true;
            try {
                // The original URL (flag false) and backup URL (flag true) come from the same
                // loader as the move step above, so both steps act on the same pair of files.
                String originalUrl = SecondaryServerLoader.buildUrl(loginInfo.getAccount(), false);
                String backupUrl = SecondaryServerLoader.buildUrl(loginInfo.getAccount(), true);
                // The key comes from the SDK options, not from the login, so the same key is used
                // for every account's backup.
                if (restoreDatabase(NimClient.getAppContext(), NimClient.getSdkOptions().databaseEncryptKey, originalUrl, backupUrl)) {
                    SharedPreferences.Editor editor = PreferenceStore.openPreferences(loginInfo.getAccount()).edit();
                    editor.putBoolean(
                            decode(35, 59, 4516),
                            true
                    );
                    // commit writes synchronously and its boolean result is ignored; the flag is
                    // set only after restoreDatabase returned true.
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            long endTime = TimeUtils.currentMillis();
            // The decoded text is a format string that receives the elapsed time (a long) and
            // success (a boolean), in that order.
            Logger.info(
                    String.format(
                            decode(59, 116, 1750),
                            endTime - startTime,
                            success
                    )
            );
        }
        // Mirrors the block above for the family built by PrimaryServerLoader, with its own
        // preference key and log texts.
        if (rollbackSecondaryDatabase(NimClient.getAppContext(), loginInfo.getAccount(), NimClient.getSdkOptions().databaseEncryptKey)) {
            Logger.info(
                    decode(116, 152, 6271)
            );
            long startTime = TimeUtils.currentMillis();
            boolean success = true;
            try {
                String originalUrl = PrimaryServerLoader.buildUrl(loginInfo.getAccount(), false);
                String backupUrl = PrimaryServerLoader.buildUrl(loginInfo.getAccount(), true);
                if (restoreDatabase(NimClient.getAppContext(), NimClient.getSdkOptions().databaseEncryptKey, originalUrl, backupUrl)) {
                    SharedPreferences.Editor editor = PreferenceStore.openPreferences(loginInfo.getAccount()).edit();
                    editor.putBoolean(
                            decode(152, 177, 824),
                            true
                    );
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            long endTime = TimeUtils.currentMillis();
            Logger.info(
                    String.format(
                            decode(177, 235, 1695),
                            endTime - startTime,
                            success
                    )
            );
        }
    }

    /**
     * Runs only the move step, never restoreDatabase, and writes no preference. Because of the
     * short-circuit ||, the second family is tried only when the first returns false, so at most
     * one family is moved per call.
     */
    public static boolean tryRollback(Context context, String accountId, String encryptKey) {
        if (!NimClient.getSdkOptions().rollbackSQLCipher) {
            return false;
        }
        return rollbackPrimaryDatabase(context, accountId, encryptKey) ||
                rollbackSecondaryDatabase(context, accountId, encryptKey);
    }

    /**
     * Every Exception is caught below, so the declared IOException never leaves this method;
     * failures come back as false. On the success path it returns true when the backup took the
     * plain moved name, otherwise the result of the timestamped rename.
     */
    private static boolean restoreDatabase(
            Context context,
            String encryptKey,
            String originalUrl,
            String backupUrl
    ) throws IOException {
        SQLiteDatabase database = null;
        try {
            // SQLCipher's native libraries must be loaded before openDatabase; this uses the
            // application context from NimClient rather than the context parameter.
            SQLiteDatabase.loadLibs(NimClient.getAppContext());
            String sourceDatabasePath = BaseDatabase.getDatabasePath(context, backupUrl);
            File sourceDatabase = new File(sourceDatabasePath);
            // Without the backup there is nothing to open, so the method stops before touching the
            // original path.
            if (!sourceDatabase.exists()) {
                Logger.info(
                        decode(235, 284, 6556)
                );
                return false;
            }

            String originalDatabasePath = BaseDatabase.getDatabasePath(context, originalUrl);
            File originalDatabase = new File(originalDatabasePath);
            // After a true result from the move step the original path is already empty, so this
            // branch only acts if a file has appeared there since.
            boolean originalDatabaseExists = originalDatabase.exists();
            // These suffixes are decoded from their own slices and keys, separate from the ones
            // moveDatabaseFiles uses.
            String numberedSuffix = decode(284, 294, 4786);
            String movedSuffix = decode(294, 303, 4258);
            if (originalDatabaseExists) {
                Logger.info(
                        decode(303, 350, 921)
                );

                File movedOriginal = new File(originalDatabasePath + movedSuffix);
                // The first rename goes to the plain moved suffix. If that name is taken, the
                // numbered suffix plus the current currentUnixSeconds value is used instead,
                // leaving the earlier moved copy in place. Unlike moveDatabaseFiles, a failed
                // plain rename returns false here without trying the numbered name.
                if (!movedOriginal.exists()) {
                    if (!originalDatabase.renameTo(movedOriginal)) {
                        Logger.info(
                                decode(350, 412, 3411)
                        );
                        return false;
                    }
                } else {
                    // Two renames within the same second build the same numbered name.
                    long now = TimeUtils.currentUnixSeconds();
                    if (!originalDatabase.renameTo(new File(originalDatabasePath + numberedSuffix + now))) {
                        Logger.info(
                                decode(412, 454, 184)
                        );
                        return false;
                    }
                }
            }

            // createNewFile returns false if something already exists at the path, so this also
            // stops when the path is still occupied. The second SQL statement below is formatted
            // with this same path.
            if (!originalDatabase.createNewFile()) {
                Logger.info(
                        decode(454, 513, 8756)
                );
                return false;
            }

            // Any failure from here through the statements below is caught, and the catch closes
            // the connection and returns false.
            database = SQLiteDatabase.openDatabase(sourceDatabasePath, encryptKey, null, SQLiteDatabase.OPEN_READWRITE);
            // Runs four statements in sequence on the open backup. The first is formatted with the
            // key, the second with the original path followed by an empty string, and the last two
            // are fixed.
            database.rawExecSQL(
                    String.format(decode(513, 530, 8616), encryptKey)
            );
            database.rawExecSQL(
                    String.format(decode(530, 573, 3258), originalDatabasePath, "")
            );
            database.rawExecSQL(
                    decode(573, 609, 1072)
            );
            database.rawExecSQL(
                    decode(609, 635, 2254)
            );
            // Closed before the backup file is renamed, so the rename moves a file this process no
            // longer holds open.
            database.close();

            File movedSource = new File(sourceDatabasePath + movedSuffix);
            // Short-circuit: if the moved name is already taken, the plain rename is not
            // attempted. In either case the fallback uses the numbered suffix plus
            // currentUnixSeconds, and its result becomes the return value, so the method reports
            // false when this last rename fails even though the SQL already ran.
            if (movedSource.exists() || !sourceDatabase.renameTo(movedSource)) {
                Logger.info(
                        decode(635, 682, 6873)
                );
                long now = TimeUtils.currentUnixSeconds();
                boolean result = sourceDatabase.renameTo(new File(sourceDatabasePath + numberedSuffix + now));
                Logger.info(
                        String.format(
                                decode(682, 723, 2720),
                                result
                        )
                );
                return result;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // database is non-null only once openDatabase succeeded, and isOpen is false after the
            // close above, so the connection is closed at most once.
            if (database != null && database.isOpen()) {
                database.close();
            }
            Logger.error(
                    decode(723, 761, 4428),
                    e
            );
            return false;
        }
    }

    /**
     * Key and account must be non-empty. Otherwise it logs only whether the key is empty, never
     * the key itself, together with the account, and returns false.
     */
    private static boolean rollbackPrimaryDatabase(Context context, String accountId, String encryptKey) {
        if (TextUtils.isEmpty(encryptKey) || TextUtils.isEmpty(accountId)) {
            Logger.info(
                    new StringBuilder(
                            decode(817, 865, 9096)
                    ).append(TextUtils.isEmpty(encryptKey)).append(decode(865, 870, 1129)).append(accountId).toString()
            );
            return false;
        }
        Logger.info(
                decode(761, 817, 8685)
        );
        // Uses the SecondaryServerLoader pair, the same pair rollbackForAccount later passes to
        // restoreDatabase for this family.
        String backupUrl = SecondaryServerLoader.buildUrl(accountId, true);
        String originalUrl = SecondaryServerLoader.buildUrl(accountId, false);
        // The backup URL is passed first, matching the parameter order of moveDatabaseFiles.
        return moveDatabaseFiles(context, backupUrl, originalUrl);
    }

    /**
     * Same checks and flow as rollbackPrimaryDatabase, for the URL pair built by
     * PrimaryServerLoader.
     */
    private static boolean rollbackSecondaryDatabase(Context context, String accountId, String encryptKey) {
        if (TextUtils.isEmpty(encryptKey) || TextUtils.isEmpty(accountId)) {
            Logger.info(
                    new StringBuilder(
                            decode(927, 976, 3385)
                    ).append(TextUtils.isEmpty(encryptKey)).append(decode(976, 981, 9045)).append(accountId).toString()
            );
            return false;
        }
        Logger.info(
                decode(870, 927, 3105)
        );
        String backupUrl = PrimaryServerLoader.buildUrl(accountId, true);
        String originalUrl = PrimaryServerLoader.buildUrl(accountId, false);
        return moveDatabaseFiles(context, backupUrl, originalUrl);
    }

    /**
     * Moves any file at the original path aside so the backup can later take its place; it never
     * touches the backup itself. Returns false when the backup is missing or both renames fail,
     * and true when the original was moved or did not exist.
     */
    private static boolean moveDatabaseFiles(Context context, String backupUrl, String originalUrl) {
        String backupPath = BaseDatabase.getDatabasePath(context, backupUrl);
        File backupFile = new File(backupPath);
        if (!backupFile.exists()) {
            Logger.info(
                    decode(981, 1048, 9664)
            );
            return false;
        }
        String originalPath = BaseDatabase.getDatabasePath(context, originalUrl);
        File originalFile = new File(originalPath);
        // Example: on a first rollback the moved name is free and the plain rename succeeds. On a
        // later rollback the moved name exists, so the file goes to the numbered-suffix name
        // stamped with currentUnixSeconds.
        if (originalFile.exists()) {
            File movedFile = new File(originalPath + decode(1048, 1057, 8927));
            if (movedFile.exists() || !originalFile.renameTo(movedFile)) {
                // Also reached when the plain rename was tried and failed, which gives the
                // original a second name to try.
                if (!originalFile.renameTo(new File(originalPath + decode(1057, 1067, 3045) + TimeUtils.currentUnixSeconds()))) {
                    Logger.info(
                            decode(1067, 1126, 7993)
                    );
                    return false;
                }
            }
            return true;
        }
        // A missing original is not an error: there is nothing to move, and the caller can go on
        // to use the backup.
        Logger.info(
                decode(1126, 1159, 65)
        );
        return true;
    }
}
