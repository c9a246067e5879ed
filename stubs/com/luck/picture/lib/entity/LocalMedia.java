// Stand-in for PictureSelector's LocalMedia: a picked file; E is its real path, g its path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String E() {
        return realPath;
    }

    /** getPath under its obfuscated name: the same picked file here. */
    public String g() {
        return realPath;
    }
}
