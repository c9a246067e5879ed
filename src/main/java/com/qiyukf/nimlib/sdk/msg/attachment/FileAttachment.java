package com.qiyukf.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file sent with a message: its local path, display name, size, MD5, the URL it was uploaded to,
 * when that URL expires, the upload scene (nos token scene key) and whether the upload is forced.
 */
public class FileAttachment implements MsgAttachment {

    private String path;

    private String displayName;

    private long size;

    private String md5;

    private String url;

    private long expire;

    private String nosTokenSceneKey;

    private boolean forceUpload;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpire() {
        return expire;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    public boolean isForceUpload() {
        return forceUpload;
    }

    public void setForceUpload(boolean forceUpload) {
        this.forceUpload = forceUpload;
    }

    /** The file's data as JSON under the field names; the local path goes only into the local (not sent) form. */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("displayName", displayName);
            json.put("size", size);
            json.put("md5", md5);
            json.put("url", url);
            json.put("expire", expire);
            json.put("nosTokenSceneKey", nosTokenSceneKey);
            json.put("forceUpload", forceUpload);
            if (!send) {
                json.put("path", path);
            }
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers, which none of these are
        }
        return json.toString();
    }
}
