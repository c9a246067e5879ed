package ru.lanrivo.common.entity;

import android.graphics.Bitmap;

/**
 * A glucose picture to share and where to: type is the position in the share list (0 WeChat
 * moments, 1 WeChat, 2 Weibo, else QQ).
 */
public class BsShareContentEntity {
    private int type;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
