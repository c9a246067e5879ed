package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_home as the original GuardianshipHomeBinding builds it: the top
 * bar (back icon, logo, title and the subtitle shown while loading) and, in the refresh layout's
 * scroll view, the progress card (child 1), the chart card (child 2) and the event card (child 3).
 */
public abstract class GuardianshipHomeBindingBase extends ViewDataBinding {
    @NonNull
    public final GuardianshipFragmentChild1Binding child1;
    @NonNull
    public final GuardianshipFragmentChild2Binding child2;
    @NonNull
    public final GuardianshipChild3Binding child3;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final NestedScrollView nested;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    public GuardianshipHomeViewModel viewModel;

    public GuardianshipHomeBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       GuardianshipFragmentChild1Binding child1, GuardianshipFragmentChild2Binding child2,
                                       GuardianshipChild3Binding child3, ImageView backIcon, ImageView ivLogo,
                                       ImageView logoImage, NestedScrollView nested, SmartRefreshLayout smartRefresh,
                                       TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.child1 = child1;
        this.child2 = child2;
        this.child3 = child3;
        this.backIcon = backIcon;
        this.ivLogo = ivLogo;
        this.logoImage = logoImage;
        this.nested = nested;
        this.smartRefresh = smartRefresh;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable GuardianshipHomeViewModel viewModel);
}
