/*
 * Abstract data-binding class for one activity layout. It holds the layout's views as final fields
 * and a view model that a concrete subclass assigns through setViewModel. Views get a binding
 * through static inflate and bind factories, which all pass the same layout resource to
 * ViewDataBinding's helpers. The overloads without a component argument supply
 * DefaultBindingComponent.getDefaultComponent() and delegate to the overloads that take one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.SetDefaultShowViewModel;

public abstract class ActivitySetDefaultShowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    /**
     * Read back by getViewModel; it stays null until a subclass assigns it.
     */
    @FieldAndMethodAliases
    public SetDefaultShowViewModel viewModel;

    /**
     * Implemented by the concrete subclass, which stores the model and refreshes the bound views;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable SetDefaultShowViewModel viewModel);

    /**
     * count is passed to ViewDataBinding as the number of observable local fields the binding
     * tracks; every view argument is stored as given.
     */
    public ActivitySetDefaultShowBinding(Object component, View root, int count, ConstraintLayout constraintLayout, ShapeableImageView avatarImage, LinearLayout buttonsLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
            super(component, root, count);
        this.constraintLayout = constraintLayout;
        this.avatarImage = avatarImage;
        this.buttonsLayout = buttonsLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }


    public @Nullable
    SetDefaultShowViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true, and binds it
     * with the given component.
     */
    @Deprecated
    public static @NonNull
    ActivitySetDefaultShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.guardianship_activity_set_default_show_user, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the root view to a hierarchy
     * later.
     */
    @Deprecated
    public static @NonNull
    ActivitySetDefaultShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.guardianship_activity_set_default_show_user, null, false, component);
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ActivitySetDefaultShowBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout id, which binds the existing
     * view rather than inflating a new one.
     */
    @Deprecated
    public static ActivitySetDefaultShowBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(component, view, R.layout.guardianship_activity_set_default_show_user);
    }

    /**
     * Inflates detached from any parent, using the default binding component.
     */
    public static @NonNull
    ActivitySetDefaultShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    /**
     * Same as the four-argument inflate, but with the default binding component filled in.
     */
    public static @NonNull
    ActivitySetDefaultShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }
}
