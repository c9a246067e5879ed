/*
 * Base class for the data binding of the personalcenter_layout2_relatives_and_friendsdetail
 * layout. It holds the layout's container, image and seven text views as fixed fields, plus the
 * current RelativesAndFriendsDetailViewModel. The static bind and inflate methods either take an
 * explicit binding component or fall back to DefaultBindingComponent, and all of them go through
 * ViewDataBinding for this one layout id. A subclass implements setViewModel, which decides how
 * the model reaches the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public abstract class RelativesAndFriendsDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @FieldAndMethodAliases
    public RelativesAndFriendsDetailViewModel viewModel;

    public RelativesAndFriendsDetailBinding2(Object obj, View view, int i, ConstraintLayout constraintLayout2, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        // i is passed straight through to ViewDataBinding as the number of observable slots the
        // subclass tracks.
        super(obj, view, i);
        this.constraintLayout = constraintLayout2;
        this.imageView = imageView2;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Deprecated
    public static RelativesAndFriendsDetailBinding2 bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // ViewDataBinding.bind chooses the binding class from the layout id, so the cast holds
        // only for views inflated from this layout.
        return (RelativesAndFriendsDetailBinding2) ViewDataBinding.bind(obj, view, R.layout.personalcenter_layout2_relatives_and_friendsdetail);
    }

    @NonNull
    @Deprecated
    public static RelativesAndFriendsDetailBinding2 inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z is attachToParent; when it is true, the root is added to viewGroup as it is inflated.
        return (RelativesAndFriendsDetailBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.personalcenter_layout2_relatives_and_friendsdetail, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static RelativesAndFriendsDetailBinding2 inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, LayoutInflater ignores the root's layout params, so the caller must
        // supply them when adding the view.
        return (RelativesAndFriendsDetailBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.personalcenter_layout2_relatives_and_friendsdetail, null, false, obj);
    }

    public static RelativesAndFriendsDetailBinding2 bind(@NonNull View view) {
        // This and the two factories below delegate to their component-taking forms with the
        // default component.
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static RelativesAndFriendsDetailBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static RelativesAndFriendsDetailBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DefaultBindingComponent.getDefaultComponent());
    }

    @Nullable
    public RelativesAndFriendsDetailViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations store the model in viewModel and are expected to trigger a rebind.
     */
    public abstract void setViewModel(@Nullable RelativesAndFriendsDetailViewModel relativesAndFriendsDetailViewModel);
}
