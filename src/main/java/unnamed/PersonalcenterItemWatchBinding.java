/*
 * Data binding for the personalcenter_item_watch layout, exposing its image view and two text
 * views as fields. The inflate overloads create that layout, and the bind overloads attach to a
 * view that is already inflated. Overloads without a component argument pass the default binding
 * component. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * result is cast to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;

/**
 * Being abstract, it is obtained only through the inflate and bind factories, which cast what data
 * binding returns.
 */
public abstract class PersonalcenterItemWatchBinding extends ViewDataBinding {
    /**
     * Receives child views that were already found in the layout and stores them. The binding
     * component and local field count go to ViewDataBinding.
     */
    public PersonalcenterItemWatchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageView, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public static PersonalcenterItemWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and supplies the shared default
        // component.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static PersonalcenterItemWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PersonalcenterItemWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ((PersonalcenterItemWatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_item_watch, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static PersonalcenterItemWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return ((PersonalcenterItemWatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_item_watch, null, false, component));
    }

    public static PersonalcenterItemWatchBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static PersonalcenterItemWatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for this view is of another
        // type.
        return (PersonalcenterItemWatchBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_item_watch);
    }
}
