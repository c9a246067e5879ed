/*
 * Uploads one local file to one of a list of servers in chunks, and can resume an earlier upload.
 * execute() is the entry point. If an upload id is set, it probes for the resume offset through
 * requestServers, requestWithRetry and sendHttpRequest. It then checks the offset and sends the
 * file through uploadChunks, sendDataWithRetry and sendData. Every outcome goes to the listener
 * through dispatchResult. cancel() may run on another thread: the volatile flags and the two
 * live-connection fields let it abort an open request and stop every loop. setListener must be
 * called before execute or cancel, since the listener is used without a null check.
 */
package com.qiyukf.nimlib.net.cache.address;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.HttpUtils2;
import com.qiyukf.nimlib.net.cache.UploadManager;
import com.qiyukf.nimlib.net.util.url.UploadConfig;
import com.qiyukf.nimlib.net.util.url.UrlFormatter;
import com.qiyukf.nimlib.net.storage.upload.exception.UploadException;
import com.qiyukf.nimlib.net.cache.model.HttpResult;
import com.qiyukf.nimlib.net.cache.model.RequestInfo;
import com.qiyukf.nimlib.net.cache.model.ResponseCallback;
import com.qiyukf.nimlib.net.cache.model.UploadResult;
import com.qiyukf.nimlib.net.util.file.FileCacheHelper;
import com.qiyukf.nimlib.net.util.file.RandomAccessReader;
import com.qiyukf.nimlib.settings.ServerAddressConfig;
import com.qiyukf.nimlib.util.FileHashUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 文件上传任务类
 */
public class UploadTask {

    private static final String TAG = FileCacheHelper.buildTag(UploadTask.class);

    /**
     * Only read when it is appended to a log message in sendDataWithRetry.
     */
    public Context context;

    // 回调
    private ResponseCallback listener;
    // 有用的请求信息
    public File file;
    /**
     * Sent as a request header on every probe request and every chunk request.
     */
    public String appKey;
    public Object requestTag;
    /**
     * serverAddress and uploadPath are passed into URL building for both the probe requests and
     * the chunk requests.
     */
    public String serverAddress;
    public String uploadPath;
    /**
     * Byte position where the next chunk starts. execute sets it from the probe reply.
     * uploadChunks gets a copy as a parameter and advances only that copy, so this field keeps the
     * resume offset.
     */
    public long offset;
    /**
     * Null or empty means a fresh upload. uploadChunks replaces it with each new id the server
     * returns, so the final result carries the latest id.
     */
    public String uploadId;
    /**
     * execute writes the computed MD5 back here, and sendData reads its content type, MD5 and
     * metadata for every chunk's headers. execute dereferences it, so it must not be null there.
     */
    public RequestInfo requestParams;

    /**
     * canceled is checked between requests by every loop. started makes sure only one of cancel
     * and execute dispatches the early cancel result.
     */
    public volatile boolean canceled = false;
    public volatile boolean started = false;
    /**
     * Each field holds the connection that is currently open, or null. The send methods clear it
     * in their finally blocks, so cancel only disconnects a request still in flight.
     */
    public volatile HttpURLConnection requestConnection;
    public volatile HttpURLConnection uploadConnection;

    /**
     * Stores the arguments only. offset starts at 0, so an upload without a usable id begins at
     * the first byte.
     */
    public UploadTask(Context context, String appKey, String serverAddress, String uploadPath,
                      File file, Object requestTag, String uploadId, RequestInfo requestInfo) {
        this.context = context;
        this.appKey = appKey;
        this.serverAddress = serverAddress;
        this.uploadPath = uploadPath;
        this.file = file;
        this.requestTag = requestTag;
        this.uploadId = uploadId;
        this.requestParams = requestInfo;
    }

    public final void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    // 取消当前的上传任务
    public final void cancel() {
        // canceled is set before the connections are disconnected. Any loop woken by the
        // disconnect's exception then sees the flag and stops. If execute has not started,
        // dispatchResult gets null, which is allowed because the canceled branch builds its own
        // result and calls onCanceled.
        LogFacade.error(TAG, decodeString(1284, 1306, 1155));
        canceled = true;
        if (requestConnection != null) {
            requestConnection.disconnect();
        }
        if (uploadConnection != null) {
            uploadConnection.disconnect();
        }
        if (!started) {
            dispatchResult(null);
            started = true;
        }
    }

