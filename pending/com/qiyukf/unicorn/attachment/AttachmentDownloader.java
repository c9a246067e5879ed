/*
 * Tracks attachment downloads started through the NIM message service and reports how each one
 * ends to a single listener. download starts a transfer and stores its future under the message
 * UUID. The two observers registered in the constructor then reduce SDK-wide status and progress
 * events to the UUIDs held in that map. A transferred status with the file present on disk leads
 * to onSuccess, a fail status leads to onFail, and either one drops the task and its cached
 * progress. cancel aborts and drops a task directly, and the static helpers only inspect the
 * message passed in.
 */
package com.qiyukf.unicorn.attachment;

import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AttachmentDownloader {

    public interface DownloadListener {
        void onSuccess(IMMessage message);

        void onFail(IMMessage message);

        void onProgress(AttachmentProgress progress);
    }

    private static AttachmentDownloader instance;

    /**
     * Registering here means both observers are active from the first getInstance call onward, and
     * they stay registered for the life of the singleton.
     */
    private AttachmentDownloader() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, true);
    }

    public static AttachmentDownloader getInstance() {
        if (instance == null) {
            instance = new AttachmentDownloader();
        }
        return instance;
    }

    /**
     * Keyed by message UUID. An entry being present is the only thing that makes the observers
     * react to an event for that message.
     */
    private Map<String, AbortableFuture<Void>> pendingDownloads = new HashMap<>();
    private Map<String, AttachmentProgress> progressMap = new HashMap<>();
    private DownloadListener listener;

    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status events for messages not started through download, or already finished or
            // cancelled, are ignored.
            if (!pendingDownloads.containsKey(message.getUuid())) {
                return;
            }
            // With no listener the event is dropped but the task stays pending, so a later status
            // event for the same UUID can still complete it.
            if (listener == null) {
                return;
            }
            // A transferred status alone is not enough: the local path must also exist. Any status
            // other than transferred or fail leaves the task pending.
            if (message.getAttachStatus() == AttachStatusEnum.transferred && isFileDownloaded(message)) {
                listener.onSuccess(message);
                removeTask(message);
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                listener.onFail(message);
                removeTask(message);
            }
        }
    };

    private Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            if (!pendingDownloads.containsKey(progress.getUuid())) {
                return;
            }
            // The latest progress is cached so getProgress can return it to a view that is rebound
            // mid-download. It is cleared again by removeTask or cancel.
            progressMap.put(progress.getUuid(), progress);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    };

    public final AttachmentProgress getProgress(IMMessage message) {
        return progressMap.get(message.getUuid());
    }

    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    private void removeTask(IMMessage message) {
        pendingDownloads.remove(message.getUuid());
        progressMap.remove(message.getUuid());
    }

    /**
     * The attachment is cast to FileAttachment, so a message carrying any other attachment type
     * throws ClassCastException. A null or empty path counts as not downloaded.
     */
    public static boolean isFileDownloaded(@NonNull IMMessage message) {
        String path = ((FileAttachment) message.getAttachment()).getPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    public static boolean isExpired(@NonNull IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        long expireTime = attachment.getExpire();
        // A non-positive expire value is treated as unset, and the fallback is 15 days after the
        // message time, which is 1,296,000,000 ms. For example, with time T and expire 0, the
        // message counts as expired once the clock passes T + 1,296,000,000.
        if (expireTime <= 0) {
            expireTime = message.getTime() + 15 * 24 * 60 * 60 * 1000L; // 15天
        }
        return System.currentTimeMillis() > expireTime;
    }

    public final void download(IMMessage message) {
        AbortableFuture<Void> future = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        // Calling download again for the same UUID replaces the stored future, so cancel can only
        // abort the most recent one.
        pendingDownloads.put(message.getUuid(), future);
    }

    public final void cancel(IMMessage message) {
        // Removing the entry before aborting means any status event that the abort triggers is
        // ignored by statusObserver, so the listener is not notified of a cancelled download.
        AbortableFuture<Void> future = pendingDownloads.remove(message.getUuid());
        progressMap.remove(message.getUuid());
        if (future != null) {
            future.abort();
        }
    }
}
