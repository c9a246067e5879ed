package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.IndicatorView;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.guide.GuideModel;

/**
 * Binding of activity_guide: the page pager, its page marker and the helper's skip bar; the
 * variable guideModel.
 */
public class GuideBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.view_pager, 1);
        VIEWS_WITH_IDS.put(R.id.indicator_view, 2);
        VIEWS_WITH_IDS.put(R.id.helper_jump_layout, 3);
        VIEWS_WITH_IDS.put(R.id.helper_close_view, 4);
    }

    public final ViewPager viewPager;
    public final IndicatorView indicatorView;
    public final View helperJumpLayout;
    public final View helperCloseView;
    public GuideModel guideModel;

    public GuideBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private GuideBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.viewPager = (ViewPager) bindings[1];
        this.indicatorView = (IndicatorView) bindings[2];
        this.helperJumpLayout = (View) bindings[3];
        this.helperCloseView = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        if (id != BR4.guideModel) return false;
        guideModel = (GuideModel) value;
        return true;
    }
}
