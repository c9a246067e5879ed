package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * Binding of fingerblood_fragment (the finger-blood page): the top bar and the scrolled head,
 * chart and life-event blocks, each with its own binding.
 */
public abstract class FingerBloodFragmentBinding extends NoVariableBinding {
    public final LinearLayout deviceLayout;
    public final TextView deviceSnText;
    public final ImageView warningButton;
    public final ImageView imageRight;
    public final NestedScrollView scrollView;
    public final FingerBloodBinding headerBinding;
    public final FragmentChild3Binding2 bodyBinding;
    public final FragmentChild4Binding2 footerBinding;
    public FingerBloodViewModel mFbViewModel;

    protected FingerBloodFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        deviceLayout = root.findViewById(R.id.ll_bs_device);
        deviceSnText = root.findViewById(R.id.tv_device_sn);
        warningButton = root.findViewById(R.id.iv_bs_warning);
        imageRight = root.findViewById(R.id.image_right);
        scrollView = root.findViewById(R.id.scroll_view);
        headerBinding = new FingerBloodBinding(bindingComponent, root.findViewById(R.id.header_binding));
        bodyBinding = new FragmentChild3Binding2(bindingComponent, root.findViewById(R.id.body_binding));
        footerBinding = new FragmentChild4Binding2(bindingComponent, root.findViewById(R.id.footer_binding));
    }
}
