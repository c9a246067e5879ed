package com.umeng.socialize.media;

/** A video link to share. */
public class UMVideo extends UMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
