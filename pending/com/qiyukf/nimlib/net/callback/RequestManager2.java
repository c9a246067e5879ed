/*
 * Coordinates file downloads keyed by source URL and shares one download among every queued item
 * for the same URL. addRequest queues an item under its URL and, if no holder is in flight,
 * schedules a RequestRunnable on the executor. That runnable calls submitRequest, which registers
 * a RequestHolder and downloads either directly or, for flagged URLs, after resolving a real URL
 * through a SubtitleRequest. All access to the requests and holders maps goes through the shared
 * lock, and each finished or cancelled holder is removed and its waiters woken.
 */
package com.qiyukf.nimlib.net.callback;

import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.biz.request.misc.SubtitleRequest;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.config.protocol.service6.SubtitleResult;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.plugin.interact.IChatRoomInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.thread.PriorityExecutor;
import com.qiyukf.nimlib.util.ValueUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RequestManager2 {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RequestManager2 instance;
    /**
     * Guards both requests and holders; removeHolder relies on its callers already holding it.
     */
    private final Object lock = new Object();

    /**
     * URL to the items waiting on that URL's download; an entry whose list empties through
     * cancelRequest is removed with its holder.
     */
    private Map<String, List<DownloadItem>> requests = new HashMap<>();
    private PriorityExecutor executor;
    /**
     * URL to the holder of the download now in flight for it; at most one per URL, which is what
     * makes queued items share a download.
     */
    private Map<String, RequestHolder> holders;

    private RequestManager2() {
        holders = new HashMap<>();
        executor = new PriorityExecutor(decode(0, 19, 6473), PriorityExecutor.normalConfig, true);
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the monitor once the instance
     * exists.
     */
    public static RequestManager2 getInstance() {
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Non-positive account ids yield null; otherwise fixed segments are joined with the current
     * epoch time in seconds and the account id.
     */
    public static String buildAuthParam(long fromAccount, boolean isAnon) {
        if (fromAccount <= 0) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        if (isAnon) {
            buffer.append(decode(20, 21, 970));
        } else {
            buffer.append(decode(19, 20, 4125));
        }
        buffer.append(decode(21, 31, 1380));
        buffer.append(decode(31, 32, 2209));
        buffer.append(System.currentTimeMillis() / 1000);
        buffer.append(decode(19, 20, 4125));
        buffer.append(decode(32, 44, 7540));
        buffer.append(decode(31, 32, 2209));
        buffer.append(fromAccount);
        return buffer.toString();
    }

    /**
     * Example: a timestamp parameter of 1000, an expire parameter of 200 and a current time of
     * 1300 seconds give an interval of 300, which is greater than 200, so the URL is expired. An
     * interval equal to expire is not. A missing parameter, or an empty or null URL, yields false.
     * Both values must parse as longs.
     */
    public static boolean isExpired(String urlWithAuth) {
        boolean expired = false;
        if (!TextUtils.isEmpty(urlWithAuth)) {
            // The scheme is ensured first so the authority and query of a bare URL parse as such.
            Uri uri = Uri.parse(ensureScheme(urlWithAuth));
            String timestamp = null;
            String expire = null;
            try {
                timestamp = uri.getQueryParameter(decode(44, 54, 2283));
                expire = uri.getQueryParameter(decode(54, 66, 9194));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (!TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(expire)) {
                long interval = System.currentTimeMillis() / 1000 - Long.valueOf(timestamp);
                expired = interval > Long.valueOf(expire);
            }
        }

        return expired;
    }

    /**
     * Adds the first scheme prefix only when raw starts with neither of the two accepted prefixes.
     * Null or empty input comes back unchanged.
     */
    public static String ensureScheme(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }

        String scheme = decode(66, 73, 5136);
        if (!raw.startsWith(scheme) && !raw.startsWith(decode(73, 81, 3724))) {
            return scheme + raw;
        }
        //noinspection UnnecessaryLocalVariable
        String url = raw;
        return url;
    }

    /**
     * True only when the query parameter parses to exactly 1. A parse failure leaves compress
     * null, and that result is then checked the same way.
     */
    public static boolean isFlaggedUrl(String urlWithAuth) {
        Uri uri = Uri.parse(urlWithAuth);
        String compress = null;
        try {
            compress = uri.getQueryParameter(decode(81, 88, 6512));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        int number = ValueUtils.parseIntOrZero(compress);
        return number == 1;
    }

    public static void startRequest(RequestManager2 group, String realUrl, String backupUrl, long expectedSize, ResponseCallback listener, String targetPath, RequestHolder requestHolder) {
        group.doRequest(realUrl, backupUrl, expectedSize, listener, targetPath, requestHolder);
    }

    /**
     * The first check drops the request if all its items were cancelled before this ran. The
     * second keeps a URL to one download even when addRequest scheduled several runnables before
     * any of them got here. The holder is put under the lock before any network work, so later
     * addRequest calls see it and schedule nothing more.
     */
    public static void submitRequest(final RequestManager2 group, final String context, final String sourceUrl, final String targetPath, final long expectedSize, final ResponseCallback listener) {
        final RequestHolder requestHolder;
        synchronized (group.lock) {
            if (!group.requests.containsKey(sourceUrl)) {
                return;
            }
            if (group.holders.containsKey(sourceUrl)) {
                return;
            }
            requestHolder = new RequestHolder(FileDownloader.create());
            group.holders.put(sourceUrl, requestHolder);
        }

        // Flagged URLs are first resolved through a SubtitleRequest. On success with a non-empty
        // result, the resolved URL is downloaded and sourceUrl is passed as the backup, which
        // doRequest also uses as the cleanup key. Any other response falls back to downloading
        // sourceUrl itself.
        if (RequestManager2.isFlaggedUrl(sourceUrl)) {
            RequestTask httpTask = new RequestTask(new SubtitleRequest(sourceUrl)) {
                @Override
                public final void onPacket(Response param) {
                    if (param.isSuccess()) {
                        String realUrl = ((SubtitleResult) param).getSubtitle();
                        if (!TextUtils.isEmpty(realUrl)) {
                            RequestManager2.startRequest(group, realUrl, sourceUrl, expectedSize, listener, targetPath, requestHolder);
                            return;
                        }
                    }

                    RequestManager2.startRequest(group, sourceUrl, null, expectedSize, listener, targetPath, requestHolder);
                }
            };

            boolean sendByTunnelChannel = false;
            // The chat room plugin is only consulted when a context is given; RequestRunnable
            // never sets one, so its requests go through LoginManager.
            if (!TextUtils.isEmpty(context)) {
                IChatRoomInteract interact = PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
                if (interact != null) {
                    sendByTunnelChannel = interact.isInChatRoom();
                }
            }
            if (!sendByTunnelChannel) {
                LoginManager.getInstance().sendPacket(httpTask);
            } else {
                PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
            }
        } else {
            group.doRequest(sourceUrl, null, expectedSize, listener, targetPath, requestHolder);
        }
    }

    /**
     * Wakes every thread blocked in wait on this holder's monitor; notifyAll must run while
     * holding that monitor.
     */
    private static void wakeWaiters(RequestHolder requestHolder) {
        synchronized (requestHolder) {
            requestHolder.notifyAll();
        }
    }

    /**
     * second becomes the download's backup URL through setUrl. Cleanup after download returns is
     * keyed by the backup when present, because for resolved URLs the maps are still keyed by the
     * original source URL.
     */
    private void doRequest(String first, String second, long expectedSize, ResponseCallback listener, String targetPath, RequestHolder requestHolder) {
        String realUrl = first;
        String backupUrl = second;
        FileDownloader requester = requestHolder.downloader;
        String sourceUrl = realUrl;
        FileDownloader.DownloadRequest request = new FileDownloader.DownloadRequest.Builder(realUrl, targetPath).setUrl(backupUrl).setListener(listener).setExpectedSize(expectedSize).build();
        requester.download(request);
        String handlerUrl = sourceUrl;
        if (!TextUtils.isEmpty(backupUrl)) {
            handlerUrl = backupUrl;
        }
        synchronized (lock) {
            // The identity check leaves alone a newer holder registered for the same URL after
            // this one was cancelled and removed.
            if (holders.get(handlerUrl) == requestHolder) {
                holders.remove(handlerUrl);
                requests.remove(handlerUrl);
            }
        }
        wakeWaiters(requestHolder);
    }

    /**
     * Cancels the in-flight download and removes the URL from both maps. It does not lock, so
     * callers must hold lock, as cancelAll and cancelRequest do.
     */
    private void removeHolder(String url) {
        requests.remove(url);
        RequestHolder requestHolder = holders.get(url);
        if (requestHolder != null) {
            FileDownloader requester = requestHolder.downloader;
            requester.cancel();
            holders.remove(url);

            wakeWaiters(requestHolder);
        }
    }

    public final List<DownloadItem> getRequests(String url) {
        synchronized (lock) {
            return requests.get(url);
        }
    }

    /**
     * Duplicate items are detected with contains, so an equal item is queued once. The executor is
     * only used when no holder exists, so an item added during a download just joins that
     * download's list.
     */
    public final void addRequest(DownloadItem item) {
        RequestHolder requestHolder;

        String url = item.getUrl();
        synchronized (lock) {
            List<DownloadItem> itemList = requests.get(url);
            if (itemList == null) {
                itemList = new LinkedList<>();
                requests.put(url, itemList);
            }

            if (!itemList.contains(item)) {
                itemList.add(item);
            }
            requestHolder = holders.get(url);
        }

        if (requestHolder == null) {
            // The item's key is passed as the target path and its size as the expected size; the
            // TransferNotifier is the callback for the whole download.
            RequestRunnable requestRunnable = new RequestRunnable(url, item.getKey(), item.getSize(), new TransferNotifier(url, item.getKey()));
            executor.execute(requestRunnable);
        }
    }

    public final RequestHolder getHolder(String url) {
        synchronized (lock) {
            return holders.get(url);
        }
    }

    /**
     * Keys are copied to an array because removeHolder removes entries from requests during the
     * loop. Each item is cancelled and its listener, if any, is told before the URL's download is
     * cancelled.
     */
    public final void cancelAll() {
        synchronized (lock) {
            for (Object url: requests.keySet().toArray()) {
                List<DownloadItem> itemList = requests.get(url);
                if (itemList != null) {
                    for (DownloadItem item: itemList) {
                        item.cancel();
                        if (item.getListener() != null) {
                            item.getListener().onCancel(item);
                        }
                    }
                }
                removeHolder((String) url);
            }
        }
    }

    /**
     * The last item removed for a URL cancels that URL's download. Items for URLs no longer queued
     * are left untouched, not even cancelled.
     */
    public final void cancelRequest(DownloadItem request) {
        synchronized (lock) {
            String url = request.getUrl();
            List<DownloadItem> itemList = requests.get(url);
            if (itemList != null) {
                request.cancel();
                itemList.remove(request);
                if (itemList.size() == 0) {
                    removeHolder(url);
                }
            }
        }
    }

    /**
     * Defers submitRequest to an executor thread for one URL, with the parameters taken from the
     * first item queued for it.
     */
    public final class RequestRunnable implements Runnable {

        private String url;
        private String key;
        // never assigned, so the request is always submitted without a context
        private String tag;
        private long size;
        private ResponseCallback callback;

        public RequestRunnable(String url, String key, long size, ResponseCallback callback) {
            this.url = url;
            this.key = key;
            this.size = size;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // Any Throwable is caught and logged so a failed submission does not escape into the
            // executor thread.
            try {
                RequestManager2.submitRequest(RequestManager2.this, tag, url, key, size, callback);
            } catch (Throwable throwable) {
                LogFacade.info(decodeLog(20, 23, -18568), decodeLog(0, 20, -25687) + throwable);
            }
        }
    }

    private static short[] logStrings = {
            -25619, -25658, -25634, -25657, -25659, -25658, -25656, -25651, -25719, -25652,
            -25647, -25654, -25652, -25639, -25635, -25664, -25658, -25657, -25709, -25719,
            -18646, -18627, -18645
    };

    /**
     * XORs each short in the slice from start up to end with key to rebuild a log string; start
     * equal to end gives an empty string.
     */
    private static String decodeLog(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            result[i] = (char) (logStrings[start + i] ^ key);
        }
        return new String(result);
    }

    private static short[] encodedStrings = {
            6401, 6461, 6461, 6457, 6413, 6438, 6462, 6439, 6437, 6438, 6440, 6445,
            6404, 6440, 6439, 6440, 6446, 6444, 6459, 4155, 1013, 1287, 1302, 1281,
            1285, 1296, 1281, 1328, 1293, 1289, 1281, 2204, 7431, 7425, 7430, 7426,
            7453, 7426, 7445, 7448, 7456, 7453, 7449, 7441, 2184, 2201, 2190, 2186,
            2207, 2190, 2239, 2178, 2182, 2190, 9113, 9119, 9112, 9116, 9091, 9116,
            9099, 9094, 9150, 9091, 9095, 9103, 5240, 5220, 5220, 5216, 5162, 5183,
            5183, 3812, 3832, 3832, 3836, 3839, 3766, 3747, 3747, 6447, 6425, 6429,
            6447, 6405, 6402, 6428
    };

    /**
     * Same XOR scheme as decodeLog, over encodedStrings; every call site passes its own key with
     * its slice.
     */
    private static String decode(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}