    public final UploadResult execute() {
        // started is set before the canceled check, so a later cancel does not dispatch a second
        // time. If the task was already canceled, cancel has already notified the listener, and
        // execute returns null without dispatching.
        started = true;
        if (canceled) {
            return null;
        }
        try {
            // 如果没有 md5，则需要计算出来
            if (TextUtils.isEmpty(requestParams.getMd5())) {
                String md5 = FileHashUtils.computeFileMd5(file.getPath());
                requestParams.setMd5(md5);
            }

            // The probe only happens when an upload id is being resumed. A fresh upload skips
            // straight to the offset check with offset 0.
            if (uploadId != null && !uploadId.equals("")) {
                // 判断断点续传是否可用，包括服务器地址是否可用、offset 是否有效
                HttpResult responseFirst = requestServers(serverAddress, uploadPath, uploadId, appKey);
                // A 404 or 400 means the old id cannot be reused: the id is dropped and the upload
                // restarts from offset 0. A 200 supplies the resume offset. Any other code ends
                // the task through dispatchResult, for example 10000 when no servers are listed,
                // or 500.
                if (!(responseFirst.getCode() == 404 || responseFirst.getCode() == 400)) {
                    if (responseFirst.getCode() == 200) {
                        // 上次的 id 够用
                        offset = responseFirst.getJson().getInt(decodeString(1329, 1335, 9522));
                        LogFacade.logVerbose(new StringBuilder(decodeString(1335, 1376, 3835)).append(offset).toString());
                    } else {
                        // dispatchResult returns the result it actually delivered, which is a new
                        // code 600 result if the task was canceled meanwhile. The caller and the
                        // listener therefore see the same object.
                        return dispatchResult(new UploadResult(requestTag, uploadId,
                            responseFirst.getCode(),
                            FileCacheHelper.getJsonString(responseFirst, decodeString(1320, 1329, 1728)),
                            FileCacheHelper.getJsonString(responseFirst, decodeString(1306, 1320, 1347)),
                            responseFirst.getJson().toString(), null));
                    }
                } else {
                    uploadId = null;
                }
            }

            // check
            if ((offset >= file.length() && file.length() != 0) || offset < 0) {
                UploadResult errorResult = new UploadResult(requestTag, uploadId, 699, "", "", null,
                    new UploadException(new StringBuilder(decodeString(1376, 1423, 1574)).append(offset).append(decodeString(1423, 1438, 9620)).append(file.length()).toString()));
                dispatchResult(errorResult);
                return errorResult;
            }

            UploadManager.getSharedClient();
            HttpResult responseUpload = uploadChunks(file, offset,
                UploadConfig.getChunkSize(), serverAddress, uploadPath,
                appKey, uploadId);
            // A null reply is turned into a 500 with empty JSON, so dispatchResult can always read
            // a code. A 500 also triggers a server-list refresh there.
            if (responseUpload == null) {
                responseUpload = new HttpResult(500, new JSONObject(), null);
            }
            // uploadId here is the field, which uploadChunks updated to the id from the last
            // successful chunk. Success requires code 200 and no exception, checked in
            // dispatchResult.
            return dispatchResult(new UploadResult(requestTag, uploadId,
                responseUpload.getCode(),
                FileCacheHelper.getJsonString(responseUpload, decodeString(1320, 1329, 1728)),
                FileCacheHelper.getJsonString(responseUpload, decodeString(1306, 1320, 1347)),
                responseUpload.getJson() != null ? responseUpload.getJson().toString() : "", null));

        } catch (Exception e) {
            // Any exception, such as a failed MD5 computation or a missing field in the probe
            // reply's JSON, becomes code 799. dispatchResult treats 799 as a reason to refresh the
            // server list.
            LogFacade.debugWithCause(TAG, decodeString(1438, 1461, 3073), e);
            UploadResult errorResult = new UploadResult(requestTag, uploadId, 799, "", "", null, e);
            dispatchResult(errorResult);
            return errorResult;
        }
    }

    /**
     * Tries each listed server in order, each with its own retry budget. It stops at the first 200
     * or 404 and otherwise returns the last server's reply. A 400 moves on to the next server, so
     * execute only sees a 400 if it came from the last server.
     */
    private HttpResult requestServers(String uploadPath, String fileUri, String uploadId, String appKey) {
        String[] servers = ServerListManager.getInstance().getServers();
        if (servers == null || servers.length == 0) {
            LogFacade.verbose(TAG, decodeString(465, 516, 37));
            return new HttpResult(10000, null, null);
        }
        LogFacade.error(TAG, new StringBuilder(decodeString(381, 397, 5347)).append(Arrays.toString(servers)).toString());
        // Built once and reused for every server, with a single entry carrying appKey.
        Map<String, String> headers = new HashMap<>();
        headers.put(decodeString(397, 408, 6145), appKey);
        HttpResult responseFirst = null;
        try {
            for (String server : servers) {
                String url = UrlFormatter.buildUrl(server, uploadPath, fileUri, uploadId);

                LogFacade.error(TAG, decodeString(408, 439, 6898) + url);
                responseFirst = requestWithRetry(url, headers);
                // On cancel it returns at once, without trying more servers.
                if (canceled) {
                    return responseFirst;
                }
                if (responseFirst.getCode() == 200 || responseFirst.getCode() == 404) {
                    break;
                }
            }
        } catch (Exception e) {
            LogFacade.debugWithCause(TAG, decodeString(439, 465, 6754), e);
            // If an exception occurs before any server replied, a 500 with empty JSON stands in.
            // If a server did reply, its last reply is returned.
            if (responseFirst == null) {
                responseFirst = new HttpResult(500, new JSONObject(), null);
            }
        }

        return responseFirst;
    }

