// Stand-in for PictureSelector's LocalMedia: a picked file; E is its real path.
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
}
