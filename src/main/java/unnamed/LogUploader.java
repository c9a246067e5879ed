/*
 * Buffers log entries in a local database and uploads them in batches through two Rx pipelines
 * built in the constructor. saveLogEntry pushes an entity into logInfoSubject. The entity pipeline
 * inserts it and, when the new row id is a multiple of 30, reads the first stored logs and hands
 * them to handleLogBatch, which calls uploadLogs only if the uploading flag was clear. uploadLogs
 * puts the batch on requestSubject as a LogInfoRequest. The request pipeline posts it, deletes the
 * sent rows, and goes on uploading while exactly 30 rows are still pending, otherwise clearing the
 * flag. reportTerminalInfo is a separate one-off report of device details.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.LogInfoEntity;
import ru.lanrivo.common.entity.LogInfoRequest;
import ru.lanrivo.common.entity.login.ConnectInfoRequestBean;
import ru.lanrivo.common.entity.login.TerminalInfoRequestBean;
import ru.lanrivo.http.BaseResponse;

public class LogUploader extends ApiRequester {
    private static short[] $ = {6122, 6122, 6122, 6122, 6078, 6110, 6110, 6078, 6135, 6135, 6067, 6107, 6107, 6057, 6142, 6142, 6057, 6112, 6112, 4449, 4460, 4471, 4478, 22721, 30590, -20481, 28207, 1282, 1293, 1287, 1297, 1292, 1290, 1287, 5896, 5896, 5896, 5896, 5980, 5948, 5948, 5980, 5909, 5909, 5969, 5945, 5945, 5963, 5916, 5916, 5963, 5890, 5890, 3860, 9004, 9005, 9022, 8993, 9003, 9005, 2528, 2535, 2543, 2534, 174, 179, 183, 191, 6728, 6721, 6738, 6721, 6728, 7829, 7835, 7826, 4089, 4068, 4064, 4072};
    /**
     * Holds both pipeline subscriptions so release() can stop them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stops uploads from overlapping. handleLogBatch sets it with compareAndSet. It is cleared
     * when persistLogs finds no full batch left, or when the request pipeline sees an error.
     */
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Entities pushed by saveLogEntry. The entity pipeline in setupSubscriptions consumes them one
     * at a time.
     */
    public final Subject<LogInfoEntity> logInfoSubject = RxSetup.create();
    /**
     * Requests pushed by uploadLogs. toSerialized keeps onNext calls from different threads from
     * overlapping.
     */
    public final Subject<LogInfoRequest> requestSubject = RxSetup.<LogInfoRequest>create().toSerialized();
    public final UserApi reportApi = ApiClient.getInstance().createService(UserApi.class);

    /**
     * Holder idiom. INSTANCE is built the first time this nested class is used, which runs the
     * constructor and so wires the pipelines exactly once.
     */
    public static class InstanceHolder {
        public static final LogUploader INSTANCE = new LogUploader();

        public static LogUploader getInstance() {
            return INSTANCE;
        }
    }

    // XOR-decodes a slice of the encoded table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public LogUploader() {
        // Both pipelines are subscribed before the constructor returns, so any entity or request
        // pushed afterwards is processed.
        setupSubscriptions();
    }

    /**
     * Used as the entity pipeline's error consumer. It does nothing with the error.
     */
    public static void ignoreError(Throwable error) throws Exception {
    }

    public static Pair<LogInfoRequest, BaseResponse<Object, Object>> pairRequest(LogInfoRequest logInfoRequest, BaseResponse baseResponse) throws Exception {
        return new Pair(logInfoRequest, baseResponse);
    }

    private ObservableSource2<Pair<LogInfoRequest, BaseResponse<Object, Object>>> uploadRequest(LogInfoRequest logInfoRequest) throws Exception {
        // Pairs the request with its response, so persistLogs can still see which entities were
        // sent.
        return this.reportApi.uploadTerminalConnectInfo(logInfoRequest.getRequestBody()).map(response -> pairRequest(logInfoRequest, response));
    }

    public static Pair pairWithList(Long rowId, List list) throws Exception {
        return new Pair(rowId, list);
    }

    // Every 30th stored entry triggers loading a batch for upload.
    public static SingleSource2<Pair> loadLogBatch(Long rowId) throws Exception {
        // For example, row ids 30, 60 and 90 load the first stored logs. Row id 31 yields an empty
        // list, which handleLogBatch ignores.
        if (rowId.longValue() % 30 == 0) {
            return AppDatabase.getInstance().logInfoDao().getFirstLogs().subscribeOn(AppSchedulers.io()).map(list -> pairWithList(rowId, list));
        }
        return Single2.just(new Pair(rowId, Collections.emptyList()));
    }

    public static SingleSource2<Pair> saveLog(LogInfoEntity logInfoEntity) throws Exception {
        // The insert runs on the io scheduler. The row id it returns decides, through
        // loadLogBatch, whether a batch read follows.
        return AppDatabase.getInstance().logInfoDao().insert(logInfoEntity).subscribeOn(AppSchedulers.io()).flatMap(rowId -> loadLogBatch(rowId));
    }

    public static final LogUploader getInstance() {
        return InstanceHolder.getInstance();
    }

    private void handleLogBatch(Pair pair) throws Exception {
        ((Long) pair.first).longValue();
        List<LogInfoEntity> list = (List) pair.second;
        // compareAndSet lets only one batch start while an upload is in flight. A batch that loses
        // is dropped here, but its rows stay in the database because nothing deletes them.
        if (!list.isEmpty() && this.uploading.compareAndSet(false, true)) {
            uploadLogs(list);
        }
    }

    private void persistLogs(Pair pair) throws Exception {
        // The rows just sent are deleted before the pending rows are read again, so the new read
        // does not include them.
        List<LogInfoEntity> logInfoList = ((LogInfoRequest) pair.first).getLogInfoList();
        if (!logInfoList.isEmpty()) {
            AppDatabase.getInstance().logInfoDao().deleteLogs(logInfoList);
        }
        List<LogInfoEntity> pending = AppDatabase.getInstance().logInfoDao().getLogsSync();
        // If exactly 30 rows remain, another upload starts and uploading stays set. Any other
        // count, fewer or more, ends the cycle and clears the flag.
        if (pending.size() == 30) {
            uploadLogs(pending);
        } else {
            this.uploading.set(false);
        }
    }

    public void release() {
        // After clear() disposes both subscriptions, entries pushed by saveLogEntry are no longer
        // stored or uploaded, because nothing subscribes the pipelines again.
        CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.clear();
        }
    }

    public void logSync(String log, boolean isUploadBsData) {
        // Locking on the instance means only one caller at a time pushes into logInfoSubject.
        synchronized (this) {
            saveLogEntry(log);
        }
    }

    public void uploadLogs(List<LogInfoEntity> list) {
        // Each entity becomes a one-entry map from its timestamp, as text, to its log text. The
        // maps are queued in list order, and the whole queue is serialized to JSON as the connInfo
        // field.
        Queue<Map> queue = new LinkedList<>();
        for (LogInfoEntity logInfoEntity : list) {
            Map linkedHashMap = new LinkedHashMap();
            linkedHashMap.put(String.valueOf(logInfoEntity.getTimestamp()), logInfoEntity.getLogInfo());
            queue.offer(linkedHashMap);
        }
        // This ApiRequester only builds the JSON body. The actual sending happens later, in the
        // request pipeline.
        ApiRequester apiRequester = new ApiRequester();
        ConnectInfoRequestBean connectInfoRequestBean = new ConnectInfoRequestBean();
        connectInfoRequestBean.setConnInfo(GsonUtils2.toJson(queue));
        connectInfoRequestBean.setModule(DeviceUtils.getModel());
        connectInfoRequestBean.setReportTime(TimeFormatter.formatMillis(System.currentTimeMillis(), $(0, 19, 6035)));
        // The entity list travels with the body, so persistLogs can delete exactly these rows
        // after the reply comes back.
        this.requestSubject.onNext(new LogInfoRequest(list, apiRequester.createJsonBody(connectInfoRequestBean)));
    }

    /**
     * Gathers app and device details into a TerminalInfoRequestBean and posts them once through
     * request(). All three callbacks are empty, so the result is not acted on.
     */
    public void reportTerminalInfo() {
        TerminalInfoRequestBean terminalInfoRequestBean = new TerminalInfoRequestBean();
        terminalInfoRequestBean.setAppCode($(19, 23, 4390));
        terminalInfoRequestBean.setAppName($(23, 27, 8324));
        terminalInfoRequestBean.setAppVersion(AppUtils.getAppVersionName());
        terminalInfoRequestBean.setLanguage(AppState.getLanguage());
        terminalInfoRequestBean.setManuFact(DeviceUtils.getManufacturer());
        terminalInfoRequestBean.setMdType($(27, 34, 1379));
        terminalInfoRequestBean.setModule(DeviceUtils.getModel());
        terminalInfoRequestBean.setReportTime(TimeFormatter.formatMillis(System.currentTimeMillis(), $(34, 53, 6001)));
        terminalInfoRequestBean.setSwVersion(DeviceUtils.getSDKVersionName());
        terminalInfoRequestBean.setBrand(Build.BRAND);
        // Every ABI is followed by a comma, the last one included, so two ABIs give "a,b,". If
        // isNotEmpty fails, coreArch is left unset.
        String[] abis = DeviceUtils.getABIs();
        if (NullEmptyUtils.isNotEmpty(abis)) {
            StringBuilder sb = new StringBuilder();
            for (String abi : abis) {
                sb.append(abi);
                sb.append(',');
            }
            terminalInfoRequestBean.setCoreArch(sb.toString());
        }
        // Screen size is the width and the height joined by a one-character separator from the
        // table.
        terminalInfoRequestBean.setDisMetric(ScreenUtils.getScreenWidth() + $(53, 54, 3902) + ScreenUtils.getScreenHeight());
        terminalInfoRequestBean.setProduct(Build.PRODUCT);
        terminalInfoRequestBean.setSdkVersion(String.valueOf(DeviceUtils.getSDKVersionCode()));
        String str = Build.VERSION.INCREMENTAL;
        terminalInfoRequestBean.setSwRomVersion(str);
        request(ApiClient.getInstance().createService(UserApi.class).uploadTerminalInfo(createJsonBody(terminalInfoRequestBean)), false, new ResultCallback2<Object, Object>() {
            @Override
            public void onFailure(int code, String message, Object errorData) {
            }

            @Override
            public void onSuccess(Object data, String msg) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Builds a JSON log record. The device key is added only when isNotEmpty accepts device, and
     * the timestamp and level are stored as strings. If a JSONException occurs, the keys already
     * put are kept and the rest are skipped.
     */
    public String buildLogJson(String device, String info, int level) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NullEmptyUtils.isNotEmpty(device)) {
                jsonObject.put($(54, 60, 9032), device);
            }
            jsonObject.put($(60, 64, 2441), info);
            jsonObject.put($(64, 68, 218), String.valueOf(System.currentTimeMillis()));
            jsonObject.put($(68, 73, 6692), String.valueOf(level));
        } catch (JSONException unused) {
        }
        return jsonObject.toString();
    }

    public void saveLogEntry(String log) {
        long timestamp;
        // The timestamp is parsed from the log's own JSON only when the text passes isNotEmpty,
        // contains both marker substrings, and parses as JSON. In every other case, malformed JSON
        // included, the current time is used.
        if (!NullEmptyUtils.isNotEmpty(log) || !log.contains($(73, 76, 7895))) {
            timestamp = System.currentTimeMillis();
        } else if (log.contains($(76, 80, 3981))) {
            try {
                timestamp = Long.parseLong(new JSONObject(log).getString($(76, 80, 3981)));
            } catch (Exception unused) {
                timestamp = System.currentTimeMillis();
            }
        } else {
            timestamp = System.currentTimeMillis();
        }
        LogInfoEntity logInfoEntity = new LogInfoEntity();
        logInfoEntity.setTimestamp(timestamp);
        logInfoEntity.setLogInfo(log);
        logInfoEntity.setAppVersionCode(AppUtils.getAppVersionCode());
        // This line only pushes the entity. Storing it and checking for a batch happen later, in
        // the entity pipeline.
        this.logInfoSubject.onNext(logInfoEntity);
    }

    public final void setupSubscriptions() {
        // concatMap sends one upload at a time, in the order requests arrive. doOnError clears
        // uploading, and retry() subscribes to requestSubject again, so later requests are still
        // handled after a failed one. The rows of a failed request stay in the database.
        Disposable3 requestDisposable = this.requestSubject.concatMap(request -> uploadRequest(request)).doOnNext(pair -> persistLogs(pair)).doOnError(error -> this.uploading.set(false)).retry().subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread()).subscribe(new Consumer2<Pair<LogInfoRequest, BaseResponse<Object, Object>>>() {
            private static short[] $ = {27108, 21462, 16907, 17185, 28177, 24222};

            // XOR-decodes a slice of the encoded table.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void accept(Pair<LogInfoRequest, BaseResponse<Object, Object>> pair) throws Exception {
                // Logs how many entities the uploaded batch held, under a fixed tag.
                Object[] args = {pair.first.getLogInfoList().size()};
                com.blankj.utilcode.util.LogUtils.dTag($(0, 6, 3073), args);
            }
        }, new Consumer2<Throwable>() {
            private static short[] $ = {32187, 18313, 22100, 22398, 16751, -27269};

            // XOR-decodes a slice of the encoded table.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Logs the error message under a fixed tag.
                Object[] args = {throwable.getMessage()};
                com.blankj.utilcode.util.LogUtils.dTag($(0, 6, 6238), args);
            }
        });
        // concatMapSingle stores entities one at a time in the order they were pushed, so row ids
        // and batch checks follow that order. Batch results are handled on the main thread.
        Disposable3 entityDisposable = this.logInfoSubject.concatMapSingle(entity -> saveLog(entity)).observeOn(AppSchedulers.mainThread()).subscribe(pair -> handleLogBatch(pair), error -> ignoreError(error));
        this.disposables.add(entityDisposable);
        this.disposables.add(requestDisposable);
    }
}