    /**
     * Sends up to retryCount requests to the same url and stops early on 200 or 404. Because the
     * counter is post-incremented, a retryCount of 3 gives attempts numbered 1, 2 and 3 in the
     * log. It returns null if retryCount is zero or less, or if the task is canceled before the
     * first attempt.
     */
    private HttpResult requestWithRetry(String url, Map<String, String> headers) throws JSONException {
        HttpResult response = null;
        int requestRetryTime = 0;
        int retryCount = UploadManager.getSharedClient().getQueryRetryCount();
        while (requestRetryTime++ < retryCount && !canceled) {
            LogFacade.error(TAG, new StringBuilder(decodeString(836, 859, 816)).append(url).append(decodeString(859, 874, 1016)).append(requestRetryTime).toString());
            response = sendHttpRequest(url, headers);
            if (response.getCode() == 200) {
                JSONObject json = response.getJson();
                LogFacade.error(TAG, new StringBuilder(decodeString(874, 898, 1707)).append(json.toString()).toString());
                break;
            } else if (response.getCode() == 404) {
                LogFacade.error(TAG, decodeString(898, 936, 4012));
                break;
            }
        }
        return response;
    }

    private HttpResult sendHttpRequest(String url, Map<String, String> headers) {
        InputStream inputStream = null;
        // Starts at 799, so if opening the connection or reading the status throws, the result
        // carries 799. Once the real status is read, it is kept even if the body fails later.
        int rawStatus = 799;
        HttpResult response;
        try {
            requestConnection = HttpUtils2.openConnection5(url, decodeString(516, 519, 7118));

            HttpUtils2.configureConnection(requestConnection,
                decodeString(519, 549, 7286), UploadManager.getSharedClient().getConnectionTimeout(), UploadManager.getSharedClient().getReadTimeout());
            HttpUtils2.addHeaders(requestConnection, headers);

            rawStatus = requestConnection.getResponseCode();
            // HttpURLConnection throws on getInputStream for error statuses. The catch then
            // reports the real status, such as 404, with empty JSON and the exception attached.
            // That is how a 404 reaches requestWithRetry.
            inputStream = requestConnection.getInputStream();
            if (inputStream != null) {
                String responseBody = HttpUtils2.readToString(inputStream);
                LogFacade.error(TAG, new StringBuilder(decodeString(549, 555, 9615)).append(rawStatus).append(decodeString(555, 565, 4028)).append(responseBody).toString());
                JSONObject jsonResponse = new JSONObject(responseBody);
                response = new HttpResult(rawStatus, jsonResponse, null);
            } else {
                // A null stream yields 899, which dispatchResult treats as a reason to refresh the
                // server list.
                response = new HttpResult(899, new JSONObject(), null);
            }
        } catch (Exception e) {
            LogFacade.debugWithCause(TAG, decodeString(565, 601, 5503) + rawStatus, e);
            response = new HttpResult(rawStatus, new JSONObject(), e);
        } finally {
            HttpUtils2.closeQuietly(inputStream);
            // The connection is disconnected and the field cleared whatever the outcome, so cancel
            // never touches a finished request.
            requestConnection.disconnect();
            requestConnection = null;
        }
        return response;
    }

