/*
 * Abstract data-binding class for the guardianship_fragment_eco_home layout, exposing its views
 * and a bindable EcoGuardianshipHomeViewModel. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with that same layout id. Overloads without a component
 * argument supply DefaultBindingComponent.getInstance(). The concrete subclass implements
 * setViewModel, and getViewModel reads the viewModel field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

public abstract class EcoHomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView balanceText;

    /**
     * Included layouts arrive as their own binding objects, so their child views are reached
     * through these fields rather than directly.
     */
    @NonNull
    public final EcoChildSensorBinding includeBody;

    @NonNull
    public final ChildSensorBinding includeHeader;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView settingsIcon;

    /**
     * Not final, unlike the view fields, so it can start null and be replaced after binding;
     * getViewModel returns it as-is.
     */
    @Bindable
    public EcoGuardianshipHomeViewModel viewModel;

    @NonNull
    public final TextView statusText;

    /**
     * The view arguments come in a fixed order that differs from the field order above: the header
     * and body include bindings, the avatar, back and settings icons, the refresh layout, then the
     * name, level, status and balance texts. Reordering them would attach views to the wrong
     * fields.
     */
    public EcoHomeFragmentBinding(Object obj, View view, int i, ChildSensorBinding childSensorBinding, EcoChildSensorBinding ecoChildSensorBinding, ShapeableImageView shapeableImageView, ImageView imageView, ImageView imageView2, SmartRefreshLayout smartRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.includeHeader = childSensorBinding;
        this.includeBody = ecoChildSensorBinding;
        this.avatarView = shapeableImageView;
        this.backIcon = imageView;
        this.settingsIcon = imageView2;
        this.refreshLayout = smartRefreshLayout;
        this.nameText = textView;
        this.levelText = textView2;
        this.statusText = textView3;
        this.balanceText = textView4;
    }

    public static EcoHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getInstance());
    }

    @NonNull
    public static EcoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getInstance());
    }

    @Deprecated
    public static EcoHomeFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only because the layout id passed is this class's own layout.
        return (EcoHomeFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.guardianship_fragment_eco_home);
    }

    @Nullable
    public EcoGuardianshipHomeViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static EcoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getInstance());
    }

    @Deprecated
    @NonNull
    public static EcoHomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (EcoHomeFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.guardianship_fragment_eco_home, null, false, component);
    }

    public abstract void setViewModel(@Nullable EcoGuardianshipHomeViewModel ecoGuardianshipHomeViewModel);

    @Deprecated
    @NonNull
    public static EcoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true the inflated view is added to root; otherwise
        // root only supplies layout params.
        return (EcoHomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guardianship_fragment_eco_home, root, attachToRoot, component);
    }
}
