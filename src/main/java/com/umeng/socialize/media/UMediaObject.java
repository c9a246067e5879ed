package com.umeng.socialize.media;

/** Media of a share: a link (web, video, music) or an image, with title, description and thumb. */
public abstract class UMediaObject {
    protected String mText;
    private String title;
    private String description;
    private UMImage thumb;

    protected UMediaObject() {
    }

    protected UMediaObject(String url) {
        this.mText = url;
    }

    public String toUrl() {
        return mText;
    }

    public boolean isUrlMedia() {
        return mText != null && !mText.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