    // 根据文件名和偏移(chunkOffset)上传整个文件
    private HttpResult uploadChunks(File file, long offset, int chunkSizeDef, String uploadPath, String fileUri, String appKey, String uploadId) {
        long fileLength = file.length();
        LogFacade.error(TAG, decodeString(46, 62, 128) + String.valueOf(fileLength));
        RandomAccessReader accessor;
        // Chunk URLs read the field rather than the parameter, so the id from each 200 reply is
        // used for the next chunk.
        this.uploadId = uploadId;
        HttpResult response = null;
        boolean success = true;
        int chunkSize = chunkSizeDef;
        int successUploaded = 0;
        boolean needAdjustChunkSize = false;
        try {
            accessor = FileCacheHelper.openReader(file, fileUri);
            // The loop runs while the last round did not give up, bytes remain and the task is not
            // canceled. The extra offset == 0 && fileLength == 0 case lets an empty file make
            // exactly one round with an empty chunk.
            while (success && (offset < fileLength || (offset == 0 && fileLength == 0)) && !canceled) {    // Upload chunks until complete. 处理零字节文件
                // remaining is a long, but the min with the int chunkSize always fits in an int.
                // For example, with a 300000-byte file, offset 262144 and chunkSize 262144,
                // remaining is 37856 and so is size.
                long remaining = fileLength - offset;
                int size = (int) Math.min(chunkSize, remaining);
                byte[] data = accessor.readBytes(offset, size);
                LogFacade.error(TAG, decodeString(62, 84, 148) + String.valueOf(size));

                // The list is fetched again for every chunk, so a list refreshed between chunks is
                // used. An empty list ends the upload with code 10000.
                String[] servers = ServerListManager.getInstance().getServers();
                if (servers == null || servers.length == 0) {
                    LogFacade.verbose(TAG, decodeString(315, 359, 4187));
                    response = new HttpResult(10000, null, null);
                    break;
                }

                boolean lastChunk = false;
                // Counts servers that failed this chunk. When it reaches the number of servers,
                // success becomes false and the outer loop ends after this round.
                int abtainedRetry = 0;

                for (String server : servers) {
                    boolean isRequestWrong = false;

                    // Flags the chunk that reaches the end of the file. In the example above,
                    // 37856 + 262144 = 300000 ≥ 300000, so it is the last chunk. For an empty
                    // file, 0 + 0 ≥ 0 also marks it last. Once set, the flag stays set for the
                    // remaining servers.
                    if (size + offset >= fileLength) {
                        LogFacade.error(TAG, decodeString(84, 114, 39));
                        lastChunk = true;
                    }
                    String url = UrlFormatter.buildAndLogUrl(server, uploadPath, fileUri, this.uploadId, offset, lastChunk);
                    LogFacade.error(TAG, decodeString(114, 130, 9387) + server + decodeString(130, 131, 7934) + uploadPath);
                    response = sendDataWithRetry(url, data);
                    if (canceled) {
                        return response;
                    }
                    switch (response.getCode()) {
                        case 200:
                            // The next offset comes from the server's reply, not offset + size.
                            // The server therefore decides where the next read starts, and any
                            // bytes it did not record are read and sent again.
                            offset = response.getJson().getInt(decodeString(131, 137, 9755));
                            String newUploadId = response.getJson().getString(decodeString(137, 144, 8113));
                            // onUploadIdChanged fires only when the id differs. onProgress fires
                            // after every accepted chunk, using the server's offset and the full
                            // length.
                            if (!newUploadId.equals(this.uploadId)) {
                                this.listener.onUploadIdChanged(newUploadId);
                            }
                            this.uploadId = newUploadId;

                            this.listener.onProgress(requestTag, offset, fileLength);
                            successUploaded += 1;
                            LogFacade.error(TAG, new StringBuilder(decodeString(144, 171, 2163)).append(offset).append(decodeString(171, 178, 4533)).append(fileLength).append(decodeString(178, 188, 6795)).append(successUploaded).append(decodeString(188, 203, 2170)).toString());
                            // After the empty file's single chunk is accepted, offset is still 0,
                            // so without this the loop condition would repeat forever.
                            if (offset == 0 && fileLength == 0) {   // 零字节文件只需要上传一次即可
                                success = false;
                            }
                            // The size only grows while no failure has happened. The cap of
                            // 1048576 bounds the size of each read and each request body.
                            if (!needAdjustChunkSize) {
                                chunkSize = Math.min(chunkSize << 1, 1048576);
                            }
                            break;
                        // A 403 or a 520 ends the whole upload at once, without trying other
                        // servers for this chunk.
                        case 403:
                            LogFacade.debug(TAG, new StringBuilder(decodeString(280, 305, 4332)).append(appKey).append(decodeString(305, 315, 9951)).append(offset).toString());
                            return response;
                        case 520:
                            LogFacade.debug(TAG, decodeString(265, 280, 8921));
                            return response;
                        // Any other code, including the 999, 899, 799, 1099 and 500 that the send
                        // methods return, moves on to the next server with the same offset.
                        default:
                            isRequestWrong = true;
                            abtainedRetry++;
                            if (abtainedRetry >= servers.length) {
                                LogFacade.debug(TAG, decodeString(203, 247, 1054) + String.valueOf(offset));
                                success = false;
                            }

                            LogFacade.debug(TAG, decodeString(247, 265, 4033) + String.valueOf(abtainedRetry));

                            // 失败一次后缩小分片，再从当前偏移重新读取
                            if (response.getCode() != 1099 && !needAdjustChunkSize) {
                                needAdjustChunkSize = true;
                                chunkSize = Math.max(chunkSize / 2, chunkSizeDef);
                                size = (int) Math.min(chunkSize, remaining);
                                data = accessor.readBytes(offset, size);
                            }
                    }
                    // A success leaves the server loop, so the next chunk starts again from the
                    // first server in a freshly fetched list.
                    if (!isRequestWrong) {
                        break;
                    }
                }
            }
            if (accessor != null) {
                accessor.close();
            }
        } catch (Exception e) {
            // If an exception follows a 200, the response is marked failed, so execute does not
            // report it as a success.
            LogFacade.debugWithCause(TAG, decodeString(359, 381, 7313), e);
            if (response.getCode() == 200) {
                response.markFailed();
            }
        }
        return response;
    }

    private HttpResult sendDataWithRetry(String url, byte[] data) {
        HttpResult response = null;
        int statusSendRetryTime = 0;
        int retrySend = UploadManager.getSharedClient().getSendRetryCount();
        LogFacade.error(TAG, decodeString(620, 650, 3762) + String.valueOf(retrySend));

        // Any value that is not positive means keep retrying. The 799 and 899 branches set
        // negative values, so an earlier positive value does not carry over after them.
        int retryTime = -1;
        while (statusSendRetryTime++ < retrySend) {
            if (canceled) {
                break;
            }
            try {
                LogFacade.error(TAG, new StringBuilder(decodeString(650, 685, 9374)).append(url).append(decodeString(685, 695, 6864)).append(data.length).append(decodeString(607, 620, 3708)).append(statusSendRetryTime).toString());
                response = sendData(url, data);
                if (canceled) {
                    break;
                }
                switch (response.getCode()) {
                    case 200:
                        LogFacade.error(TAG, new StringBuilder(decodeString(695, 728, 3915)).append(response.toString()).append(decodeString(607, 620, 3708)).append(statusSendRetryTime).toString());
                        JSONObject json = response.getJson();
                        if (json != null && json.has(decodeString(728, 735, 5601))) {
                            if (json.has(decodeString(601, 607, 8601))) {
                                retryTime = response.getJson().getInt(decodeString(601, 607, 8601));
                                LogFacade.error(TAG, new StringBuilder(decodeString(735, 774, 5610)).append(context).append(decodeString(774, 784, 5816)).append(retryTime).toString());
                            }
                        }
                        break;
                    case 403:
                    case 500:
                    case 520:
                    case 1099: // peer 无法验证
                        return response;
                    case 799:
                        retryTime = -4;
                        break;
                    case 899:
                        retryTime = -5;
                        break;
                }
                if (retryTime > 0) {
                    LogFacade.error(TAG, decodeString(784, 818, 1352) + String.valueOf(retryTime));
                    return response;
                }
            } catch (Exception e) {
                // A parse failure on the reply's JSON ends the retries and returns the last
                // response, which is null if no send had completed.
                LogFacade.debugWithCause(TAG, decodeString(818, 836, 110), e);
                break;
            }
        }
        return response;
    }


