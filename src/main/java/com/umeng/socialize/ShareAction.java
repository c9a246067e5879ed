package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/** One share, built by the caller and started with share(). */
public class ShareAction {
    private final Activity activity;
    private final ShareContent shareContent = new ShareContent();
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private boolean urlValid = true;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        shareContent.mMedia = image;
        return this;
    }

    /** A web link must be http or https, else the share ends in onError. */
    public ShareAction withMedia(UMWeb web) {
        String url = web.toUrl();
        urlValid = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        shareContent.mMedia = web;
        return this;
    }

    public ShareAction withFile(File file) {
        shareContent.file = file;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public boolean getUrlValid() {
        return urlValid;
    }

    public void share() {
        UMShareAPI.get(activity).doShare(activity, this, callback);
    }
}
