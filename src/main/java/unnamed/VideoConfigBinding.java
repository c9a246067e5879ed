package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;
import cn.jzvd.JzvdStd;

import ru.lanrivo.personalcenter.R;

/** Binding of personalcenter_activity_video_config: the title bar, the topic, the article picture and the video player. */
public class VideoConfigBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.iv_content, 3);
        VIEWS_WITH_IDS.put(R.id.video_player, 4);
    }

    public final TitleBar titleBar;
    public final TextView titleText;
    public final ImageView contentImage;
    public final JzvdStd videoPlayer;

    public VideoConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private VideoConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentImage = (ImageView) bindings[3];
        this.videoPlayer = (JzvdStd) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
