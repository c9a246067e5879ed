/*
 * Mutable holder bundling two Bitmaps, a list of strings and a top description. The setters store
 * and the getters return the same references, so callers share the Bitmap and list objects rather
 * than copies, and every field stays null until set.
 */
package ru.lanrivo.bsmonitoring.entity;

import android.graphics.Bitmap;

import java.util.List;

public class BsScreenShotData {
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private List<String> imageList;
    private String topDesc;

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    public void setBitmap2(Bitmap bitmap2) {
        this.bitmap2 = bitmap2;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }
}
