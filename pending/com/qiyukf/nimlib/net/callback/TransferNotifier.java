/*
 * Receives transfer events for a key, looks up the DownloadItem list that RequestManager2 holds
 * for that key, and hands each event to every item that is not cancelled and has a listener.
 * Listener calls are posted to one shared main-thread Handler, so they run in posting order, and
 * postTask logs any Throwable they throw. Progress is throttled to one event every 200 ms through
 * lastProgressTime, while onForceProgress skips the throttle. onFinish first sets up the file at
 * each distinct requested path on the calling thread, then posts the finish event.
 */
package com.qiyukf.nimlib.net.callback;

import android.os.Handler;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.nos.FileUtils;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.HashSet;
import java.util.List;

final class TransferNotifier implements ResponseCallback {
    /**
     * Static, so every instance posts to the same main-thread queue.
     */
    private static final Handler mainHandler = HandlerManager.createMainHandler(NimClient.getAppContext());
    /**
     * Written only when a progress event actually finds requests; starting at 0 lets the first
     * progress event through.
     */
    private long lastProgressTime = 0;
    private String sessionId;
    private String accountId;

    public TransferNotifier(String sessionId, String accountId) {
        this.sessionId = sessionId;
        this.accountId = accountId;
    }

    private void postTask(final Runnable runnable) {
        // Catching Throwable here keeps an exception from one listener task from escaping into the
        // main looper.
        mainHandler.post(new Runnable() {
            private static short[] ENCODED = {-22649, -22644, -22636, -22643, -22641, -22644, -22654, -22649, -22589, -22641,
                    -22646, -22640, -22633, -22650, -22643, -22650, -22639, -22589, -22650, -22629, -22656, -22650,
                    -22637, -22633, -22646, -22644, -22643, -22567, -22589, -23065, -23056, -23066};

            // XOR-decodes ENCODED[i..i2) with key i3
            private static String decode(int i, int i2, int i3) {
                int i4 = i2 - i;
                char[] cArr = new char[i4];
                for (int i5 = 0; i5 < i2 - i; i5++) {
                    cArr[i5] = (char) (ENCODED[i + i5] ^ i3);
                }
                return new String(cArr);
            }

            @Override // java.lang.Runnable
            public final void run() {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    // getMessage may be null, in which case the text "null" is appended to the
                    // logged message.
                    LogFacade.info(decode(29, 32, -23115), decode(0, 29, -22557) + th.getMessage());
                }
            }
        });
    }

    // Every path but the last receives a copy, the last one gets the file itself
    private synchronized void notifySessions(List<DownloadItem> list) {
        // The HashSet merges duplicate paths, so a path shared by several items is handled once;
        // its iteration order is not fixed, so which path is last can vary.
        HashSet<String> hashSet = new HashSet();
        for (int i = 0; i < list.size(); i++) {
            hashSet.add(list.get(i).getPath());
        }
        int i2 = 0;
        for (String str : hashSet) {
            i2++;
            // With three distinct paths, the first two get copyFile and the third gets renameFile,
            // so the rename always comes after every copy.
            if (i2 == hashSet.size()) {
                FileUtils.renameFile(this.accountId, str);
            } else {
                FileUtils.copyFile(this.accountId, str);
            }
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onStart(String str) {
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        // A null list means no requests are registered for the key, and no task is posted.
        if (requests != null) {
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        // Every event uses this same filter: cancelled items and items without a
                        // listener are skipped.
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            downloadItem.getListener().onStart(downloadItem);
                        }
                    }
                }
            });
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onProgress(final String str, final long j) {
        long jCurrentTimeMillis = TimeUtils.currentTimeMillis();
        // at most one progress notification every 200 ms
        if (jCurrentTimeMillis - this.lastProgressTime < 200) {
            return;
        }
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        if (requests != null) {
            // Updated only when requests exist, so a lookup that finds nothing does not start a
            // throttle window.
            this.lastProgressTime = jCurrentTimeMillis;
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            downloadItem.getListener().onProgress(downloadItem, j);
                        }
                    }
                    // The holder is updated on the main thread after the listeners, so it keeps
                    // the last throttled value; onForceProgress never writes it.
                    RequestHolder holder = RequestManager2.getInstance().getHolder(str);
                    if (holder != null) {
                        holder.progress = j;
                    }
                }
            });
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onResult(final String str, final String str2) {
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        if (requests != null) {
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            // str2 is forwarded unchanged to every listener.
                            downloadItem.getListener().onResult(downloadItem, str2);
                        }
                    }
                }
            });
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onFinish(String str) {
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        if (requests != null) {
            // Runs synchronously on the calling thread before the task is posted, so the file
            // operations finish before any listener's onFinish; synchronized keeps concurrent
            // finishes from interleaving.
            notifySessions(requests);
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            downloadItem.getListener().onFinish(downloadItem);
                        }
                    }
                }
            });
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onForceProgress(String str, final long j) {
        // Skips the 200 ms check and leaves both lastProgressTime and the holder untouched.
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        if (requests != null) {
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            downloadItem.getListener().onProgress(downloadItem, j);
                        }
                    }
                }
            });
        }
    }

    @Override // com.qiyukf.nimlib.net.callback.ResponseCallback
    public final void onError(String str, final String str2) {
        final List<DownloadItem> requests = RequestManager2.getInstance().getRequests(str);
        // No file handling happens on error; only the listeners are told, with str2 passed
        // through.
        if (requests != null) {
            postTask(new Runnable() {
                @Override
                public final void run() {
                    for (DownloadItem downloadItem : requests) {
                        if (!downloadItem.isCancelled() && downloadItem.getListener() != null) {
                            downloadItem.getListener().onError(downloadItem, str2);
                        }
                    }
                }
            });
        }
    }
}
