package com.vivo.push.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.task.NotificationMessageTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a notification's pictures (icon, then big picture; either URL may be null; nothing is
 * fetched when the app does not allow the network), then shows the notification with what loaded
 * and tells the callback whether the big picture came.
 */
@SuppressWarnings("deprecation")
public final class ImageLoadTask extends AsyncTask<String, Void, List<Bitmap>> {
    private final Context context;
    private final InsideNotificationItem item;
    private final long messageId;
    private final boolean allowNet;
    private final NotificationMessageTask.LoadCallback callback;
    private final NotifyArriveCallbackByUser userResult;
    private boolean pictureAsked;

    public ImageLoadTask(Context context, InsideNotificationItem item, long messageId, boolean allowNet,
                         NotificationMessageTask.LoadCallback callback, NotifyArriveCallbackByUser userResult) {
        this.context = context;
        this.item = item;
        this.messageId = messageId;
        this.allowNet = allowNet;
        this.callback = callback;
        this.userResult = userResult;
    }

    @Override
    protected List<Bitmap> doInBackground(String... urls) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            if (i == 1 && !TextUtils.isEmpty(urls[i])) {
                pictureAsked = true;
            }
            bitmaps.add(allowNet ? load(urls[i]) : null);
        }
        return bitmaps;
    }

    private static Bitmap load(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            PushLogger.logError("ImageLoadTask", "load " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        Bitmap icon = bitmaps.size() > 0 ? bitmaps.get(0) : null;
        Bitmap picture = bitmaps.size() > 1 ? bitmaps.get(1) : null;
        NotifyAdapterUtil.showNotification(context, messageId, item, icon, picture);
        if (pictureAsked && callback != null) {
            if (picture != null) {
                callback.onImageLoaded();
            } else {
                callback.onImageLoadFailed();
            }
        }
    }
}
