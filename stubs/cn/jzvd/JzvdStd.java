// Stand-in for JiaoZiVideoPlayer's JzvdStd: Jzvd with a poster image (W1 = posterImageView).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {
    public final ImageView W1;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        W1 = new ImageView(context);
        addView(W1, 0);
    }
}
