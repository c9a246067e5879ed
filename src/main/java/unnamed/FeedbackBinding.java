/*
 * Typed view holder for the personalcenter_activity_feedback layout on ViewDataBinding. It exposes
 * two text inputs, an image RecyclerView, four text views and a title bar. bind and inflate pass
 * the layout id to ViewDataBinding, which builds the concrete subclass and feeds the views to the
 * constructor; overloads without a component use DefaultBindingComponent.get(). The view model is
 * set through the abstract setViewModel and read back through getViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FeedbackViewModel;

public abstract class FeedbackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText contactEdit;

    @NonNull
    public final AppCompatEditText contentEdit;

    @NonNull
    public final AppCompatTextView picLabel;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final AppCompatTextView submitText;

    @NonNull
    public final AppCompatTextView topLabel;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView contactLabel;

    /**
     * getViewModel returns this unchanged; it is null until assigned.
     */
    @FieldAndMethodAliases
    public FeedbackViewModel viewModel;

    /**
     * Parameter order differs from field order: content edit, contact edit, list, title bar, then
     * contact label, picture label, submit and top label. Swapping same-typed parameters compiles
     * but binds the wrong view.
     */
    public FeedbackBinding(Object bindingComponent, View root, int localFieldCount, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, RecyclerView recyclerView, TitleBar titleBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = appCompatEditText;
        this.contactEdit = appCompatEditText2;
        this.imageList = recyclerView;
        this.titleBar = titleBar;
        this.contactLabel = appCompatTextView;
        this.picLabel = appCompatTextView2;
        this.submitText = appCompatTextView3;
        this.topLabel = appCompatTextView4;
    }

    public static FeedbackBinding bind(@NonNull View view) {
        // The default component here comes from DefaultBindingComponent.get(), whereas the other
        // bindings in this document call getDefaultComponent().
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static FeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of this layout.
        return (FeedbackBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_feedback);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is added to root only when attachToRoot is true and root is non-null. With a
        // null root, the top view's layout_ attributes are not applied.
        return (FeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_feedback, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent, so the caller must attach the view.
        return (FeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_feedback, null, false, bindingComponent);
    }

    /**
     * Implemented by the concrete binding; null is allowed.
     */
    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

    @Nullable
    public FeedbackViewModel getViewModel() {
        return this.viewModel;
    }
}
