/*
 * Opens, serves and closes the two per-account databases, a primary and a secondary loader,
 * through one shared instance. open first runs either the SQLCipher rollback or the migration
 * check. If that step reports work, it resets login, publishes DATA_UPGRADE and returns false
 * without touching either database. Otherwise each database picks one of two URL variants, is
 * restored from a local backup when its file is missing, is constructed, and is then either backed
 * up or started. open and close lock the instance, while the readers copy a field into a local
 * before using it.
 */
package com.qiyukf.nimlib.strings;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.FileUtils;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.database.DatabaseMigrator;
import com.qiyukf.nimlib.database.SqlCipherRollback;

import java.io.File;

public final class DatabaseManager {

    /**
     * Created eagerly, so getInstance always returns this same object and all callers share its
     * two database fields and account.
     */
    private static DatabaseManager INSTANCE = new DatabaseManager();

    /**
     * Null before the first successful open and after close; open replaces it only when it is null
     * or no longer open.
     */
    private PrimaryServerLoader sessionDb;
    private SecondaryServerLoader recentContactsDb;
    /**
     * Set at the start of every open call, even one that returns false, and left unchanged by
     * close.
     */
    private String account;



    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the string from encoded[start, end) by XORing each element with key and casting it to
     * char; the result length is end - start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }
    /**
     * Shared table for every decode call in this class; each call site reads a fixed range with a
     * fixed key.
     */
    private static short[] encoded = {4805, 4803, 4462, 4470, 4468, 4461, 4413, 4479, 4476, 4478, 4470, 4456, 4461, 4391, 4413, 4408, 4462, 4413, 4467, 4466, 4457, 4413, 4462, 4456, 4461, 4461, 4466, 4463, 4457, 4413, 4458, 4476, 4465, 5159, 5183, 5181, 5156, 5236, 5174, 5173, 5175, 5183, 5153, 5156, 5230, 5236, 5233, 5159, 5236, 5181, 5159, 5236, 5178, 5179, 5152, 5236, 5169, 5164, 5181, 5159, 5152, 3879, 3903, 3901, 3876, 3956, 3894, 3893, 3895, 3903, 3873, 3876, 3950, 3956, 3953, 3879, 3956, 3890, 3901, 3896, 3889, 3879, 3901, 3886, 3889, 3956, 3953, 3879, 3956, 3893, 3874, 3893, 3901, 3896, 3893, 3894, 3896, 3889, 3862, 3885, 3872, 3889, 3879, 3956, 3953, 3879, 6089, 6090, 6088, 6080, 6110, 6107, 6027, 6095, 6090, 6111, 6090, 6089, 6090, 6104, 6094, 6033, 6027, 6030, 6104, 6027, 6094, 6105, 6105, 6084, 6105, 4651, 4653, 204, 207, 205, 197, 219, 222, 142, 195, 207, 199, 192, 142, 202, 207, 218, 207, 204, 207, 221, 203, 142, 221, 218, 207, 220, 218, 203, 202, 148, 4778, 4780, 9601, 9630, 9611, 9600, 9678, 9603, 9615, 9607, 9600, 9678, 9610, 9615, 9626, 9615, 9612, 9615, 9629, 9611, 9678, 9611, 9628, 9628, 9601, 9628, 3019, 3034, 3021, 3017, 3036, 3021, 2984, 3009, 3014, 3020, 3021, 3024, 2984, 3009, 3022, 2984, 3014, 3015, 3036, 2984, 3021, 3024, 3009, 3035, 3036, 3035, 2984, 3044, 3067, 3068, 3045, 3067, 3055, 3031, 3068, 3041, 3045, 3053, 3031, 3041, 3046, 3052, 3053, 3056, 2984, 3047, 3046, 2984, 3044, 3067, 3068, 3045, 3067, 3055, 2976, 3068, 3041, 3045, 3053, 2977, 914, 900, 921, 902, 1014, 927, 920, 914, 915, 910, 1014, 927, 912, 1014, 915, 910, 927, 901, 898, 901, 1014, 954, 933, 930, 955, 933, 945, 905, 930, 959, 955, 947, 905, 959, 952, 946, 947, 942, 4368, 4374, 5670, 5669, 5671, 5679, 5681, 5684, 5732, 5673, 5687, 5667, 5732, 5664, 5669, 5680, 5669, 5670, 5669, 5687, 5665, 5732, 5687, 5680, 5669, 5686, 5680, 5665, 5664, 5758, 1842, 1844, 9635, 9660, 9641, 9634, 9708, 9633, 9663, 9643, 9708, 9640, 9645, 9656, 9645, 9646, 9645, 9663, 9641, 9708, 9641, 9662, 9662, 9635, 9662, 2544, 2514, 2512, 2523, 2518, 2451, 2522, 2496, 2451, 2525, 2524, 2503, 2451, 2497, 2518, 2514, 2519, 2506, 2461, 2451, 2531, 2527, 2518, 2514, 2496, 2518, 2451, 2527, 2524, 2516, 2522, 2525, 2451, 2517, 2522, 2497, 2496, 2503, 2450, 5878, 5832, 5852, 5887, 5850, 5839, 5850, 5849, 5850, 5832, 5854, 5787, 5842, 5832, 5787, 5845, 5844, 5839, 5787, 5844, 5835, 5854, 5845, 5854, 5855, 5781, 5787, 5867, 5847, 5854, 5850, 5832, 5854, 5787, 5847, 5844, 5852, 5842, 5845, 5787, 5853, 5842, 5833, 5832, 5839, 5786};



    public boolean open(Context context, String account) {
        synchronized (this) {
            this.account = account;
            // The same passphrase goes to the rollback or migration check, the file selection and
            // both loader constructors.
            String passphrase = NimClient.getSdkOptions().databaseEncryptKey;

            // The option chooses which check runs: with rollback enabled the migration check is
            // skipped, and the reverse.
            if (NimClient.getSdkOptions().rollbackSQLCipher) {
                // A true result ends open early: login state is reset and DATA_UPGRADE is set and
                // broadcast, so callers see false and an upgrade status instead of open databases.
                if (SqlCipherRollback.tryRollback(NimClient.getAppContext(), account, passphrase)) {
                    LoginManager.getInstance().reset();
                    SdkState.setStatus(StatusCode.DATA_UPGRADE);
                    ServiceNotifier.notifyStatusChanged(StatusCode.DATA_UPGRADE);
                    return false;
                }
            } else if (DatabaseMigrator.needsMigration(NimClient.getAppContext(), account, passphrase)) {
                LoginManager.getInstance().reset();
                SdkState.setStatus(StatusCode.DATA_UPGRADE);
                ServiceNotifier.notifyStatusChanged(StatusCode.DATA_UPGRADE);
                return false;
            }

            // Each database has its own try block, so a failure on the primary is logged and the
            // secondary is still attempted; isReady then reports the failure.
            try {
                // An already open handle is kept, so repeated open calls do not reopen it.
                if (sessionDb == null || !sessionDb.isOpen()) {
                    // The chosen variant (false or true) is reused for the path, the restore, the
                    // constructor and the backup, so all four refer to the same file name.
                    boolean hasFreshData = DatabaseMigrator.isDatabaseSelected(
                            PrimaryServerLoader.buildUrl(account, false),
                            PrimaryServerLoader.buildUrl(account, true),
                            passphrase);
                    String dbUrl = PrimaryServerLoader.buildUrl(account, hasFreshData);
                    String dbPath = BaseDatabase.getDatabasePath(context, dbUrl);
                    // A backup restore is tried only when no database file exists yet; an existing
                    // file is never overwritten here.
                    if (!FileUtils.fileExists(dbPath)) {
                        LocalBackupRestorer.restoreIfPresent(context, dbUrl);
                    }
                    sessionDb = new PrimaryServerLoader(context, account, passphrase, hasFreshData);
                    // With backup enabled the loader is prepared and handed to backupDatabase, and
                    // start is not called in that branch.
                    if (sessionDb.isOpen() && sessionDb.canRestore()) {
                        if (NimClient.getSdkOptions().enableDatabaseBackup) {
                            sessionDb.prepareBackup();
                            boolean ok = backupDatabase(context, PrimaryServerLoader.buildUrl(account, hasFreshData), sessionDb);
                            LogFacade.info(decode(131, 133, 4687), decode(133, 162, 174) + ok);
                        } else {
                            sessionDb.start();
                        }
                    }
                }
            } catch (Throwable t) {
                LogFacade.debugWithCause(decode(162, 164, 4814), decode(164, 188, 9710), t);
            }

            try {
                if (recentContactsDb == null || !recentContactsDb.isOpen()) {
                    boolean hasFreshData = DatabaseMigrator.isDatabaseSelected(
                            SecondaryServerLoader.buildUrl(account, false),
                            SecondaryServerLoader.buildUrl(account, true),
                            passphrase);
                    String dbUrl = SecondaryServerLoader.buildUrl(account, hasFreshData);
                    String dbPath = BaseDatabase.getDatabasePath(context, dbUrl);
                    if (!FileUtils.fileExists(dbPath)) {
                        LocalBackupRestorer.restoreIfPresent(context, dbUrl);
                    }
                    recentContactsDb = new SecondaryServerLoader(context, account, passphrase, hasFreshData);
                    // One of two SQL statements runs on each fresh open, depending on the time
                    // index option, and only when the handle is open.
                    if (isRecentContactsReady()) {
                        if (NimClient.getSdkOptions().enableRecentContactsTimeIndex) {
                            recentContactsDb.execSql(decode(188, 248, 2952));
                        } else {
                            recentContactsDb.execSql(decode(248, 286, 982));
                        }
                    }
                    if (isRecentContactsReady() && recentContactsDb.canRestore()) {
                        if (NimClient.getSdkOptions().enableDatabaseBackup) {
                            recentContactsDb.prepareBackup();
                            boolean ok = backupDatabase(context, SecondaryServerLoader.buildUrl(account, hasFreshData), recentContactsDb);
                            LogFacade.info(decode(286, 288, 4468), decode(288, 316, 5700) + ok);
                        } else {
                            recentContactsDb.start();
                        }
                    }
                }
            } catch (Throwable t) {
                LogFacade.debugWithCause(decode(316, 318, 1878), decode(318, 341, 9676), t);
            }

            // True only when both handles are non-null and open.
            return isReady();
        }
    }

    /**
     * Checks three preconditions in order, each logging and returning false: the callback can
     * restore, the database file exists, and free space is sufficient. Only then does it return
     * the result of restoreAsync, with any throwable turned into false.
     */
    private static boolean backupDatabase(Context context, String dbName, RestoreCallback callback) {
        if (!callback.canRestore()) {
            LogFacade.info(decode(0, 2, 4769), String.format(decode(2, 33, 4381), dbName));
            return false;
        }

        String dbPath = BaseDatabase.getDatabasePath(context, dbName);
        if (!FileUtils.fileExists(dbPath)) {
            LogFacade.info(decode(0, 2, 4769), String.format(decode(33, 61, 5204), dbName));
            return false;
        }

        // require at least twice the database file size of free space
        long fileSize = new File(dbPath).length();
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long availableBytes = stat.getAvailableBytes();
        // The shift doubles the size: for a 40 MB file, 80 MB must be available, so 70 MB free
        // fails the check.
        if (availableBytes < (fileSize << 1)) {
            LogFacade.info(decode(0, 2, 4769), String.format(decode(61, 106, 3924), dbName, fileSize, availableBytes));
            return false;
        }

        try {
            return LocalBackupRestorer.restoreAsync(context, dbName, callback);
        } catch (Throwable t) {
            LogFacade.debugWithCause(decode(0, 2, 4769), String.format(decode(106, 131, 6059), dbName), t);
            return false;
        }
    }

    /**
     * Copies each field into a local first, so a concurrent close that nulls a field cannot slip
     * in between the null check and isOpen; this read is not synchronized.
     */
    public boolean isReady() {
        PrimaryServerLoader session = sessionDb;
        SecondaryServerLoader recent = recentContactsDb;
        return session != null && session.isOpen() && recent != null && recent.isOpen();
    }

    public boolean isRecentContactsReady() {
        SecondaryServerLoader recent = recentContactsDb;
        return recent != null && recent.isOpen();
    }

    /**
     * After this call both getters throw until open succeeds again.
     */
    public void close() {
        synchronized (this) {
            if (sessionDb != null) {
                sessionDb.close();
                sessionDb = null;
            }
            if (recentContactsDb != null) {
                recentContactsDb.close();
                recentContactsDb = null;
            }
        }
    }

    /**
     * Checks only for null, so a handle that exists but is closed is still returned.
     */
    public PrimaryServerLoader getSessionDb() {
        PrimaryServerLoader session = sessionDb;
        if (session == null) {
            throw new IllegalStateException(decode(341, 380, 2483));
        }
        return session;
    }

    public SecondaryServerLoader getRecentContactsDb() {
        SecondaryServerLoader recent = recentContactsDb;
        if (recent == null) {
            throw new IllegalStateException(decode(380, 426, 5819));
        }
        return recent;
    }

    /**
     * Account from the latest open call, or null if open has never run.
     */
    public String getAccount() {
        return account;
    }
}