    // 将 data 发送到 url
    // 内含 http 部分和数据部分。
    private HttpResult sendData(String url, byte[] data) {
        HttpResult response;
        InputStream inputStream = null;
        // Starts at 799, so the log in the general catch shows 799 when no status was read.
        int rawStatus = 799;
        LogFacade.error(TAG, decodeString(940, 967, 1258));
        try {
            String method = decodeString(936, 940, 8588);
            uploadConnection = HttpUtils2.openConnection5(url, method);

            ServerAddressConfig.getNosUpload();
            HttpUtils2.configureConnection(uploadConnection,
                decodeString(967, 998, 8193), UploadManager.getSharedClient().getConnectionTimeout(), UploadManager.getSharedClient().getReadTimeout());
            int contentLength = data.length;
            // Streaming mode is only set when the connection uses the expected method. A non-empty
            // body uses fixed-length mode with the exact byte count, so the body is not buffered.
            // An empty body uses chunked mode with the default chunk size.
            if (method.equals(uploadConnection.getRequestMethod())) {
                if (contentLength <= 0) {
                    uploadConnection.setChunkedStreamingMode(0);
                } else {
                    uploadConnection.setFixedLengthStreamingMode(contentLength);
                }
            }

            // Only HTTPS connections get this extra header, and only when ServerAddressConfig
            // supplies a non-empty value.
            if (uploadConnection != null && uploadConnection instanceof HttpsURLConnection) {
                if (!TextUtils.isEmpty(ServerAddressConfig.getNosUpload())) {
                    HttpUtils2.addHeader(uploadConnection,
                        decodeString(998, 1002, 1355), ServerAddressConfig.getNosUpload());
                }
            }
            HttpUtils2.addHeader(uploadConnection, decodeString(1002, 1013, 9977), appKey);

            // The content type falls back to a fixed default when none is given. The MD5 header is
            // added when present. Each metadata entry becomes its own header, with a fixed prefix
            // before its key.
            if (requestParams != null) {
                if (!TextUtils.isEmpty(requestParams.getContentType())) {
                    HttpUtils2.addHeader(uploadConnection, decodeString(1013, 1025, 4552), requestParams.getContentType());
                } else {
                    HttpUtils2.addHeader(uploadConnection, decodeString(1013, 1025, 4552), decodeString(1025, 1049, 8370));
                }
                if (!TextUtils.isEmpty(requestParams.getMd5())) {
                    HttpUtils2.addHeader(uploadConnection, decodeString(1049, 1060, 5809), requestParams.getMd5());
                }

                if (requestParams.getMetadata() != null && requestParams.getMetadata().size() > 0) {
                    Map<String, String> xGetTypes = requestParams.getMetadata();
                    for (String str : xGetTypes.keySet()) {
                        HttpUtils2.addHeader(uploadConnection, decodeString(1060, 1071, 737) + str, xGetTypes.get(str));
                    }
                }
            }

            HttpUtils2.writeBody(uploadConnection, data);

            rawStatus = uploadConnection.getResponseCode();
            inputStream = uploadConnection.getInputStream();
            if (inputStream != null) {
                String responseBody = HttpUtils2.readToString(inputStream);
                if (rawStatus == 200) {
                    LogFacade.error(TAG, decodeString(1071, 1112, 7331) + responseBody);
                } else {
                    LogFacade.error(TAG, decodeString(1112, 1155, 8796) + rawStatus);
                }
                // This check only logs a body that is not a JSON object. The JSONObject
                // constructor below then throws for such a body, and the result becomes 999.
                Object json = new JSONTokener(responseBody).nextValue();
                if (!(json instanceof JSONObject)) {
                    LogFacade.debug(TAG, decodeString(1155, 1198, 2741) + responseBody);
                }

                JSONObject jsonResponse = new JSONObject(responseBody);
                response = new HttpResult(rawStatus, jsonResponse, null);
            } else {
                // A null stream yields 899 with null JSON. sendDataWithRetry retries on it, and
                // dispatchResult refreshes the server list on it.
                response = new HttpResult(899, null, null);
            }
        } catch (SSLPeerUnverifiedException e) {
            LogFacade.verbose(TAG, decodeString(1231, 1284, 4175) + e.getMessage());
            response = new HttpResult(1099, new JSONObject(), e);
        } catch (Exception e) {
            LogFacade.debugWithCause(TAG, decodeString(1198, 1231, 3395) + rawStatus, e);
            // Any other exception, from opening the connection through parsing, gives 999,
            // whatever status was read. The exception is kept in the result.
            response = new HttpResult(999, new JSONObject(), e);
        } finally {
            HttpUtils2.closeQuietly(inputStream);
            // The connection is always released and the field cleared, so a later cancel only
            // affects the next chunk request.
            uploadConnection.disconnect();
            uploadConnection = null;
        }
        return response;
    }

