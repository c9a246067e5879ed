/*
 * A generated data-binding class that links a VerifyCodeViewModel to a button and a subtitle
 * TextView. Changes are recorded as bits in mDirtyFlags: 0x1 for codeEnabled, 0x2 for buttonText,
 * 0x4 for subtitle, 0x8 for a new view model and 0x10 for a full invalidation. The setters and
 * onFieldChange set these bits and request a rebind. executeBindings then takes and clears them
 * under the same lock and rewrites only the views whose masks match. Field ids 0, 1 and 2 from
 * updateRegistration are what onFieldChange receives back when those observables change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.InputSmsCodeView;
import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.VerifyCodeViewModel;

public class VerifyCodeBinding extends VerifyCodeActivityBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds=new SparseIntArray()).put(R.id.titleBar, 3);
        // The ids listed here fill slots 3 to 5 of the six-slot array that the constructor
        // unpacks.
        VerifyCodeBinding.sViewsWithIds.put(R.id.tv_title, 4);
        VerifyCodeBinding.sViewsWithIds.put(R.id.vci, 5);
    }
    
    @NonNull
    public final ConstraintLayout rootLayout;
    public VerifyCodeBinding.ClickHandler mClickHandler;
    public long mDirtyFlags;
    
    public VerifyCodeBinding(@Nullable final Object d, @NonNull final View view) {
        // mapBindings fills a six-slot array from the view tree. Slot 0 is the root layout.
        this(d, view, mapBindings(d, view, 6, VerifyCodeBinding.sIncludes, VerifyCodeBinding.sViewsWithIds));
    }
    
    public VerifyCodeBinding(final Object d, final View view, final Object[] array) {
        super(d, view, 3, (TitleBar) array[3], (TextView) array[2], (TextView) array[1], (TextView) array[4], (InputSmsCodeView) array[5]);
        // All bits are marked dirty until invalidateAll below narrows them to 0x10 and requests
        // the first binding pass.
        this.mDirtyFlags = -1L;
        (this.rootLayout=(ConstraintLayout) array[0]).setTag(null);
        button.setTag(null);
        subtitleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2 = false;
        // Only the viewModel variable is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == n) {
            this.setViewModel((VerifyCodeViewModel)o);
            b2 = b;
        }
        return b2;
    }
    
    @Override
    public void setViewModel(@Nullable final VerifyCodeViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the lock that executeBindings uses when it reads and clears the
        // flags. This keeps the update from being lost between the read and the reset.
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    public final boolean onChangeViewModelEnabled(final ObservableField<Boolean> observableString, final int n) {
        boolean b = false;
        Label_0041: {
            // Only the BR._all notification marks the field dirty. Notifications for any other
            // property id return false and trigger no rebind.
            if (n == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    b = true;
                    break Label_0041;
                }
            }
            b = false;
        }
        return b;
    }
    
    public final boolean onChangeViewModelMessage(final ObservableField<String> observableString, final int n) {
        boolean b = false;
        Label_0041: {
            // Local field id 2 (subtitle) lands here, so this method sets bit 0x4.
            if (n == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    b = true;
                    break Label_0041;
                }
            }
            b = false;
        }
        return b;
    }
    
    public final boolean onChangeViewModelTitle(final ObservableField<String> observableString, final int n) {
        boolean b = false;
        Label_0041: {
            // Local field id 1 (buttonText) lands here, so this method sets bit 0x2.
            if (n == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    b = true;
                    break Label_0041;
                }
            }
            b = false;
        }
        return b;
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and zeroed atomically. Changes arriving during this pass
            // set fresh bits for the next pass instead of being wiped out.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final VerifyCodeViewModel viewModel = this.viewModel;
        String text = null;
        String text2 = null;
        boolean safeUnbox = false;
        VerifyCodeBinding.ClickHandler clickHandler = null;
        Label_0374: {
            if ((0x1FL & mDirtyFlags) != 0x0L) {
                // Mask 0x19 is the codeEnabled bit plus the view-model and full-invalidation bits.
                // Replacing the view model therefore also re-reads this field.
                if ((mDirtyFlags & 0x19L) != 0x0L) {
                    ObservableField<Boolean> codeEnabled;
                    if (viewModel != null) {
                        codeEnabled = viewModel.getCodeEnabled();
                    }
                    else {
                        codeEnabled = null;
                    }
                    // This registers the observable under field id 0, so its later changes come
                    // back through onFieldChange with that id.
                    this.updateRegistration(0, codeEnabled);
                    Boolean b;
                    if (codeEnabled != null) {
                        b = codeEnabled.get();
                    }
                    else {
                        b = null;
                    }
                    // A null Boolean, from a missing view model or an empty field, unboxes to
                    // false, which disables the button.
                    safeUnbox = safeUnbox(b);
                }
                if ((0x1AL & mDirtyFlags) != 0x0L) {
                    ObservableField<String> buttonText;
                    if (viewModel != null) {
                        buttonText = viewModel.getButtonText();
                    }
                    else {
                        buttonText = null;
                    }
                    this.updateRegistration(1, buttonText);
                    if (buttonText != null) {
                        text2 = buttonText.get();
                    }
                    else {
                        text2 = null;
                    }
                }
                if ((mDirtyFlags & 0x1CL) != 0x0L) {
                    ObservableField<String> subtitle;
                    if (viewModel != null) {
                        subtitle = viewModel.getSubtitle();
                    }
                    else {
                        subtitle = null;
                    }
                    this.updateRegistration(2, subtitle);
                    if (subtitle != null) {
                        text = subtitle.get();
                    }
                    else {
                        text = null;
                    }
                }
                // The handler is created once and reused. Each pass only points it at the current
                // view model.
                if ((mDirtyFlags & 0x18L) != 0x0L && viewModel != null) {
                    VerifyCodeBinding.ClickHandler mClickHandler;
                    if ((mClickHandler = this.mClickHandler) == null) {
                        mClickHandler = new VerifyCodeBinding.ClickHandler();
                        this.mClickHandler = mClickHandler;
                    }
                    clickHandler = mClickHandler.withViewModel(viewModel);
                    // The break skips the reset below. Every other path, including a null view
                    // model, leaves the listener null, which clears it on the button.
                    break Label_0374;
                }
            }
            clickHandler = null;
        }
        // Each view is written only when its own bits are dirty. If only codeEnabled changed
        // (flags 0x1), just setEnabled runs, because 0x1 does not overlap 0x18, 0x1A or 0x1C.
        if ((0x19L & mDirtyFlags) != 0x0L) {
            button.setEnabled(safeUnbox);
        }
        if ((0x18L & mDirtyFlags) != 0x0L) {
            button.setOnClickListener(clickHandler);
        }
        if ((0x1AL & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(button, text2);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            TextViewBindingAdapter.setText(subtitleView, text);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 16 is bit 0x10, which falls inside every mask in executeBindings. A full
            // pass therefore rewrites all views.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        final boolean b = false;
        boolean onChangeViewModelMessage = false;
        switch (n) {
            default: {
                onChangeViewModelMessage = b;
                return onChangeViewModelMessage;
            }
            case 2: {
                onChangeViewModelMessage = this.onChangeViewModelMessage((ObservableField<String>)o, n2);
                return onChangeViewModelMessage;
            }
            case 1: {
                return this.onChangeViewModelTitle((ObservableField<String>)o, n2);
            }
            case 0: {
                return this.onChangeViewModelEnabled((ObservableField<Boolean>)o, n2);
            }
        }
    }
    
    public static class ClickHandler implements View.OnClickListener
    {
        public VerifyCodeViewModel viewModel;
        
        @Override
        public void onClick(final View view) {
            // The view model is the one last set through withViewModel.
            this.viewModel.onClick(view);
        }
        
        /**
         * This mutates and returns the shared instance. For a null view model it returns null, so
         * no listener is installed.
         */
        public VerifyCodeBinding.ClickHandler withViewModel(final VerifyCodeViewModel viewModel) {
            this.viewModel = viewModel;
            VerifyCodeBinding.ClickHandler clickHandler;
            if (viewModel == null) {
                clickHandler = null;
            }
            else {
                clickHandler = this;
            }
            return clickHandler;
        }
    }
}
