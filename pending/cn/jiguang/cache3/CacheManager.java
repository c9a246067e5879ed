/*
 * Keeps JSON report records as encoded files in per-device folders under an app-private cache
 * root, and runs background passes over those files. Callers write records through
 * saveJsonToCache, and scheduleCleanup hands processCache to an executor. That pass walks each
 * subdirectory of the current device folder and runs merge, per-version dedupe, upload and trim,
 * in that order, and then caps the total size. A static concurrent map of marked files is shared
 * by these steps, so files already being sent are skipped until unmarkFile clears them. The cache
 * root is worked out once per process and then reused.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.appinfo.ProcessRouter;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.FileStore;
import cn.jiguang.device.JsonUtils;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 缓存管理
 */
public class CacheManager {

    /**
     * 处理后的缓存文件会有标记
     */
    private static ConcurrentHashMap<File, Boolean> markedFiles = new ConcurrentHashMap<File, Boolean>();
    /**
     * Name suffix for the current process, set once by getCacheRoot; null means it could not be
     * read yet.
     */
    private static String processName;

    /**
     * Absolute path of the cache root, stored after the first successful lookup and returned from
     * then on.
     */
    private static String cacheRoot;
    /**
     * True while processCacheDirs runs; scheduleCleanup reads it to skip a request made during a
     * pass.
     */
    private static final AtomicBoolean running = new AtomicBoolean(
            false);

    /**
     * 新建缓存文件
     *
     * @param mContext Context
     * @param labal    标签
     */
    public static File newCacheFile(Context mContext, String labal) {
        // The path is the device cache folder string followed directly by label, then a separator
        // and a random UUID name, so repeated calls give distinct files; the file itself is not
        // created here.
        return new File(getCacheDir(mContext) + labal + File.separator + UUID.randomUUID().toString());
    }

    /**
     * 保存到文件
     *
     * @param mContext         上下文
     * @param label            标签
     * @param json             数据
     * @param isDoingOnnection 是否在上传中
     */
    public static File saveJsonToCache(Context mContext, String label, JSONObject json, boolean isDoingOnnection) {

        // When isDoingOnnection is true the file is marked before it is written, so upload and
        // dedupe passes skip it until unmarkFile clears it.
        File cacheFile = CacheManager.newCacheFile(mContext, label);
        if (isDoingOnnection) {
            markFile(cacheFile);
        }
        // The content is the JSON text passed through FileStore's encoded writer; the returned
        // File is the same key that markFile and unmarkFile use.
        FileStore.writeEncodedFile(cacheFile, json.toString());
        return cacheFile;
    }

