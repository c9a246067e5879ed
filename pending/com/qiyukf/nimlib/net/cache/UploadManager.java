/*
 * Manages upload tokens grouped by scene key and runs file uploads that consume them. Tokens for
 * each scene are cached in memory, persisted through PrefStore, and refilled by sending a
 * TokenRequestPacket when ten or fewer usable ones remain; onTokensReceived appends new tokens and
 * starts uploads that were deferred for lack of one. uploadFileToScene checks the scene and file,
 * then either starts the upload at once or parks it under its md5 and asks the server first;
 * onUploadFinished then either reports a returned title as the result or starts the parked
 * uploads. UploadTask.run submits the file through RequestDispatcher with an UploadCallback, which
 * builds the download URL on success and refreshes the scene's tokens on code 403. Shared
 * collections are guarded separately: the token cache by lock, and loadingFlags, waitingUploads
 * and deferredUploads each by their own monitor.
 */
package com.qiyukf.nimlib.net.cache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.config.packet.nos.TokenRequestPacket;
import com.qiyukf.nimlib.config.packet.nos.UploadRequestPacket;
import com.qiyukf.nimlib.config.protocol.service6.TitleTimestampResult;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.log.desensitize.LogDesensitizer;
import com.qiyukf.nimlib.net.cache.address.AddressConfig;
import com.qiyukf.nimlib.net.util.url.UploadConfig;
import com.qiyukf.nimlib.net.cache.model.CacheRecord;
import com.qiyukf.nimlib.net.cache.model.RequestInfo;
import com.qiyukf.nimlib.net.cache.model.ResponseCallback;
import com.qiyukf.nimlib.net.cache.model.UploadResult;
import com.qiyukf.nimlib.net.task.RequestDispatcher;
import com.qiyukf.nimlib.net.task.RequestTask;
import com.qiyukf.nimlib.net.callback.RequestManager2;
import com.qiyukf.nimlib.net.nos.NosUrlConverter;
import com.qiyukf.nimlib.plugin.interact.IChatRoomInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.settings.ServerAddressConfig;
import com.qiyukf.nimlib.util.Md5Util;
import com.qiyukf.nimlib.util.StringUtils2;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.sdk.misc.model.NosConfig;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.util.NIMUtil;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadManager {
    /**
     * Character table read only through the $ helper below; each message is a slice of it XORed
     * with a key.
     */
    private static short[] $ = {5148, 5181, 5153, 5127, 5154, 5182, 5181, 5171, 5174, 5151, 5171, 5180, 5171, 5173, 5175, 5152, 6198, 6177, 6197, 6193, 6177, 6199, 6192, 6244, 6186, 6187, 6199, 6244, 6192, 6187, 6191, 6177, 6186, 6199, 220, 192, 205, 136, 206, 193, 196, 205, 136, 2399, 2321, 2320, 2315, 2399, 2330, 2311, 2326, 2316, 2315, 2316, 2034, 2003, 1999, 2025, 1996, 2000, 2003, 2013, 2008, 2033, 2013, 2002, 2013, 2011, 2009, 1998, 2512, 2508, 2497, 2436, 2559, 8060, 7937, 8018, 8002, 8004, 8015, 8004, 8042, 8004, 8024, 7937, 8012, 8020, 8018, 8021, 7937, 8015, 8014, 8021, 7937, 8015, 8020, 8013, 8013, 7937, 8000, 8015, 8005, 7937, 8000, 8005, 8005, 8004, 8005, 7937, 8021, 8014, 7937, 8047, 8014, 8018, 8053, 8014, 8010, 8004, 8015, 8050, 8002, 8004, 8015, 8004, 8034, 8014, 8015, 8007, 8008, 8006, 7937, 8003, 8004, 8007, 8014, 8019, 8004, 7937, 8020, 8018, 8004, 7937, 8008, 8021, 460, 493, 497, 471, 498, 494, 493, 483, 486, 463, 483, 492, 483, 485, 487, 496};

    /**
     * Returns the characters from index i up to but excluding i2, each XORed with i3, so the
     * result has i2 - i characters; for example $(0, 16, k) yields a 16-character string.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * The single instance is built in the static initializer when this holder class is first
     * loaded, so JVM class initialisation makes creation lazy and happens once.
     */
    public static final class InstanceHolder {
        private static UploadManager sInstance;

        static {
            InstanceHolder.sInstance = new UploadManager();
        }

        public static UploadManager get() {
            return sInstance;
        }
    }

    /**
     * Becomes true only at the end of the constructor, after loadTokenScenes has run.
     */
    private static boolean initialized;
    /**
     * Created on the first getSharedClient call and reused afterwards.
     */
    private static UploadConfig requestHelper;
    /**
     * Configured scenes: key to the value passed as the timeout of token requests and to
     * PrefStore; uploads naming a scene not listed here are rejected.
     */
    private HashMap<String, Long> nosTokenScenes;
    /**
     * Per scene, token records in arrival order; index 0 is the oldest, which is the one taken
     * when there is no interact value.
     */
    private final HashMap<String, ArrayList<CacheRecord>> tokenCache;
    /**
     * Per scene flag that is true while a token request is outstanding; onTokensReceived resets
     * it.
     */
    private final HashMap<String, AtomicBoolean> loadingFlags;
    /**
     * Uploads of files at or above sizeThreshold, keyed by md5, waiting for onUploadFinished.
     */
    private final HashMap<String, ArrayList<UploadTask>> waitingUploads;
    private final Object lock;
    /**
     * Files smaller than this start without asking the server. At 0 no file is smaller, so every
     * unforced upload goes through the md5 request until a result supplies a timestamp.
     */
    private long sizeThreshold;
    private PrefStore tokenStore;
    /**
     * Tasks that found no token when started; they run from onTokensReceived or fail there.
     */
    private final Set<UploadTask> deferredUploads;

    private UploadManager() {
        this.nosTokenScenes = new HashMap<>();
        this.tokenCache = new HashMap<>();
        this.loadingFlags = new HashMap<>();
        this.waitingUploads = new HashMap<>();
        this.lock = new Object();
        this.sizeThreshold = 0L;
        this.tokenStore = new PrefStore();
        this.deferredUploads = new HashSet<>();
        loadTokenScenes();
        initialized = true;
    }

    public static UploadManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Static accessor used by the inner task and callback classes to reach the resume store.
     */
    public static PrefStore getTokenStore(UploadManager uploadManager) {
        return uploadManager.tokenStore;
    }

    /**
     * Drops every cached token of the scene, then requests new ones. With a non-empty
     * interactValue and a registered plugin, the plugin's c() value is passed as the account;
     * otherwise the account is null.
     */
    public static void refreshToken(UploadManager uploadManager, String interactValue, String sceneKey) {
        synchronized (uploadManager.lock) {
            uploadManager.tokenCache.remove(sceneKey);
        }
        if (!TextUtils.isEmpty(interactValue)) {
            IChatRoomInteract interact = PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
            if (interact != null) {
                uploadManager.ensureToken(interact.c(), sceneKey);
                return;
            } else {
                uploadManager.ensureToken(null, sceneKey);
                return;
            }
        }
        uploadManager.ensureToken(null, sceneKey);
    }

    /**
     * Rewrites the whole list for the scene as a JSON array under the scene key; callers hold lock
     * while calling it.
     */
    private void persistTokens(String sceneKey) {
        ArrayList<CacheRecord> tokens = tokenCache.get(sceneKey);
        PrefStore.putValueForId(sceneKey, nosTokenScenes.get(sceneKey), CacheRecord.toJsonArray(tokens));
    }

    /**
     * With an empty account the packet always goes through LoginManager; with an account it goes
     * through LoginManager only when isInteractReady returns false.
     */
    private static void dispatchToNetwork(String account, OutboundPacket packet) {
        if (TextUtils.isEmpty(account)) {
            LoginManager.getInstance().sendPacket(packet);
            return;
        }
        PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
        if (!isInteractReady(account)) {
            LoginManager.getInstance().sendPacket(packet);
        }
    }

    /**
     * Scenes missing from nosTokenScenes are ignored, so no request is sent for them.
     */
    private void ensureToken(String account, String sceneKey) {
        Long timeout = nosTokenScenes.get(sceneKey);
        if (timeout == null) {
            return;
        }
        fetchToken(account, sceneKey, timeout);
    }

    /**
     * The flag for a scene is created on first use; it is set back to false only in
     * onTokensReceived, and clear() drops all flags.
     */
    private void fetchToken(String account, String sceneKey, long timeoutMs) {
        synchronized (loadingFlags) {
            AtomicBoolean flag = loadingFlags.get(sceneKey);
            if (flag == null) {
                flag = new AtomicBoolean(false);
                loadingFlags.put(sceneKey, flag);
            }
            // only one token request per scene at a time
            if (flag.compareAndSet(false, true)) {
                LogFacade.info($(0, 16, 5202), $(16, 34, 6212));
                dispatchToNetwork(account, new TokenRequestPacket(sceneKey, timeoutMs));
            }
        }
    }

    // Requests new tokens while ten or fewer usable ones are cached
    private void refreshIfNeeded(String interactValue, String account, String sceneKey) {
        ArrayList<CacheRecord> tokens = tokenCache.get(sceneKey);
        // Without an interact value every record counts: with 11 cached no request is sent, with
        // 10 one is.
        if (TextUtils.isEmpty(interactValue)) {
            if (tokens == null || tokens.size() <= 10) {
                ensureToken(account, sceneKey);
            }
            return;
        }
        // With an interact value only records whose remark matches count, so 30 cached records
        // with 5 matches still trigger a request.
        int matchingCount = 0;
        if (tokens != null) {
            for (CacheRecord token : tokens) {
                if (TextUtils.equals(token.getRemark(), interactValue)) {
                    matchingCount++;
                }
            }
        }
        if (matchingCount <= 10) {
            ensureToken(account, sceneKey);
        }
    }

    /**
     * Each scene is requested with a null account.
     */
    private void fetchTokens(HashMap<String, Long> scenes) {
        for (Map.Entry<String, Long> entry : scenes.entrySet()) {
            fetchToken(null, entry.getKey(), entry.getValue());
        }
    }

    /**
     * With an interact value, the first cached record whose remark matches is removed and
     * returned. Without one, the oldest record is taken. Both branches write the cache back to
     * PrefStore when a record is taken.
     */
    private CacheRecord takeToken(String account, String sceneKey) {
        synchronized (lock) {
            // The refill check runs before a record is taken, so the count it sees still includes
            // the record about to be removed.
            String interactValue = NimClient.getChatRoomInteractValue(account);
            refreshIfNeeded(interactValue, account, sceneKey);
            ArrayList<CacheRecord> tokens = tokenCache.get(sceneKey);
            CacheRecord result = null;
            if (NIMUtil.isEmpty(tokens)) {
                return null;
            }
            String interactKey = NimClient.getChatRoomInteractValue(account);
            // If no remark matches, null is returned even when other records remain, and the cache
            // is not rewritten.
            if (!TextUtils.isEmpty(interactKey)) {
                Iterator<CacheRecord> iterator = tokens.iterator();
                while (iterator.hasNext()) {
                    CacheRecord record = iterator.next();
                    if (TextUtils.equals(record.getRemark(), interactKey)) {
                        iterator.remove();
                        result = record;
                        persistTokens(sceneKey);
                        break;
                    }
                }
            } else {
                result = tokens.remove(0);
                persistTokens(sceneKey);
            }
            return result;
        }
    }

    /**
     * When a token is available the task runs on the caller's thread; otherwise it is parked in
     * deferredUploads until onTokensReceived handles its scene.
     */
    private void startUpload(UploadTask task) {
        CacheRecord token = takeToken(UploadTask.getAccount(task), UploadTask.getSceneKey(task));
        if (token == null) {
            // no token yet: the task runs once tokens arrive
            synchronized (deferredUploads) {
                deferredUploads.add(task);
            }
            return;
        }
        UploadTask.setToken(task, token);
        task.run();
    }

    /**
     * False for an empty account or when no plugin is registered; otherwise the plugin's a()
     * result.
     */
    private static boolean isInteractReady(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        IChatRoomInteract interact = PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
        if (interact == null) {
            return false;
        }
        return interact.a();
    }

    public static UploadConfig getSharedClient() {
        if (requestHelper == null) {
            requestHelper = new UploadConfig();
        }
        return requestHelper;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * On the first call the scene map is loaded from config and each scene's tokens are restored
     * from PrefStore before the refill check; on later calls only the refill check runs. Here and
     * in takeToken lock is held while fetchToken takes loadingFlags, so the order is lock then
     * loadingFlags.
     */
    private void loadTokenScenes() {
        if (nosTokenScenes.isEmpty()) {
            nosTokenScenes = NimClient.getNosTokenSceneConfig().getNosTokenScene();
            synchronized (lock) {
                for (Map.Entry<String, Long> entry : nosTokenScenes.entrySet()) {
                    String sceneKey = entry.getKey();
                    Long timeout = entry.getValue();
                    ArrayList<CacheRecord> cached = CacheRecord.fromJsonArray(PrefStore.getValueForId(sceneKey, timeout));
                    tokenCache.put(sceneKey, cached);
                    refreshIfNeeded(null, null, sceneKey);
                }
            }
            return;
        }
        synchronized (lock) {
            for (Map.Entry<String, Long> entry : nosTokenScenes.entrySet()) {
                refreshIfNeeded(null, null, entry.getKey());
            }
        }
    }

    /**
     * Takes the path, md5, scene key and force flag from the attachment and uploads with no
     * account.
     */
    public final UploadTask uploadAttachment(FileAttachment attachment, Object extra, UploadListener<Object> callback) {
        return uploadFile(attachment.getPath(), attachment.getMd5(), extra, attachment.getNosTokenSceneKey(), attachment.isForceUpload(), callback);
    }

    public final UploadTask uploadFile(String filePath, String md5, Object extra, String sceneKey, boolean force, UploadListener<Object> callback) {
        return uploadFileToScene(null, filePath, md5, extra, sceneKey, force, callback);
    }

    /**
     * Returns null after reporting code 5 for an empty or unconfigured scene, or code 6 for a
     * missing file; otherwise returns the task so the caller can pass it to cancelUpload.
     */
    public final UploadTask uploadFileToScene(String account, String filePath, String md5, Object extra, String sceneKey, boolean force, UploadListener<Object> callback) {
        if (TextUtils.isEmpty(sceneKey) || !nosTokenScenes.containsKey(sceneKey)) {
            String errorMsg = $(70, 75, 2468) + sceneKey + $(75, 146, 7969);
            if (callback != null) {
                callback.onFailure(extra, 5, errorMsg);
            }
            LogFacade.verbose($(146, 162, 386), errorMsg);
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            String errorMsg = $(34, 43, 168) + filePath + $(43, 54, 2431);
            if (callback != null) {
                callback.onFailure(extra, 6, errorMsg);
            }
            LogFacade.verbose($(54, 70, 1980), errorMsg);
            return null;
        }
        // The md5 is computed here on the calling thread when the caller gave none; it also keys
        // waitingUploads.
        if (TextUtils.isEmpty(md5)) {
            md5 = Md5Util.getFileMd5(filePath);
        }
        UploadTask task = new UploadTask(account, filePath, md5, extra, sceneKey, callback);
        long fileSize = file.length();
        // With sizeThreshold 1000, a 999-byte file starts at once while a 1000-byte one waits for
        // the server; force always starts at once.
        if (fileSize < sizeThreshold || force) {
            startUpload(task);
        } else {
            // files at or above the threshold wait for the server's answer keyed by md5
            synchronized (waitingUploads) {
                // Tasks with the same md5 share one list, but each still sends its own
                // UploadRequestPacket.
                ArrayList<UploadTask> tasks = waitingUploads.get(md5);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    waitingUploads.put(md5, tasks);
                }
                tasks.add(task);
            }
            dispatchToNetwork(account, new UploadRequestPacket(md5, fileSize));
        }
        return task;
    }

    /**
     * Removes every task waiting on this md5. A non-empty title is reported to each task as its
     * URL without uploading; an empty title starts each task normally.
     */
    public final void onUploadFinished(TitleTimestampResult result, String md5) {
        ArrayList<UploadTask> tasks;
        synchronized (waitingUploads) {
            tasks = waitingUploads.remove(md5);
        }
        // Because of this early return, a result whose md5 has no waiting tasks leaves
        // sizeThreshold unchanged.
        if (NIMUtil.isEmpty(tasks)) {
            return;
        }
        String title = result.getTitle();
        if (TextUtils.isEmpty(title)) {
            for (UploadTask task : tasks) {
                startUpload(task);
            }
        } else {
            for (UploadTask task : tasks) {
                if (UploadTask.getCallback(task) != null) {
                    UploadTask.getCallback(task).onSuccess(UploadTask.getExtra(task), title);
                }
            }
        }
        // The new threshold affects only later calls to uploadFileToScene.
        if (result.hasTimestamp()) {
            sizeThreshold = result.getTimestamp();
        }
    }

    /**
     * Looks in waitingUploads, then deferredUploads, and notifies onCanceled only when the task is
     * found there. A running task is cancelled through its request instead, which does nothing if
     * run has not yet submitted one.
     */
    public final void cancelUpload(UploadTask task) {
        synchronized (waitingUploads) {
            for (String key : waitingUploads.keySet()) {
                if (waitingUploads.get(key).remove(task)) {
                    if (UploadTask.getCallback(task) != null) {
                        UploadTask.getCallback(task).onCanceled(UploadTask.getExtra(task));
                    }
                    return;
                }
            }
        }
        synchronized (deferredUploads) {
            if (deferredUploads.remove(task)) {
                if (UploadTask.getCallback(task) != null) {
                    UploadTask.getCallback(task).onCanceled(UploadTask.getExtra(task));
                }
                return;
            }
        }
        task.cancel();
    }

    /**
     * The flag is reset first so a later shortfall can send a new request. An empty answer fails
     * the scene's deferred tasks with code 408 and a null message, but only when the scene's cache
     * is also empty.
     */
    public final void onTokensReceived(String sceneKey, List<CacheRecord> newTokens) {
        AtomicBoolean flag;
        synchronized (loadingFlags) {
            flag = loadingFlags.get(sceneKey);
            if (flag != null) {
                flag.set(false);
            }
        }
        if (newTokens.size() == 0) {
            if (NIMUtil.isEmpty(tokenCache.get(sceneKey)) && deferredUploads.size() != 0) {
                synchronized (deferredUploads) {
                    Iterator<UploadTask> iterator = deferredUploads.iterator();
                    while (iterator.hasNext()) {
                        UploadTask task = iterator.next();
                        if (sceneKey.equals(UploadTask.getSceneKey(task))) {
                            if (UploadTask.getCallback(task) != null) {
                                UploadTask.getCallback(task).onFailure(UploadTask.getExtra(task), 408, null);
                            }
                            iterator.remove();
                        }
                    }
                }
            }
            return;
        }
        // New tokens go to the end of the list and are persisted at once.
        synchronized (lock) {
            ArrayList<CacheRecord> cache = tokenCache.get(sceneKey);
            if (cache == null) {
                cache = new ArrayList<>();
                tokenCache.put(sceneKey, cache);
            }
            cache.addAll(newTokens);
            persistTokens(sceneKey);
        }
        // Here deferredUploads is held while takeToken takes lock and ensureToken takes
        // loadingFlags, giving the order deferredUploads, lock, loadingFlags.
        synchronized (deferredUploads) {
            Iterator<UploadTask> iterator = deferredUploads.iterator();
            while (iterator.hasNext()) {
                UploadTask task = iterator.next();
                if (TextUtils.equals(UploadTask.getSceneKey(task), sceneKey)) {
                    CacheRecord token = takeToken(UploadTask.getAccount(task), UploadTask.getSceneKey(task));
                    UploadTask.setToken(task, token);
                    // A task that still gets no token, for example because no remark matches its
                    // interact value, stays deferred and triggers another request.
                    if (UploadTask.getToken(task) != null) {
                        task.run();
                        iterator.remove();
                    } else {
                        ensureToken(UploadTask.getAccount(task), UploadTask.getSceneKey(task));
                    }
                }
            }
        }
    }

    /**
     * Empties all four collections, shuts down RequestDispatcher and resets sizeThreshold to 0, so
     * unforced uploads again ask the server first. Configured scenes and persisted tokens are left
     * as they are.
     */
    public final void clear() {
        synchronized (deferredUploads) {
            deferredUploads.clear();
        }
        synchronized (lock) {
            tokenCache.clear();
        }
        synchronized (loadingFlags) {
            loadingFlags.clear();
        }
        synchronized (waitingUploads) {
            waitingUploads.clear();
        }
        RequestDispatcher.shutdown();
        sizeThreshold = 0L;
    }

    /**
     * Unchanged scenes are removed from the old map; new or changed ones are collected. With old
     * {a:10, b:20} and new {a:10, b:30, c:5}, a is removed, b and c are collected, b is left in
     * the old map so its cache is dropped, and tokens are requested for b and c while a keeps its
     * cache.
     */
    public final void refreshTokenScenes() {
        synchronized (lock) {
            HashMap<String, Long> newScenes = NimClient.getNosTokenSceneConfig().getNosTokenScene();
            HashMap<String, Long> missingScenes = new HashMap<String, Long>();
            for (Map.Entry<String, Long> entry : newScenes.entrySet()) {
                String sceneKey = entry.getKey();
                Long value = entry.getValue();
                if (value.equals(nosTokenScenes.get(sceneKey))) {
                    nosTokenScenes.remove(sceneKey);
                } else {
                    missingScenes.put(sceneKey, value);
                }
            }
            // scenes left over are no longer configured
            for (String sceneKey : nosTokenScenes.keySet()) {
                tokenCache.remove(sceneKey);
            }
            nosTokenScenes = newScenes;
            fetchTokens(missingScenes);
        }
    }

    /**
     * One upload of one file. It holds the token it will use and, once run, the request that
     * cancel() stops.
     */
    public final class UploadTask implements Runnable {
        private static short[] $ = {-20771, -20800, -20773, -20771, -20792, -20788, -20783, -20777, -20778, -20862, -20840};

        private static String $(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) ($[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        private String account;
        private Object extra;
        private String filePath;
        private String md5;
        private String sceneKey;
        private UploadListener<Object> callback;
        private RequestTask request;
        private CacheRecord token;

        public UploadTask(String account, String filePath, String md5, Object extra, String sceneKey, final UploadListener<Object> callback) {
            this.account = account;
            this.filePath = filePath;
            this.md5 = md5;
            this.extra = extra;
            // Wraps the caller's listener so each method does nothing when that listener was null;
            // the field is therefore never null.
            this.callback = new UploadListener<Object>() {
                @Override
                public final void onCanceled(Object result) {
                    if (callback == null) {
                        return;
                    }
                    callback.onCanceled(result);
                }

                @Override
                public final void onFailure(Object result, int code, String message) {
                    if (callback == null) {
                        return;
                    }
                    callback.onFailure(result, code, message);
                }

                @Override
                public final void onProgress(Object result, long current, long total) {
                    if (callback == null) {
                        return;
                    }
                    callback.onProgress(result, current, total);
                }

                @Override
                public final void onSuccess(Object result, String url) {
                    if (callback == null) {
                        return;
                    }
                    callback.onSuccess(result, url);
                }
            };
            this.sceneKey = sceneKey;
        }

        /**
         * Returns the token it stores, which may be null when takeToken found none.
         */
        public static CacheRecord setToken(UploadTask task, CacheRecord token) {
            task.token = token;
            return token;
        }

        public static String getSceneKey(UploadTask task) {
            return task.sceneKey;
        }

        public static String getAccount(UploadTask task) {
            return task.account;
        }

        public static CacheRecord getToken(UploadTask task) {
            return task.token;
        }

        public static UploadListener getCallback(UploadTask task) {
            return task.callback;
        }

        public static Object getExtra(UploadTask task) {
            return task.extra;
        }

        /**
         * Does nothing until run has submitted a request.
         */
        public final void cancel() {
            if (request != null) {
                request.cancel();
            }
        }

        @Override
        public final void run() {
            // a stored upload context lets an interrupted upload resume with its earlier token
            String tokenValue = getTokenStore(UploadManager.this).getValue(filePath);
            // A stored value and a stored record together make run reuse the earlier token; if
            // only the value is found, the given token is kept.
            if (!TextUtils.isEmpty(tokenValue)) {
                CacheRecord tokenFromStore = getTokenStore(UploadManager.this).getObject(filePath);
                if (tokenFromStore != null) {
                    token = tokenFromStore;
                }
            }
            // The token must be non-null here: startUpload and onTokensReceived run a task only
            // after a non-null token was set.
            RequestInfo requestInfo = new RequestInfo(token.getLabel(), token.getIdent(), token.getSource(), md5);
            // The MIME type stays empty when the path is empty or has no extension, and may be
            // null when Android knows no type for the extension.
            String mimeType = "";
            if (!TextUtils.isEmpty(filePath)) {
                String extension = StringUtils2.getFileExtension(filePath.toLowerCase());
                if (!TextUtils.isEmpty(extension)) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
            requestInfo.setMimeType(mimeType);
            try {
                request = RequestDispatcher.submit(NimClient.getAppContext(), new File(filePath), extra, tokenValue, requestInfo, new UploadCallback(filePath, token, sceneKey, callback));
            } catch (Exception e) {
                if (callback != null) {
                    // Submit errors are reported with code 1000 and a fixed prefix followed by the
                    // exception message.
                    callback.onFailure(extra, 1000, $(0, 11, -20808) + e.getMessage());
                }
            }
        }
    }

    /**
     * Receives RequestDispatcher results for one file, keeping the resume store in step and
     * turning a success into a download URL.
     */
    public final class UploadCallback implements ResponseCallback {
        private static short[] $ = {9626, 9659, 9639, 9601, 9632, 9661, 9656, 4673, 4697, 4693, 4703, 4689, 4628, 4673, 4678, 4696, 4628, 4675, 4701, 4672, 4700, 4628, 4679, 4700, 4699, 4678, 4672, 4628, 4673, 4678, 4696, 4622, 4628, 7865, 4134, 4159, 4136, 4158, 4150, 4152, 4137, 4128, 8275, 8263, 8266, 8258, 8269, 8267, 8284, 8277, 779, 791, 791, 787, 784, 857, 844, 844, 6526, 6498, 6498, 6502, 6444, 6457, 6457, 2544, 2535, 2546, 2542, 2531, 2529, 2535, 2534, 2466, 2544, 2531, 2549, 2466, 2551, 2544, 2542, 2466, 2539, 2545, 2488, 2466};

        private static String $(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) ($[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        private String filePath;
        private CacheRecord token;
        private UploadListener<Object> callback;
        private String sceneKey;

        public UploadCallback(String filePath, CacheRecord token, String sceneKey, UploadListener<Object> callback) {
            this.filePath = filePath;
            this.token = token;
            this.callback = callback;
            this.sceneKey = sceneKey;
        }

        @Override
        public final void onSuccess(UploadResult result) {
            getTokenStore(UploadManager.this).removeValue(filePath);
            getTokenStore(UploadManager.this).removeObject(filePath);
            if (callback != null) {
                Object extra = result.getExtra();
                CacheRecord token = this.token;
                boolean useHttps = UploadConfig.useHttps;
                LogDesensitizationConfig logConfig = NimClient.getSdkOptions().logDesensitizationConfig;
                String customUrl = token.getExtra();
                String url;
                if (!TextUtils.isEmpty(customUrl)) {
                    // Auth params are added whenever there is a custom URL; the second argument is
                    // true when the URL lacks a fixed one-character marker.
                    String signParams = RequestManager2.buildAuthParam(token.getTimestamp(), !customUrl.contains($(7, 8, 4734)));
                    if (!TextUtils.isEmpty(signParams)) {
                        customUrl = customUrl + signParams;
                    }
                    LogFacade.info($(0, 7, 9684), $(8, 33, 4660) + LogDesensitizer.obfuscateIfEnabled(customUrl, logConfig));
                    url = customUrl;
                } else {
                    String source = URLDecoder.decode(token.getSource());
                    String ident = URLDecoder.decode(token.getIdent());
                    NosConfig nosConfig = NimClient.getNosConfig();
                    ServerAddresses serverAddresses = NimClient.getServerAddresses();
                    String separator = $(33, 34, 7830);
                    // The CDN domain is used when server addresses are absent or allow CDN, and
                    // the NOS config is present and valid.
                    if (((serverAddresses == null || serverAddresses.nosCdnEnable) && nosConfig != null && nosConfig.isValid())) {
                        url = nosConfig.getCdnDomain() + separator + source;
                    } else {
                        String urlFormat = ServerAddressConfig.getNosDownloadUrlFormat();
                        // A configured format has its two placeholders replaced by ident and
                        // source; otherwise the download host, ident and source are joined with
                        // the separator.
                        url = NosUrlConverter.isNosUrl(urlFormat) ? urlFormat.replace($(34, 42, 4189), ident).replace($(42, 50, 8232), source) : ServerAddressConfig.getNosDownload() + separator + ident + separator + source;
                    }
                    url = (useHttps ? $(50, 58, 867) : $(58, 65, 6422)) + url;
                    LogFacade.info($(0, 7, 9684), $(65, 86, 2434) + LogDesensitizer.obfuscateIfEnabled(url, logConfig));
                    // Unlike the custom-URL path, auth params are added here only when the token's
                    // timestamp is positive.
                    if (token.getTimestamp() > 0) {
                        String signParams = RequestManager2.buildAuthParam(token.getTimestamp(), !url.contains($(7, 8, 4734)));
                        if (!TextUtils.isEmpty(signParams)) {
                            url = url + signParams;
                        }
                    }
                }
                callback.onSuccess(extra, url);
            }
        }

        @Override
        public final void onFailure(UploadResult result) {
            if (callback != null) {
                callback.onFailure(result.getExtra(), result.getCode(), result.getMessage());
            }
            if (result.getCode() == 403) {
                UploadManager uploadManager = UploadManager.getInstance();
                CacheRecord tokenRecord = token;
                String remark = tokenRecord != null ? tokenRecord.getRemark() : null;
                refreshToken(uploadManager, remark, sceneKey);
                getTokenStore(UploadManager.this).removeValue(filePath);
                getTokenStore(UploadManager.this).removeObject(filePath);
            } else {
                AddressConfig.clearCachedHost(NimClient.getAppContext());
            }
        }

        @Override
        public final void onCanceled(UploadResult result) {
            if (callback != null) {
                callback.onCanceled(result.getExtra());
            }
        }

        @Override
        public final void onTokenReceived(String url) {
            getTokenStore(UploadManager.this).putValue(filePath, url);
            getTokenStore(UploadManager.this).putObject(filePath, token);
        }

        @Override
        public final void onProgress(Object extra, long current, long total) {
            if (callback != null) {
                callback.onProgress(extra, current, total);
            }
        }
    }
}
