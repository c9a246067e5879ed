package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

import java.io.File;

/** What a ShareAction hands to the platform: text, one media object, a file. */
public class ShareContent {
    public static final int TEXT_STYLE = 1;
    public static final int IMAGE_STYLE = 2;
    public static final int WEB_STYLE = 3;
    public static final int FILE_STYLE = 4;
    public static final int MEDIA_STYLE = 5;

    public String mText;
    public UMediaObject mMedia;
    public File file;

    public int getShareType() {
        if (mMedia instanceof UMImage) return IMAGE_STYLE;
        if (mMedia instanceof UMWeb) return WEB_STYLE;
        if (mMedia != null) return MEDIA_STYLE;
        if (file != null) return FILE_STYLE;
        return TEXT_STYLE;
    }
}