    /**
     * 新建文件过滤器
     */
    public static FileFilter createFileFilter() {
        return new FileFilter() {
            private short[] encodedChars = new short[]{-24373};

            // The filter carries its own one-entry table, so only the range 0 to 1 is valid for
            // this copy.
            private String decodeString(int start, int end, int key) {
                char[] str = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    short content = encodedChars[start + i];
                    str[i] = (char) (content ^ key);
                }
                return new String(str);
            }

            @Override
            public boolean accept(File pathname) {
                // Accepts a path only when its name is not 24 characters long and differs from one
                // fixed single-character name; only the last name segment is checked.
                return pathname.getName().length() != 24
                        && !pathname.getName().equals(decodeString(0, 1, -24325));
            }
        };
    }

    /**
     * 迁移旧的缓存目录
     *
     * @param mContext 上下文
     */
    public static void migrateOldCacheDirs(Context mContext) {
        // Candidates are the entries under the app files directory that pass both the fixed path
        // filter and createFileFilter; a null result skips the loop.
        File[] subFiles = FileStore.listFilesFiltered(mContext.getFilesDir(), new FileStore.PathFilter(false, true, decodeString(0, 18, 9441), 1), createFileFilter());

        String deviceInfo = ActivityHelper.getDeviceInfo(mContext);

        if (subFiles != null) {
            for (File subFile : subFiles) {
                try {
                    // A fixed-name child is removed from each old folder before the move, so it is
                    // not carried into the new location.
                    FileStore.deleteRecursively(new File(subFile, decodeString(18, 24, 6574)));

                    // The folder keeps its name but is nested under a folder named after the
                    // current device info, beside its old place: parent/a becomes
                    // parent/<device>/a.
                    File newFile = new File(subFile.getParent() + File.separator + deviceInfo + File.separator + subFile.getName());

                    if (!newFile.getParentFile().exists()) {
                        newFile.getParentFile().mkdirs();
                    }

                    // The boolean from renameTo is ignored; a folder that fails to move stays
                    // where it was.
                    subFile.renameTo(newFile);
                } catch (Throwable e) {
                    // A failure on one folder is logged and the loop goes on to the next.
                    Logger2.debug(decodeString(26, 40, 7058), decodeString(24, 26, 4289) + e);
                }
            }
        }

    }

    /**
     * 提交缓存文件
     */
    private static void uploadPendingFiles(Context mContext, File directory) {
        // A stored value of zero turns upload off for this pass; any other value lets it go ahead.
        long timeLag = PreferenceHelper.getValue(mContext, PrefValue.longZeroCommitAsync()).longValue();
        String tag = decodeString(40, 53, 9470);
        if (timeLag == 0) {
            Logger2.debug(tag, decodeString(53, 87, 9195));
            return;
        }
        File[] jsonFiles = FileStore.listFilesFiltered(directory, FileStore.PathFilter.FILES_ONLY);
        if (jsonFiles == null || jsonFiles.length == 0) {
            return;
        }
        List<File> pendingFiles = new LinkedList<File>();
        for (File file : jsonFiles) {
            // Files marked by saveJsonToCache or by an earlier upload are still tied to a send and
            // are left out.
            if (!Boolean.TRUE.equals(markedFiles.get(file))) {
                pendingFiles.add(file);
            }
        }
        if (pendingFiles.isEmpty()) {
            return;
        }

        String logFile = getFileLabel(directory);
        Logger2.debug(tag, decodeString(87, 101, 243) + logFile + decodeString(101, 110, 1088) + pendingFiles.size() + decodeString(110, 111, 6673));
        // 按修改时间倒序，最新的在前
        Collections.sort(pendingFiles, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Sorts newest first: if lhs was modified at 100 and rhs at 200, the difference is
                // -100, so 1 is returned and lhs goes after rhs. Returning signs rather than the
                // long difference avoids cutting large gaps with an int cast.
                long lastModified = lhs.lastModified() - rhs.lastModified();
                return lastModified < 0L ? 1 : (lastModified == 0L ? 0 : -1);
            }
        });
        for (File file : pendingFiles) {
            try {
                JSONObject json = ReportCache.readJson(file);
                if (json == null) {
                    // A file that yields no JSON is deleted so later passes don't try it again.
                    FileStore.deleteRecursively(file);
                    continue;
                }
                // Marked before sending, so dedupe and later uploads skip this file while the send
                // is under way; it stays marked until unmarkFile is called.
                markFile(file);
                Set set = ReportCache2.parseSetFromJson(json);
                Logger2.debug(tag, decodeString(111, 132, 3738) + set);
                int fastTime = ReportCache2.sendPayload(mContext, set, json, file, null);
                // A result of -2 ends the whole upload step and leaves the older files for a later
                // pass; any other result moves on to the next file.
                if (fastTime == -2) {
                    return;
                }
            } catch (Throwable e) {
                // An exception on one file is logged and the rest are still tried; if it came
                // after markFile, the file stays marked.
                Logger2.warn(tag, decodeString(132, 141, 4977) + e);
            }
        }
    }

    /**
     * 清除缓存
     *
     * @param mConext Conext
     * @param keeps   可变数组，额外的文件名过滤条件
     */
    public static void clearCacheFiles(Context mConext, String... keeps) {
        FileFilter[] filter;
        int i;
        // With no extra names the array holds only the base filter; otherwise slots 1..n each
        // match one given name exactly, so two names give an array of three.
        if (keeps == null || keeps.length == 0) {
            filter = new FileFilter[1];
        } else {
            filter = new FileFilter[keeps.length + 1];
            for (i = 0; i < keeps.length; i++) {
                filter[i + 1] = FileStore.PathFilter.ofExactName(keeps[i]);
            }
        }
        // Slot 0 is filled after the branch so both cases share the same base filter.
        filter[0] = new FileStore.PathFilter(false, true, decodeString(141, 159, 599), 1);

        // How the filters combine is decided by FileStore.listFilesFiltered; each entry it returns
        // is deleted with all its content.
        File[] subFiles = FileStore.listFilesFiltered(mConext.getFilesDir(), filter);
        if (subFiles != null) {
            File[] toDelete = subFiles;
            i = subFiles.length;
            for (int index = 0; index < i; ++index) {
                File subFile = toDelete[index];
                FileStore.deleteRecursively(subFile);
            }
        }
    }

    /**
     * 取消处理后的文件标志
     */
    public static void unmarkFile(File directory) {
        // Null is ignored, and removing a file that was never marked does nothing.
        if (directory != null) {
            markedFiles.remove(directory);
        }
    }

    /**
     * sdk版本数据
     *
     * @return Set<String>
     */
    private static Set<String> getSdkVersionKeys() {

        // Five fixed keys plus every top-level key that ActionManager writes into an empty object,
        // so keys added there are picked up here too; the HashSet drops duplicates between the two
        // sources.
        Set<String> keys = new HashSet<String>();

        keys.add(decodeString(159, 162, 5152));
        keys.add(decodeString(162, 169, 3355));
        keys.add(decodeString(169, 176, 5468));
        keys.add(decodeString(176, 183, 8906));
        keys.add(decodeString(183, 194, 1130));

        JSONObject sdkWrap = new JSONObject();
        ActionManager.getInstance().wrapSdkVersionInfo(sdkWrap);
        Iterator<String> iterator = sdkWrap.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys;
    }

    /**
     * 处理历史缓存数据
     *
     * @param context Context
     */
    public static void scheduleCleanup(Context context) {
        // Only skips when a pass has already set running; the flag is set inside the worker, not
        // here.
        if (running.get()) {
            Logger2.debug(decodeString(194, 207, 5248), decodeString(207, 232, 7560));
            return;
        }
        // Picks the executor by process: if no service name is found or the current process is not
        // the one named after the package, one named executor is used, otherwise another; the work
        // is the same in both.
        if (TextUtils.isEmpty(ProcessRouter.getServiceName(context)) || !(context.getPackageName().equals(DeviceInfo2.getProcessName(context)))) {
            ExecutorManager.execute(decodeString(271, 282, 7832), new SafeRunnable(decodeString(232, 261, 9756)) {
                @Override
                public void doWork() {
                    CacheManager.processCache(context);
                }
            });
        } else {
            ExecutorManager.execute(decodeString(261, 271, 9478), new SafeRunnable(decodeString(232, 261, 9756)) {
                @Override
                public void doWork() {
                    CacheManager.processCache(context);
                }
            });
        }
    }

    /**
     * 合并缓存文件
     *
     * @param context      Context
     * @param deviceIdDir  设备目录
     */
    private static void mergeCacheFiles(Context context, File deviceIdDir) {
        String tag = decodeString(282, 295, 7342);
        try {
            // Without common info there is nothing to merge with, so the step is skipped.
            JSONObject commonInfo = ReportCache2.buildCommonInfo(context);
            if (JsonUtils.isEmpty(commonInfo)) {
                return;
            }
            // Source files are read from a fixed-name child folder of the device folder, not from
            // the device folder itself.
            File uidDir = new File(deviceIdDir, decodeString(295, 301, 8872));
            File[] subFiles = FileStore.listFilesFiltered(uidDir,
                    FileStore.PathFilter.FILES_ONLY);
            if (subFiles == null || subFiles.length == 0) {
                return;
            }
            String logFile = getFileLabel(deviceIdDir);
            Logger2.debug(tag, decodeString(301, 315, 4031) + logFile + decodeString(315, 323, 4383) + subFiles.length + decodeString(323, 324, 3422));
            // Merged output goes to one fixed-name file directly in the device folder.
            File cacheFile = new File(deviceIdDir, decodeString(324, 327, 2430));
            // Folds the files in list order: current takes in each next record, and when
            // mergeAndSave returns false, next becomes the new current. A null load is skipped, so
            // one unreadable file does not break the chain.
            ReportCache current = ReportCache.loadMerged(subFiles[0], commonInfo);

            for (int i = 1; i < subFiles.length; i++) {
                ReportCache next = ReportCache.loadMerged(subFiles[i],
                        commonInfo);
                if (next != null) {
                    if (current != null) {
                        if (!current.mergeAndSave(next, cacheFile)) {
                            current = next;
                        }
                    } else {
                        current = next;
                    }
                }
            }
            if (current != null) {
                // The final call with null writes whatever current still holds.
                current.mergeAndSave(null, cacheFile);
            }

        } catch (Throwable e) {
            // A failure ends this step for this folder only; dedupe, upload and trim still run.
            Logger2.warn(tag, decodeString(327, 343, 7838) + e);
        }
    }

    /**
     * 标记文件
     */
    private static void markFile(File cacheFile) {
        // Null is ignored; marking a file again keeps a single entry.
        if (cacheFile != null) {
            markedFiles.put(cacheFile, Boolean.TRUE);
        }
    }

    /**
     * 处理缓存
     */
    public static void processCache(Context context) {
        processCacheDirs(context);
    }

    /**
     * 处理缓存目录
     */
    private static void processCacheDir(Context context, File deviceIdDir) {
        String logFile = getFileLabel(deviceIdDir);
        String tag = decodeString(343, 356, 76) + logFile;

        Logger2.debug(decodeString(356, 369, 216), tag);

        // Merge and dedupe run first so upload sees the combined files written into the device
        // folder, and trim runs last so it caps what upload left behind.
        mergeCacheFiles(context, deviceIdDir);
        dedupeCacheFiles(deviceIdDir);
        uploadPendingFiles(context, deviceIdDir);
        trimOversizedFiles(deviceIdDir);
    }

    /**
     * 删除超出总大小限制的较旧文件
     */
    private static void trimOversizedFiles(File deviceIdDir) {
        File[] jsonFiles = FileStore.listFilesFiltered(deviceIdDir, FileStore.PathFilter.FILES_ONLY);
        // Nothing is trimmed when the folder has zero or one file.
        if (jsonFiles != null && jsonFiles.length > 1) {
            List<File> fileList = new LinkedList<File>(Arrays.asList(jsonFiles));
            // 按修改时间倒序，最新的在前
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    long lastModified = lhs.lastModified() - rhs.lastModified();
                    return lastModified < 0L ? 1 : (lastModified == 0L ? 0 : -1);
                }
            });

            // The running total keeps the sizes of deleted files too, so once it passes 1048576
            // bytes (1 MiB) every older file is also deleted. Newest first: 600 KB gives 614400,
            // 500 KB brings it to 1126400 and is deleted, and a 10 KB file after it goes as well.
            // A newest file already over the limit is deleted too.
            int totalSize = 0;
            Iterator<File> it = fileList.iterator();
            while (it.hasNext()) {
                File f = it.next();
                totalSize = (int) ((long) totalSize + f.length());
                if (totalSize > 1048576) {
                    FileStore.deleteRecursively(f);
                    it.remove();
                }
            }

            // A shorter list means files were removed; the log then gives the counts before and
            // after.
            if (fileList.size() < jsonFiles.length) {
                String logFile = getFileLabel(deviceIdDir);
                String tag = decodeString(369, 388, 9911) + logFile + decodeString(388, 389, 3230) + jsonFiles.length + decodeString(389, 393, 293) + fileList.size();
                Logger2.debug(decodeString(393, 406, 6058), tag);
            }
        }
    }

    /**
     * 获取缓存根目录
     */
    private static synchronized String getCacheRoot(Context mContext) {
        // Once a non-empty root is stored it is returned as is; synchronized keeps two threads
        // from working it out at the same time.
        if (!TextUtils.isEmpty(cacheRoot)) {
            return cacheRoot;
        }
        // processName is worked out once. The main process, whose name equals the package, gets an
        // empty suffix, and other processes get their name with a package-based prefix replaced.
        // If the name can't be read it stays null and is tried again on the next call.
        if (processName == null) {
            String currentProcess = DeviceInfo2
                    .getProcessName(mContext);
            if (!TextUtils.isEmpty(currentProcess)) {
                if (currentProcess.equals(mContext.getPackageName())) {
                    processName = "";
                } else {
                    processName = currentProcess.replaceFirst(
                            mContext.getPackageName() + decodeString(406, 407, 7842), decodeString(407, 408, 5686));
                }
            }
        }
        // The folder name is a fixed prefix plus processName, or a fixed name when processName is
        // null.
        File geneDir = FileStore
                .getFileInFilesDir(processName != null ? (decodeString(408, 426, 4492) + processName)
                        : decodeString(426, 444, 6540));
        if (geneDir != null) {
            cacheRoot = geneDir.getAbsolutePath();
            return cacheRoot;
        }
        // If FileStore returns no file, a fallback path string is returned and nothing is stored,
        // so the next call tries again.
        return decodeString(444, 462, 1981) + processName;
    }

    /**
     * 按SDK版本信息合并缓存文件
     *
     * @param deviceIdDir 身份目录
     */
    private static void dedupeCacheFiles(File deviceIdDir) {
        String tag = decodeString(462, 475, 8029);
        try {
            // Reads from a fixed-name child folder of the device folder; marked files there are
            // left out below.
            File uidDir = new File(deviceIdDir, decodeString(475, 478, 6090));
            File[] subFiles = FileStore.listFilesFiltered(uidDir, FileStore.PathFilter.FILES_ONLY);
            if (subFiles == null || subFiles.length == 0) {
                return;
            }
            List<File> candidates = new LinkedList<File>();
            for (File candi : subFiles) {
                if (!Boolean.TRUE.equals(markedFiles.get(candi))) {
                    candidates.add(candi);
                }
            }

            if (candidates.isEmpty()) {
                return;
            }
            String logFile = getFileLabel(deviceIdDir);
            Logger2.debug(tag, decodeString(478, 492, 4892) + logFile + decodeString(492, 497, 1460) + candidates.size() + decodeString(497, 498, 9332));

            Set<String> keys = getSdkVersionKeys();

            // Groups records by the text of their filtered extraJson, so records with the same SDK
            // version values share one holder; a null extraJson becomes the text null and forms
            // its own group.
            Map<String, ReportCache> versionMap = new HashMap<String, ReportCache>();

            // The newest file directly in the device folder seeds the map, so candidates with
            // matching version data are merged into it first.
            File newecFile = FileStore
                    .newestFile(FileStore.listFilesFiltered(deviceIdDir,
                            FileStore.PathFilter.FILES_ONLY));

            ReportCache newest = ReportCache.loadFiltered(newecFile, keys);
            if (newest != null) {
                versionMap.put(String.valueOf(newest.extraJson), newest);
            }

            for (File f : candidates) {
                ReportCache key = ReportCache.loadFiltered(f, keys);
                if (key == null) {
                    continue;
                }
                String versionInfo = String.valueOf(key.extraJson);
                ReportCache prev = versionMap.get(versionInfo);
                if (prev != null) {
                    // If the holder does not take the candidate, the candidate becomes the holder
                    // for that version.
                    if (!prev.mergeAndSave(key, deviceIdDir)) {
                        versionMap.put(versionInfo, key);
                    }
                } else {
                    versionMap.put(versionInfo, key);
                }
            }

            // Each remaining holder is written once with a null argument so its pending content is
            // saved to the device folder.
            for (ReportCache holder : versionMap.values()) {
                holder.mergeAndSave(null, deviceIdDir);
            }
        } catch (Throwable e) {
            // Any failure ends this step for this folder; upload and trim still run.
            Logger2.warn(tag, decodeString(498, 511, 6006) + e);
        }
    }

    /**
     * 获取缓存目录
     */
    private static String getCacheDir(Context mContext) {
        String deviceId = ActivityHelper.getDeviceInfo(mContext);
        // An empty device id falls back to a fixed one-character folder name.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = decodeString(511, 512, 6537);
        }
        // Result is root, separator, device id, with no trailing separator.
        return getCacheRoot(mContext) + File.separator + deviceId;
    }

    /**
     * 获取文件标签
     */
    private static String getFileLabel(File file) {

        try {
            // Gives the last three path parts, so /data/root/dev/file becomes root/dev/file; when
            // a parent is missing the call throws and the absolute path is used instead.
            File deviceIdDir = file.getParentFile();
            File cacheRoot = deviceIdDir.getParentFile();
            return cacheRoot.getName() + File.separator + deviceIdDir.getName() + File.separator + file.getName();
        } catch (Throwable t) {
            return file.getAbsolutePath();
        }
    }

    /**
     * 处理文件
     */
    private static void processCacheDirs(Context context) {
        String tag = decodeString(512, 525, 7644);
        try {
            // running covers the whole pass and is cleared in finally even after an error, so a
            // later scheduleCleanup can start a new pass.
            running.set(true);

            // Each subdirectory of the current device folder is handled as its own unit; files
            // lying directly in that folder are not visited here.
            File[] children = FileStore.listFilesInPath(getCacheDir(context),
                    FileStore.PathFilter.DIRECTORIES_ONLY);

            if (children != null) {
                for (File deviceDir : children) {
                    // Each step catches its own failures; anything that escapes stops the
                    // remaining folders and is logged below.
                    processCacheDir(context, deviceDir);
                }
            } else {
                Logger2.debug(tag, decodeString(525, 546, 1356));
            }

        } catch (Throwable t) {
            Logger2.error(tag, decodeString(546, 567, 5821) + t);
        } finally {
            running.set(false);
        }
    }

    /**
     * 从加密中读取信息
     */
    private static String decodeString(int start, int end, int key) {
        // Builds a string by XOR-ing each table entry in [start, end) with key, one char per
        // entry; end minus start is the length, so start must not exceed end and end must stay
        // within the table.
        char[] str = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            short content = encodedChars[start + i];
            str[i] = (char) (content ^ key);
        }
        return new String(str);
    }

    /**
     * Backing table for decodeString; every range passed there indexes into it and must fit its
     * length.
     */
    private static short[] encodedChars = new short[]{9355, 9361, 9364, 9362, 9353, 9406, 9362, 9365, 9344, 9365, 9406,
            9353, 9352, 9362, 9365, 9358, 9363, 9368, 6592, 6593, 6617, 6620, 6607, 6622, 4260, 4348, 7143, 7138,
            7158, 7155, 7142, 7159, 7120, 7147, 7123, 7138, 7138, 7129, 7159, 7147, 9388, 9371, 9358, 9361, 9356, 9354,
            9398, 9367, 9357, 9354, 9361, 9356, 9351, 9096, 9098, 9093, 9164, 9119, 9163, 9100, 9102, 9119, 9163, 9118,
            9090, 9103, 9159, 9163, 9112, 9088, 9090, 9115, 9163, 9118, 9115, 9095, 9092, 9098, 9103, 9163, 9091, 9090,
            9112, 9119, 9092, 9113, 9106, 131, 129, 156, 144, 150, 128, 128, 211, 128, 131, 146, 144, 150, 206, 1120,
            1064, 1065, 1075, 1076, 1071, 1074, 1081, 1051, 6732, 3816, 3839, 3818, 3829, 3816, 3822, 3770, 3826, 3827,
            3817, 3822, 3829, 3816, 3811, 3770, 3822, 3811, 3818, 3839, 3817, 3751, 4868, 4865, 4893, 4894, 4880, 4885,
            4945, 4884, 4939, 573, 551, 546, 548, 575, 520, 548, 547, 566, 547, 520, 575, 574, 548, 547, 568, 549, 558,
            5205, 5193, 5188, 3450, 3435, 3435, 3396, 3440, 3454, 3426, 5423, 5432, 5431, 5379, 5418, 5433, 5422, 8873,
            8866, 8875, 8868, 8868, 8879, 8870, 1035, 1050, 1050, 1077, 1052, 1039, 1048, 1049, 1027, 1029, 1028, 5330,
            5349, 5360, 5359, 5362, 5364, 5320, 5353, 5363, 5364, 5359, 5362, 5369, 7649, 7675, 7642, 7677, 7654, 7654,
            7649, 7654, 7663, 7588, 7592, 7654, 7655, 7592, 7654, 7661, 7661, 7660, 7592, 7674, 7661, 7672, 7655, 7674,
            7676, 9806, 9849, 9836, 9843, 9838, 9832, 9812, 9845, 9839, 9832, 9843, 9838, 9829, 9791, 9839, 9833, 9854,
            9841, 9845, 9832, 9806, 9849, 9836, 9843, 9838, 9832, 9821, 9840, 9840, 9547, 9543, 9548, 9545, 9556, 9561,
            9554, 9543, 9557, 9549, 7894, 7895, 7882, 7893, 7897, 7892, 7879, 7884, 7897, 7883, 7891, 7420, 7371, 7390,
            7361, 7388, 7386, 7398, 7367, 7389, 7386, 7361, 7388, 7383, 8902, 8903, 8927, 8922, 8905, 8920, 4047, 4045,
            4048, 4060, 4058, 4044, 4044, 3999, 4044, 4047, 4062, 4060, 4058, 3970, 4415, 4465, 4464, 4456, 4461, 4478,
            4463, 4420, 3331, 2314, 2323, 2318, 7918, 7916, 7921, 7933, 7931, 7917, 7917, 7888, 7921, 7913, 7916, 7935,
            7918, 7870, 7931, 7844, 57, 60, 32, 35, 45, 40, 108, 63, 60, 45, 47, 41, 113, 138, 189, 168, 183, 170, 172,
            144, 177, 171, 172, 183, 170, 161, 9923, 9925, 9950, 9946, 9879, 9924, 9927, 9942, 9940, 9938, 9879, 9951,
            9950, 9924, 9923, 9944, 9925, 9934, 9866, 3250, 261, 337, 330, 261, 6136, 6095, 6106, 6085, 6104, 6110,
            6114, 6083, 6105, 6110, 6085, 6104, 6099, 7832, 5737, 4582, 4604, 4601, 4607, 4580, 4563, 4607, 4600, 4589,
            4600, 4563, 4580, 4581, 4607, 4600, 4579, 4606, 4597, 6630, 6652, 6649, 6655, 6628, 6611, 6655, 6648, 6637,
            6648, 6611, 6628, 6629, 6655, 6648, 6627, 6654, 6645, 2007, 1997, 1992, 1998, 2005, 2018, 1998, 1993, 2012,
            1993, 2018, 2005, 2004, 1998, 1993, 2002, 1999, 1988, 7951, 7992, 7981, 7986, 7983, 7977, 7957, 7988, 7982,
            7977, 7986, 7983, 7972, 6078, 6055, 6074, 4972, 4974, 4979, 4991, 4985, 4975, 4975, 4924, 4975, 4972, 4989,
            4991, 4985, 4897, 1428, 1472, 1497, 1476, 1519, 9257, 5894, 5892, 5913, 5909, 5907, 5893, 5893, 5922, 5915,
            5894, 5974, 5907, 5964, 6585, 7566, 7609, 7596, 7603, 7598, 7592, 7572, 7605, 7599, 7592, 7603, 7598, 7589,
            1314, 1315, 1388, 1316, 1317, 1343, 1336, 1315, 1342, 1333, 1376, 1388, 1314, 1315, 1388, 1342, 1321, 1340,
            1315, 1342, 1336, 5839, 5832, 5843, 5789, 5832, 5837, 5841, 5842, 5852, 5849, 5789, 5848, 5829, 5854, 5848,
            5837, 5833, 5844, 5842, 5843, 5760};
}
