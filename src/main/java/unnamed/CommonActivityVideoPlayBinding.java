package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;
import cn.jzvd.JzvdStd;

import ru.lanrivo.common.R;

/**
 * Binding of common_activity_video_play: the title bar and the video player; no variables.
 */
public class CommonActivityVideoPlayBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.video_player, 2);
    }

    public final TitleBar titleBar;
    public final JzvdStd videoPlayer;

    public CommonActivityVideoPlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private CommonActivityVideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleBar = (TitleBar) bindings[1];
        this.videoPlayer = (JzvdStd) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
