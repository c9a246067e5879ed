// Stand-in for PictureSelector's LocalMedia: one picked picture, by its path (g() is getPath under
// the library's obfuscated name).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String g() {
        return getPath();
    }
}
