package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuideViewModel;

/**
 * Binding of launcher_activity_bind_transmitter_guide: title bar, the three step marks, the step
 * pager and the customer-service button; the variable viewModel.
 */
public class BindTransmitterGuideBinding extends NoVariableBinding {
    public final TitleBar titleBar;
    public final TextView step1Text;
    public final TextView step2Text;
    public final TextView step3Text;
    public final ViewPager2 pager;
    public final View serviceButton;
    public BindTransmitterGuideViewModel viewModel;

    public BindTransmitterGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.step1Text = root.findViewById(R.id.tv_step1);
        this.step2Text = root.findViewById(R.id.tv_step2);
        this.step3Text = root.findViewById(R.id.tv_step3);
        this.pager = root.findViewById(R.id.pager);
        this.serviceButton = root.findViewById(R.id.iv_service);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        if (id != BR.viewModel) return false;
        viewModel = (BindTransmitterGuideViewModel) value;
        return true;
    }
}
