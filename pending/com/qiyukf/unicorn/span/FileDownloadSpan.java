/*
 * A clickable text span that opens the file download screen for a URL, building a file message
 * whose local path is derived from the URL.
 */
package com.qiyukf.unicorn.span;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.cache2.CacheType;
import com.qiyukf.nimlib.util.storage.StorageUtil;
import com.qiyukf.nimlib.util.FileHashUtils;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.MessageBuilder2;
import com.qiyukf.unicorn.ui.activity.FileDownloadActivity;

public final class FileDownloadSpan extends ClickableSpan {

    private String account;
    private String sessionId;
    private Context context;
    private String url;

    public FileDownloadSpan(Context context, String url, String account, String sessionId) {
        this.context = context;
        this.url = url;
        this.account = account;
        this.sessionId = sessionId;
    }

    @Override
    public final void onClick(@NonNull View view) {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        // The local path is keyed by the URL's MD5, so every click on the same URL maps to the
        // same file in the file cache.
        String localFilePath = StorageUtil.getWritePath(FileHashUtils.md5(this.url),
                CacheType.TYPE_FILE);
        String md5 = FileHashUtils.computeFileMd5(localFilePath);
        // The message is built with a size of 0 and the MD5 of whatever is at the local path at
        // click time.
        IMMessage message = MessageBuilder2.createFileMessage(sessionId, account,
                md5, this.url, localFilePath, 0L);
        FileDownloadActivity.start(context, message);
    }
}
