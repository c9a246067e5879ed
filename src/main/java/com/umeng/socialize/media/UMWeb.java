package com.umeng.socialize.media;

/** A web link to share. */
public class UMWeb extends UMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
