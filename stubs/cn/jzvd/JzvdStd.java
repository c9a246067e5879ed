// Stand-in for the JiaoZi standard player cn.jzvd.JzvdStd: the player with its cover image
// (W1 = thumbImageView) and a tap that starts the video.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {
    public ImageView W1;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        W1 = new ImageView(context);
        addView(W1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (state == STATE_NORMAL) startVideo();
        });
    }
}
