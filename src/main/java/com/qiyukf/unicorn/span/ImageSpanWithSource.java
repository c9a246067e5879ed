package com.qiyukf.unicorn.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture of an HTML message, made with its image name, that remembers the source it was
 * loaded from (setSource), so HtmlRenderer can make it a link to that source.
 */
public class ImageSpanWithSource extends ImageSpan {

    private String source;

    public ImageSpanWithSource(Drawable drawable, String name) {
        super(drawable, name);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String getSource() {
        return source;
    }
}
