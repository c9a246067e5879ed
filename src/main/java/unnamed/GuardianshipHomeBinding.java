/*
 * Concrete data binding for a screen with three included child layouts, a refresh layout, a scroll
 * view, images and two texts. Changes are tracked as bits in mDirtyFlags: 1 for the
 * onChangeViewModelTitle field, 2 subtitle, 4 child1, 8 child3, 16 loading, 32 child2, 64 a new
 * view model, 128 full invalidation. setViewModel and the handlers reached through onFieldChange
 * only set bits and request a rebind. executeBindings later snapshots and clears the bits,
 * re-registers the view model's observables, updates texts, visibility and click listeners, then
 * runs the child bindings. The children also receive the lifecycle owner, invalidation and the
 * pending-binding check.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

public class GuardianshipHomeBinding extends GuardianshipHomeBindingBase {

    /**
     * Three 28-value segments, each turned by decodeString with its own key into one of the
     * include names passed to setIncludes.
     */
    private static short[] encodedChars = {2933, 2919, 2931, 2912, 2934, 2939, 2931, 2940, 2913, 2938, 2939, 2914, 2893,
            2932, 2912, 2931, 2933, 2943, 2935, 2940, 2918, 2893, 2929, 2938, 2939, 2942, 2934, 2851, 12196, 12214,
            12194, 12209, 12199, 12202, 12194, 12205, 12208, 12203, 12202, 12211, 12188, 12197, 12209, 12194, 12196,
            12206, 12198, 12205, 12215, 12188, 12192, 12203, 12202, 12207, 12199, 12273, 1669, 1687, 1667, 1680, 1670,
            1675, 1667, 1676, 1681, 1674, 1675, 1682, 1725, 1668, 1680, 1667, 1669, 1679, 1671, 1676, 1686, 1725, 1665,
            1674, 1675, 1678, 1670, 1745};
    /**
     * Built once in the static block: the includes under slot 5, and the views located only by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener reused across rebinds. It is created lazily in executeBindings and pointed at each
     * new view model.
     */
    public HomeClickListener mClickListener;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 128.
     */
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;

    // Each character is XOR-ed with the given key.
    private static String decodeString(int start, int end, int key) {
        // Reads the range [start, end) of encodedChars; 0 to 28 yields 28 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public GuardianshipHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates 12 views under root and fills the bindings array by index: tagged views and
        // includes as sIncludes describes, and slots 9 to 11 as sViewsWithIds describes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public GuardianshipHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields match ids 0 to 5 in onFieldChange. Array slots 6 to 8 hold the
        // included child bindings.
        super(bindingComponent, root, 6, (GuardianshipFragmentChild1Binding)bindings[6], (GuardianshipFragmentChild2Binding)bindings[7], (GuardianshipChild3Binding)bindings[8], (ImageView)bindings[1], (ImageView)bindings[9], (ImageView)bindings[3], (NestedScrollView)bindings[11], (SmartRefreshLayout)bindings[10], (TextView)bindings[4], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        // Links each included child to this binding as its container.
        this.setContainedBinding(this.child1);
        this.setContainedBinding(this.child2);
        this.setContainedBinding(this.child3);
        // Clears the view tags, which mapBindings has already used to locate these views.
        this.backIcon.setTag((Object)null);
        this.logoImage.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.containerLayout = (LinearLayout)bindings[5];
        this.containerLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        // Tags the root with this binding and marks everything dirty for the first rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only the view model variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            this.setViewModel((GuardianshipHomeViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable GuardianshipHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 64 is part of every mask in executeBindings, so a new view model refreshes all
            // dependent views.
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelSubtitle(ObservableString<String> subtitle, int fieldId) {
        boolean changed;
        // Only whole-object notifications (BR._all) set bit 2. A specific field id returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public final boolean onChangeViewModelLoading(MutableEvent<Boolean> loading, int fieldId) {
        boolean changed;
        // Same rule as the other handlers, setting bit 16 for the loading LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public final boolean onChangeViewModelTitle(ObservableString<String> title, int fieldId) {
        boolean changed;
        // Same rule, setting bit 1 for the field that updateRegistration slot 0 observes.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public final boolean onChangeChild1(GuardianshipFragmentChild1Binding child, int fieldId) {

        boolean changed;
        // Same rule, setting bit 4 for child1.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public final boolean onChangeChild2(GuardianshipFragmentChild2Binding child, int fieldId) {
        boolean changed;
        // Same rule, setting bit 32 for child2.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    public final boolean onChangeChild3(GuardianshipChild3Binding child, int fieldId) {
        boolean changed;
        // Same rule, setting bit 8 for child3.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so their LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.child1.setLifecycleOwner(lifecycleOwner);
        this.child2.setLifecycleOwner(lifecycleOwner);
        this.child3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while this pass runs are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GuardianshipHomeViewModel viewModel = this.viewModel;
        HomeClickListener clickListener;
        String title;
        String subtitle;
        int subtitleVisibility;
        // 211 is 128+64+16+2+1. A change to the view model, title, subtitle or loading enters this
        // block; child-only changes (4, 8, 32) skip it.
        if ((dirtyFlags & 211L) != 0L) {
            // 193 is 128+64+1: the field is read again after invalidation, a new view model, or
            // its own notification.
            if ((dirtyFlags & 193L) != 0L) {
                ObservableString<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getLatestGlucose();
                } else {
                    titleField = null;
                }

                // Re-registers slot 0 on the current field, or on null, so a replaced view model's
                // field stops triggering rebinds.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // 192 is 128+64: the listener depends only on the view model. Without a view model it
            // stays null, which removes the click handlers below.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                HomeClickListener listener = this.mClickListener;
                if (listener == null) {
                    listener = new HomeClickListener();
                    this.mClickListener = listener;
                }

                clickListener = listener.setModel(viewModel);
            } else {
                clickListener = null;
            }

            // 194 is 128+64+2, for the field registered as local field 1.
            if ((dirtyFlags & 194L) != 0L) {
                ObservableString<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.alarmUserName();
                } else {
                    subtitleField = null;
                }

                this.updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }

            // 208 is 128+64+16, for the loading LiveData registered as local field 4.
            long loadingFlags = dirtyFlags & 208L;
            if (loadingFlags != 0L) {
                LiveData loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = null;
                }

                this.updateLiveDataRegistration(4, loading);
                // safeUnbox turns a missing LiveData or a null value into false.
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 512L : 256L;
                }

                // View.VISIBLE while loading, View.GONE otherwise
                subtitleVisibility = isLoading ? 0 : 8;
            } else {
                // This value is never applied, because the setVisibility step also requires a bit
                // from 208.
                subtitleVisibility = 0;
            }
        } else {
            // These defaults are never applied: every view update below needs a bit contained in
            // 211.
            subtitle = null;
            title = null;
            subtitleVisibility = 0;
            clickListener = null;
        }

        // Children and click targets change only when the view model is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 192L) != 0L) {
            this.child1.setViewModel(viewModel);
            this.child2.setViewModel(viewModel);
            this.child3.setViewModel(viewModel);
            this.backIcon.setOnClickListener(clickListener);
            this.logoImage.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }

        if ((dirtyFlags & 193L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }

        if ((dirtyFlags & 208L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }

        // Children run their own pending bindings on every pass, even when none of this binding's
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.child1);
        ViewDataBinding.executeBindingsOn(this.child2);
        ViewDataBinding.executeBindingsOn(this.child3);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any of this binding's bits is set or any child has pending work.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.child1.hasPendingBindings()) {
            return true;
        } else if (this.child2.hasPendingBindings()) {
            return true;
        } else if (this.child3.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 alone is enough, because every mask in executeBindings includes it.
            this.mDirtyFlags = 128L;
        }

        this.child1.invalidateAll();
        this.child2.invalidateAll();
        this.child3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Ids 0, 1 and 4 match the registration slots used in executeBindings; ids 2, 3 and 5 go
        // to the child handlers; any other id reports no change.
        switch(localFieldId) {
            case 0:
                changed = this.onChangeViewModelTitle((ObservableString<String>) object, fieldId);
                return changed;
            case 1:
                changed = this.onChangeViewModelSubtitle((ObservableString<String>) object, fieldId);
                return changed;
            case 2:
                changed = this.onChangeChild1((GuardianshipFragmentChild1Binding) object, fieldId);
                return changed;
            case 3:
                changed = this.onChangeChild3((GuardianshipChild3Binding) object, fieldId);
                return changed;
            case 4:
                changed = this.onChangeViewModelLoading((MutableEvent<Boolean>) object, fieldId);
                return changed;
            case 5:
                changed = this.onChangeChild2((GuardianshipFragmentChild2Binding) object, fieldId);
                return changed;
            default:
                changed = false;
                return changed;
        }
    }

    static {
        // Twelve slots, matching the view count used by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The three layouts included inside slot 5 fill binding slots 6, 7 and 8, each under its
        // own include name.
        sIncludes.setIncludes(5, new String[]{decodeString(0, 28, 2834), decodeString(28, 56, 12227), decodeString(56, 84, 1762)}, new int[]{6, 7, 8}, new int[]{R.layout.guardianship_fragment_child1, R.layout.guardianship_fragment_child2, R.layout.guardianship_fragment_child3});
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are found by id and placed in slots 9 to 11.
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.smart_refresh, 10);
        sViewsWithIds.put(R.id.nested, 11);
    }

    /**
     * Forwards clicks to the view model's onViewClick. setModel returns null for a null model, so
     * its result can be assigned directly as a view's listener.
     */
    public static class HomeClickListener implements View.OnClickListener {
        public GuardianshipHomeViewModel viewModel;

        public HomeClickListener setModel(GuardianshipHomeViewModel model) {
            this.viewModel = model;
            if (model == null) {
                return null;
            } else {
                return this;
            }
        }

        @Override
        public void onClick(View view) {
            // Needs a non-null model; executeBindings attaches this listener only when the view
            // model is non-null.
            this.viewModel.onViewClick(view);
        }
    }
}