    /**
     * The single route to the listener. When canceled, the incoming result, which may be null, is
     * ignored and replaced by a code 600 result sent to onCanceled. Otherwise a 200 with no
     * exception goes to onSuccess. Everything else goes to onFailure, and codes 500, 799 and 899
     * also ask ServerListManager to refresh its list if it has expired. The result actually
     * delivered is returned.
     */
    private UploadResult dispatchResult(UploadResult result) {
        if (canceled) {
            result = new UploadResult(requestTag, uploadId, 600, "", "", decodeString(0, 22, 1892), null);
            listener.onCanceled(result);
        } else {
            if (result.getCode() == 200 && result.getException() == null) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(result);
                switch (result.getCode()) {
                    case 500:
                    case 799:
                    case 899:
                        ServerListManager.getInstance().refreshIfExpired();
                        break;
                }
                LogFacade.debug(TAG, new StringBuilder(decodeString(22, 46, 914)).append(result.getCode()).toString());
            }
        }
        return result;
    }

/**
 * Backing data for decodeString. Each message in this class is a slice of this array, chosen by a
 * start and end index, and several call sites share the same slice.
 */
private static short[] stringTable = {1809, 1812, 1800, 1803, 1797, 1792, 1805, 1802, 1795, 1860, 1805, 1815, 1860, 1799, 1797, 1802, 1799, 1793, 1800, 1800, 1793, 1792, 999, 994, 1022, 1021, 1011, 1014, 946, 1015, 992, 992, 1021, 992, 946, 997, 1019, 998, 1018, 946, 1009, 1021, 1014, 1015, 936, 946, 230, 233, 236, 229, 160, 236, 229, 238, 231, 244, 232, 160, 233, 243, 186, 160, 225, 228, 248, 251, 245, 240, 180, 246, 248, 251, 247, 255, 180, 231, 253, 238, 241, 180, 253, 231, 174, 180, 82, 87, 75, 72, 70, 67, 7, 69, 75, 72, 68, 76, 7, 78, 84, 7, 83, 79, 66, 7, 75, 70, 84, 83, 7, 69, 75, 72, 68, 76, 9438, 9435, 9415, 9412, 9418, 9423, 9355, 9421, 9410, 9415, 9422, 9355, 9439, 9412, 9361, 9355, 7889, 9844, 9853, 9853, 9832, 9854, 9839, 8146, 8158, 8159, 8133, 8148, 8137, 8133, 2075, 2055, 2055, 2051, 2131, 2051, 2076, 2048, 2055, 2131, 2048, 2054, 2064, 2064, 2070, 2048, 2048, 2143, 2131, 2076, 2069, 2069, 2048, 2070, 2055, 2121, 2131, 4505, 4501, 4569, 4560, 4571, 4495, 4501, 6823, 6827, 6911, 6883, 6882, 6904, 6827, 6882, 6904, 6827, 2138, 2072, 2070, 2069, 2073, 2065, 2138, 2063, 2058, 2070, 2069, 2075, 2078, 2079, 2078, 1131, 1134, 1138, 1137, 1151, 1146, 1086, 1148, 1138, 1137, 1149, 1141, 1086, 1144, 1151, 1143, 1138, 1147, 1146, 1086, 1129, 1143, 1130, 1142, 1086, 1151, 1138, 1138, 1086, 1130, 1132, 1143, 1147, 1133, 1074, 1086, 1137, 1144, 1144, 1133, 1147, 1130, 1060, 1086, 4009, 4021, 4021, 4017, 4065, 4017, 4014, 4018, 4021, 4065, 4007, 4000, 4008, 4013, 4004, 4005, 4091, 4065, 8890, 8888, 8885, 8885, 8891, 8888, 8890, 8882, 8953, 8892, 8875, 8875, 8886, 8875, 8951, 4248, 4227, 4231, 4233, 4226, 4300, 4229, 4255, 4300, 4233, 4244, 4252, 4229, 4254, 4233, 4232, 4288, 4300, 4248, 4227, 4231, 4233, 4226, 4310, 4300, 9971, 9983, 9904, 9913, 9913, 9900, 9914, 9899, 9957, 9983, 4149, 4148, 4136, 4219, 4142, 4139, 4151, 4148, 4154, 4159, 4158, 4137, 4219, 4139, 4142, 4143, 4125, 4146, 4151, 4158, 4219, 4156, 4158, 4143, 4219, 4149, 4148, 4136, 4219, 4142, 4139, 4151, 4148, 4154, 4159, 4219, 4146, 4139, 4219, 4149, 4142, 4151, 4151, 4218, 7396, 7393, 7421, 7422, 7408, 7413, 7345, 7411, 7421, 7422, 7410, 7418, 7345, 7412, 7401, 7410, 7412, 7393, 7397, 7416, 7422, 7423, 5270, 5267, 5263, 5260, 5250, 5255, 5315, 5264, 5254, 5265, 5269, 5254, 5265, 5264, 5337, 5315, 6265, 6188, 6255, 6254, 6258, 6188, 6261, 6254, 6250, 6244, 6255, 6800, 6784, 6807, 6803, 6809, 6866, 6787, 6791, 6807, 6784, 6795, 6866, 6791, 6786, 6814, 6813, 6803, 6806, 6866, 6785, 6807, 6784, 6788, 6807, 6784, 6866, 6791, 6784, 6814, 6856, 6866, 6661, 6663, 6678, 6722, 6656, 6672, 6663, 6659, 6665, 6722, 6669, 6660, 6660, 6673, 6663, 6678, 6722, 6663, 6682, 6657, 6663, 6674, 6678, 6667, 6669, 6668, 75, 74, 86, 5, 80, 85, 73, 74, 68, 65, 64, 87, 5, 66, 64, 81, 103, 87, 64, 68, 78, 106, 67, 67, 86, 64, 81, 5, 66, 64, 81, 5, 75, 74, 86, 5, 80, 85, 73, 74, 68, 65, 5, 76, 85, 5, 75, 80, 73, 73, 4, 7049, 7051, 7066, 7224, 7231, 7227, 7259, 7223, 7192, 7186, 7172, 7193, 7199, 7186, 7259, 7224, 7225, 7205, 7259, 7207, 7203, 7219, 7204, 7215, 7259, 7200, 7246, 7256, 7247, 7256, 7239, 7239, 7234, 9708, 9696, 9707, 9706, 9653, 9647, 3984, 3996, 4046, 4057, 4047, 4041, 4048, 4040, 3974, 3996, 5399, 5387, 5387, 5391, 5471, 5400, 5402, 5387, 5471, 5387, 5406, 5388, 5396, 5471, 5402, 5383, 5404, 5402, 5391, 5387, 5398, 5392, 5393, 5459, 5471, 5402, 5389, 5389, 5392, 5389, 5471, 5404, 5392, 5403, 5402, 5442, 8694, 8703, 8703, 8682, 8700, 8685, 3664, 3676, 3598, 3609, 3592, 3598, 3589, 3624, 3605, 3601, 3609, 3654, 3676, 3783, 3777, 3799, 3776, 3730, 3777, 3799, 3782, 3730, 3782, 3802, 3799, 3730, 3776, 3799, 3782, 3776, 3787, 3730, 3782, 3803, 3807, 3799, 3777, 3730, 3803, 3777, 3730, 3720, 3730, 9454, 9451, 9450, 9406, 9468, 9458, 9457, 9469, 9461, 9406, 9450, 9457, 9406, 9453, 9467, 9452, 9448, 9467, 9452, 9406, 9453, 9463, 9466, 9467, 9406, 9449, 9463, 9450, 9462, 9406, 9451, 9452, 9458, 9380, 9406, 6908, 6896, 6844, 6837, 6846, 6839, 6820, 6840, 6890, 6896, 3875, 3903, 3903, 3899, 3947, 3899, 3876, 3896, 3903, 3947, 3897, 3886, 3896, 3902, 3879, 3903, 3947, 3874, 3896, 3947, 3881, 3882, 3880, 3872, 3943, 3947, 3897, 3886, 3896, 3902, 3879, 3903, 3953, 5506, 5518, 5519, 5525, 5508, 5529, 5525, 5506, 5534, 5534, 5530, 5578, 5530, 5509, 5529, 5534, 5578, 5528, 5519, 5529, 5535, 5510, 5534, 5578, 5529, 5535, 5513, 5513, 5519, 5529, 5529, 5578, 5533, 5507, 5534, 5506, 5578, 5513, 5509, 5508, 5534, 5519, 5522, 5534, 5584, 5578, 5780, 5784, 5847, 5854, 5854, 5835, 5853, 5836, 5762, 5784, 1338, 1325, 1340, 1338, 1329, 1304, 1341, 1340, 1294, 1313, 1316, 1325, 1384, 1343, 1313, 1340, 1312, 1384, 1339, 1341, 1323, 1323, 1325, 1339, 1339, 1384, 1338, 1325, 1339, 1341, 1316, 1340, 1394, 1384, 30, 27, 26, 78, 8, 7, 2, 11, 78, 11, 22, 13, 11, 30, 26, 7, 1, 0, 833, 837, 853, 834, 841, 784, 863, 854, 854, 835, 853, 836, 784, 839, 857, 836, 856, 784, 837, 834, 860, 778, 784, 980, 984, 906, 925, 908, 906, 897, 984, 908, 913, 917, 925, 907, 962, 984, 1740, 1742, 1759, 1675, 1737, 1753, 1742, 1738, 1728, 1675, 1732, 1741, 1741, 1752, 1742, 1759, 1675, 1753, 1742, 1752, 1758, 1735, 1759, 1681, 4057, 4060, 4032, 4035, 4045, 4040, 3980, 4042, 4037, 4032, 4041, 3980, 4037, 4063, 3980, 4041, 4052, 4060, 4037, 4062, 4041, 4040, 3980, 4037, 4034, 3980, 4063, 4041, 4062, 4058, 4041, 4062, 3980, 4063, 4037, 4040, 4041, 3970, 8668, 8643, 8671, 8664, 1154, 1182, 1182, 1178, 1226, 1178, 1157, 1177, 1182, 1226, 1182, 1163, 1177, 1153, 1226, 1155, 1177, 1226, 1167, 1170, 1167, 1161, 1183, 1182, 1155, 1156, 1165, 8271, 8264, 8268, 8236, 8256, 8303, 8293, 8307, 8302, 8296, 8293, 8236, 8271, 8270, 8274, 8236, 8276, 8305, 8301, 8302, 8288, 8293, 8236, 8279, 8249, 8239, 8248, 8239, 8240, 8240, 8245, 1283, 1316, 1336, 1343, 9857, 9940, 9879, 9878, 9866, 9940, 9869, 9878, 9874, 9884, 9879, 4491, 4519, 4518, 4540, 4525, 4518, 4540, 4581, 4508, 4529, 4536, 4525, 8403, 8386, 8386, 8414, 8411, 8401, 8403, 8390, 8411, 8413, 8412, 8349, 8413, 8401, 8390, 8407, 8390, 8351, 8385, 8390, 8384, 8407, 8403, 8415, 5874, 5854, 5855, 5829, 5844, 5855, 5829, 5788, 5884, 5877, 5764, 665, 716, 655, 654, 658, 716, 652, 644, 661, 640, 716, 7371, 7383, 7383, 7379, 7299, 7379, 7372, 7376, 7383, 7299, 7377, 7366, 7376, 7379, 7372, 7373, 7376, 7366, 7299, 7370, 7376, 7299, 7360, 7372, 7377, 7377, 7366, 7360, 7383, 7311, 7299, 7377, 7366, 7376, 7379, 7372, 7373, 7376, 7366, 7321, 7299, 8756, 8744, 8744, 8748, 8828, 8748, 8755, 8751, 8744, 8828, 8750, 8761, 8751, 8748, 8755, 8754, 8751, 8761, 8828, 8757, 8751, 8828, 8762, 8765, 8757, 8752, 8761, 8760, 8816, 8828, 8751, 8744, 8765, 8744, 8745, 8751, 8828, 8767, 8755, 8760, 8761, 8806, 8828, 2757, 2778, 2758, 2753, 2709, 2759, 2768, 2758, 2752, 2777, 2753, 2709, 2780, 2758, 2709, 2779, 2778, 2753, 2709, 2780, 2779, 2758, 2753, 2772, 2779, 2774, 2768, 2709, 2778, 2771, 2709, 2815, 2790, 2810, 2811, 2810, 2775, 2783, 2768, 2774, 2753, 2703, 2709, 3371, 3383, 3383, 3379, 3427, 3379, 3372, 3376, 3383, 3427, 3366, 3387, 3360, 3366, 3379, 3383, 3370, 3372, 3373, 3439, 3427, 3376, 3383, 3362, 3383, 3382, 3376, 3427, 3360, 3372, 3367, 3366, 3454, 4135, 4155, 4155, 4159, 4207, 4159, 4128, 4156, 4155, 4207, 4138, 4151, 4140, 4138, 4159, 4155, 4134, 4128, 4129, 4195, 4207, 4138, 4210, 4124, 4124, 4099, 4112, 4127, 4106, 4106, 4125, 4112, 4122, 4097, 4121, 4106, 4125, 4102, 4105, 4102, 4106, 4107, 4112, 4106, 4119, 4108, 4106, 4127, 4123, 4102, 4096, 4097, 4195, 1270, 1267, 1263, 1260, 1250, 1255, 1258, 1261, 1252, 1187, 1258, 1264, 1187, 1248, 1250, 1261, 1248, 1254, 1263, 1258, 1261, 1252, 1312, 1314, 1327, 1327, 1313, 1314, 1312, 1320, 1297, 1318, 1335, 1294, 1328, 1316, 1714, 1701, 1713, 1717, 1701, 1715, 1716, 1673, 1668, 9565, 9556, 9556, 9537, 9559, 9542, 3765, 3732, 3720, 3758, 3723, 3735, 3732, 3738, 3743, 3742, 3721, 3803, 3722, 3726, 3742, 3721, 3714, 3803, 3737, 3721, 3742, 3738, 3728, 3803, 3732, 3741, 3741, 3720, 3742, 3727, 3803, 3720, 3726, 3736, 3736, 3742, 3720, 3720, 3803, 3782, 3803, 1609, 1600, 1600, 1621, 1603, 1618, 1542, 1615, 1621, 1542, 1615, 1608, 1616, 1607, 1610, 1615, 1602, 1542, 1615, 1608, 1542, 1621, 1603, 1620, 1616, 1603, 1620, 1542, 1621, 1615, 1602, 1603, 1546, 1542, 1617, 1615, 1618, 1614, 1542, 1609, 1600, 1600, 1621, 1603, 1618, 1564, 1542, 9656, 9652, 9714, 9725, 9720, 9713, 9652, 9720, 9713, 9722, 9715, 9696, 9724, 9646, 9652, 3182, 3175, 3175, 3186, 3172, 3189, 3105, 3187, 3172, 3186, 3188, 3181, 3189, 3105, 3172, 3193, 3170, 3172, 3185, 3189, 3176, 3182, 3183};
// 按下标区间取出字符并与 key 异或还原字符串
private static String decodeString(int start, int end, int key) {
   // The slice runs from start inclusive to end exclusive, so the result has end - start
   // characters. A call with 0 and 22, for example, yields a 22-character string. Each character
   // is the table entry XORed with key and cast to char, keeping the low 16 bits. start and end
   // must satisfy 0 ≤ start ≤ end ≤ table length, or the array access throws.
   char[] chars = new char[end - start];
   int index = 0;
   while (index < end - start) {
      chars[index] = (char) (stringTable[start + index] ^ key);
      index++;
   }
   return new String(chars);
}
}
