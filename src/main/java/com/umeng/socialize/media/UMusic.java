package com.umeng.socialize.media;

/** A music link to share, with the page it opens. */
public class UMusic extends UMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public String getmTargetUrl() {
        return targetUrl;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
