/*
 * Data-binding class for the message-center layout. It holds the typed views from that layout and
 * the view model variable. Every static bind and inflate factory goes through the default binding
 * component and the same layout resource, so ViewDataBinding supplies the concrete binding that
 * implements setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

/**
 * The view fields are set only in the constructor; viewModel is the one field that can change
 * afterwards.
 */
public abstract class MessageCenterBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final TextView titleView;

    @FieldAndMethodAliases
    public MessageCenterViewModel viewModel;

    @NonNull
    public final TextView bodyView;

    /**
     * The parameter order differs from the field order: the three ConstraintLayouts are container,
     * emptyLayout and contentLayout, followed by divider, the list, and the title, date and body
     * TextViews.
     */
    public MessageCenterBinding2(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.container = constraintLayout;
        this.emptyLayout = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.divider = view2;
        this.messageList = recyclerView;
        this.titleView = textView;
        this.dateView = textView2;
        this.bodyView = textView3;
    }

    /**
     * Binds a view that was already inflated from the message-center layout, using the default
     * component.
     */
    public static MessageCenterBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static MessageCenterBinding2 bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The layout id passed here selects which binding ViewDataBinding produces, and the result
        // is then cast to this type.
        return (MessageCenterBinding2) ViewDataBinding.bind(obj, view, R.layout.bsmonitoring_layout_msg_center_bs);
    }

    @NonNull
    public static MessageCenterBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflateWithComponent(layoutInflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageCenterBinding2 inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Shared path for the parent-aware factory; the root view always comes from the
        // message-center layout resource.
        return (MessageCenterBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.bsmonitoring_layout_msg_center_bs, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static MessageCenterBinding2 inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as the parent-aware variant, with a null parent and attaching turned off.
        return (MessageCenterBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.bsmonitoring_layout_msg_center_bs, null, false, obj);
    }

    /**
     * Null until a view model has been set on the concrete binding.
     */
    @Nullable
    public MessageCenterViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implemented by the concrete binding class; this abstract class only exposes the field
     * through getViewModel.
     */
    public abstract void setViewModel(@Nullable MessageCenterViewModel messageCenterViewModel);
}
