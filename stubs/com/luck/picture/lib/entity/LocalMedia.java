// Stand-in for PictureSelector's LocalMedia: a picked file; E is its real path, g and x its path,
// r its MIME type, b its copy's path on Android Q and later (androidQToPath; null when none).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String realPath;
    private final String mimeType;
    private final String androidQToPath;

    public LocalMedia(String realPath) {
        this(realPath, null, null);
    }

    public LocalMedia(String realPath, String mimeType, String androidQToPath) {
        this.realPath = realPath;
        this.mimeType = mimeType;
        this.androidQToPath = androidQToPath;
    }

    public String x() {
        return realPath;
    }

    public String r() {
        return mimeType;
    }

    public String b() {
        return androidQToPath;
    }

    public String E() {
        return realPath;
    }

    /** getPath under its obfuscated name: the same picked file here. */
    public String g() {
        return realPath;
    }
}
