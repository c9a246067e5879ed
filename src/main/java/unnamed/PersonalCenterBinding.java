/*
 * Binds a personal-center layout to a GuardianshipPersonalCenterViewModel through dirty bits.
 * Setting the view model, or a change reported by one of six observed fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views that depend on them. updateRegistration ties each
 * observable to a local field number, and onFieldChange maps that number back to its bit. Clicks
 * on several views go to the view model through one reused ClickListener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipPersonalCenterViewModel;

public class PersonalCenterBinding extends FragmentPersonalCenterBinding {

    /**
     * No included layouts, so mapBindings finds only plain views.
     */
    @MaybeNull
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 30 of the bindings array; slots below 13 come from binding
     * tags, which the constructor then clears.
     */
    @MaybeNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit layout: 0x1 to 0x20 for observed fields 0 to 5, 0x40 for the view model, 0x80 for a full
     * invalidation. Starts with all bits set; the constructor's invalidateAll replaces that with
     * 0x80.
     */
    public long mDirtyFlags = -1L;

    /**
     * Created on the first bind that has a view model, then reused with only its model swapped.
     */
    public PersonalCenterBinding.ClickListener mClickListener;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_top_bg, 13);
        sViewsWithIds.put(R.id.view_placeholder, 14);
        sViewsWithIds.put(R.id.iv_scan, 15);
        sViewsWithIds.put(R.id.iv_card, 16);
        sViewsWithIds.put(R.id.view_my_relatives_arrow, 17);
        sViewsWithIds.put(R.id.tv_hoverball, 18);
        sViewsWithIds.put(R.id.sb_hoverball, 19);
        sViewsWithIds.put(R.id.tv_hoverball_tip, 20);
        sViewsWithIds.put(R.id.view_hoverball, 21);
        sViewsWithIds.put(R.id.tv_auto_refresh, 22);
        sViewsWithIds.put(R.id.sb_auto_refresh, 23);
        sViewsWithIds.put(R.id.tv_auto_refresh_tip, 24);
        sViewsWithIds.put(R.id.view_auto_refresh, 25);
        sViewsWithIds.put(R.id.tv_bs_broadcast, 26);
        sViewsWithIds.put(R.id.sb_bs_broadcast, 27);
        sViewsWithIds.put(R.id.tv_bs_broadcast_tip, 28);
        sViewsWithIds.put(R.id.view_broadcast, 29);
        sViewsWithIds.put(R.id.view_account_device_manager, 30);
    }

    public PersonalCenterBinding(@MaybeNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots cover indexes 0 to 30; 30 is the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    public PersonalCenterBinding(DataBindingComponent bindings, View root, Object[] sParams) {
        // 6 is the number of observable fields this binding registers (local ids 0 to 5). Each
        // cast must match its slot's view type, or construction throws ClassCastException.
        super(bindings, root, 6, (ImageView) sParams[16], (ImageView) sParams[15],
                (ImageView) sParams[2], (ImageView) sParams[13], (SwitchButton) sParams[23],
                (SwitchButton) sParams[27], (SwitchButton) sParams[19], (ShapeableImageView) sParams[3],
                (TextView) sParams[10], (TextView) sParams[22], (TextView) sParams[24],
                (TextView) sParams[9], (TextView) sParams[8], (TextView) sParams[26],
                (TextView) sParams[28], (TextView) sParams[12], (TextView) sParams[6],
                (TextView) sParams[18], (TextView) sParams[20], (TextView) sParams[11],
                (TextView) sParams[5], (TextView) sParams[4], (TextView) sParams[7],
                (TextView) sParams[1], (View) sParams[30], (View) sParams[25],
                (View) sParams[29], (View) sParams[21], (View) sParams[17],
                (View) sParams[14]);
        // Binding tags are cleared once the views have been found.
        this.arrowIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) sParams[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.infoText1.setTag(null);
        this.infoText4.setTag(null);
        this.infoText5.setTag(null);
        this.infoText8.setTag(null);
        this.infoText9.setTag(null);
        this.infoText10.setTag(null);
        this.infoText11.setTag(null);
        this.infoText12.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every part.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @MaybeNull Object value) {
        boolean set = false;
        // Only the view model variable belongs to this layout; any other id returns false and
        // nothing is stored.
        if (BR.viewModel == variableId) {
            setViewModel((GuardianshipPersonalCenterViewModel) value);
            set = true;
        }
        return set;
    }

    @Override
    public void setViewModel(@MaybeNull GuardianshipPersonalCenterViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // 0x40 is in every part's mask, so a new view model refreshes every bound view.
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeModelBroadcastDuration(ObservableString<Integer> modelBroadcastDuration, int fieldId) {
        // Only a change to the whole observable (BR._all) marks the bit; any other property id is
        // ignored and reported as not handled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        return true;
    }

    public final boolean onChangeModelTitle(ObservableString<String> modelTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 belongs to local field 0.
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    public final boolean onChangeModelSubtitle(ObservableString<String> modelSubtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 belongs to local field 1.
            this.mDirtyFlags |= 0x2;
        }
        return true;
    }

    public final boolean onChangeModelSwitchOn(ObservableBoolean2<Boolean> modelSwitchOn, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 belongs to local field 2.
            this.mDirtyFlags |= 0x4;
        }
        return true;
    }

    public final boolean onChangeModelHoverballOn(ObservableBoolean2<Boolean> modelHoverballOn, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 belongs to local field 3.
            this.mDirtyFlags |= 0x8;
        }
        return true;
    }

    public final boolean onChangeModelAutoRefreshTip(ObservableString<String> modelAutoRefreshTip, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 belongs to local field 4.
            this.mDirtyFlags |= 0x10;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int refreshState = 0;
        int popupState = 0;
        String refreshFrequencyText = null;
        String autoRefreshTip = null;
        String address = null;
        String displayName = null;
        ObservableString<String> displayNameField = null;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ClickListener clickListeners = null;
        GuardianshipPersonalCenterViewModel guardianshipPersonalCenterViewModel = this.viewModel;
        // 0xff covers bits 0x1 to 0x80; with none of them set, no values are read.
        if ((0xffL & dirtyFlags) != 0L) {
            // 0xc0 means a new view model or a full invalidation. With no view model,
            // clickListeners stays null and the calls below clear the views' listeners.
            if ((dirtyFlags & 0xc0L) != 0L && guardianshipPersonalCenterViewModel != null) {
                if (this.mClickListener == null) {
                    this.mClickListener = new ClickListener();
                }
                clickListeners = this.mClickListener.withModel(guardianshipPersonalCenterViewModel);
            }

            // Each mask joins one field's bit with 0xc0. Example: a change to field 3 sets 0x8;
            // 0x8 & 0xc8 is non-zero but 0x8 & 0xc1 is zero, so only the refreshing part reruns.
            if ((dirtyFlags & 0xc1L) != 0L) {
                displayNameField = guardianshipPersonalCenterViewModel != null ?
                        guardianshipPersonalCenterViewModel.getDisplayName() : null;
                // Registers the current observable as local field 0 (a null drops the old
                // registration), so its later changes arrive through onFieldChange with id 0.
                updateRegistration(0, displayNameField);
                if (displayNameField != null) {
                    displayName = displayNameField.c();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableString<String> model2Enabled = guardianshipPersonalCenterViewModel != null ?
                        guardianshipPersonalCenterViewModel.getBroadcastScope() : null;
                updateRegistration(1, model2Enabled);
                if (model2Enabled != null) {
                    address = model2Enabled.c();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableBoolean2<Boolean> model3Enabled = guardianshipPersonalCenterViewModel != null ?
                        guardianshipPersonalCenterViewModel.getPopupVisible() : null;
                updateRegistration(2, model3Enabled);
                // A null observable or a null value counts as false.
                boolean m1Enabled = model3Enabled != null && model3Enabled.get() != null
                        && model3Enabled.get().booleanValue();
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (m1Enabled) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the views show only when the value is
                // true.
                popupState = m1Enabled ? 0 : 8;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableBoolean2<Boolean> model = guardianshipPersonalCenterViewModel != null ? guardianshipPersonalCenterViewModel.getRefreshing() : null;
                updateRegistration(3, model);
                boolean m1Enabled = model != null && model.get() != null && model.get().booleanValue();
                if ((dirtyFlags & 0xc8L) != 0L) {
                    if (m1Enabled) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }

                refreshState = m1Enabled ? 0 : 8;
            }

            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableString<String> title = guardianshipPersonalCenterViewModel != null ?
                        guardianshipPersonalCenterViewModel.getSubtitle() : null;
                updateRegistration(4, title);
                if(title != null) {
                    autoRefreshTip = title.c();
                }
            }

            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableString<Integer> subtitle = guardianshipPersonalCenterViewModel != null ?
                        guardianshipPersonalCenterViewModel.getRefreshFrequency() : null;
                updateRegistration(5, subtitle);
                Integer integer = subtitle != null ? subtitle.c() : null;
                // The integer, possibly null, is formatted into the string resource.
                refreshFrequencyText = this.infoText11.getResources().getString(R.string.common_motion_duration, integer);
            }
        }
        // Each write below uses the same mask as the read that filled its local, so a local is
        // only applied after it has been read in this pass.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.arrowIcon.setOnClickListener(clickListeners);
            this.avatarImage.setOnClickListener(clickListeners);
            this.nameText.setOnClickListener(clickListeners);
            this.addressText.setOnClickListener(clickListeners);
            this.infoText4.setOnClickListener(clickListeners);
            this.infoText8.setOnClickListener(clickListeners);
            this.infoText9.setOnClickListener(clickListeners);
            this.infoText11.setOnClickListener(clickListeners);
            this.infoText12.setOnClickListener(clickListeners);
        }

        if ((dirtyFlags & 0xc1L) != 0L) {
            // The observable itself, not its string value, is passed to the avatar loader.
            ImageBinder.loadAvatar(this.avatarImage, displayNameField);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // addressText and infoText1 follow the refreshing flag; infoText5 and infoText11
            // follow the popup flag.
            this.addressText.setVisibility(refreshState);
            this.infoText1.setVisibility(refreshState);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.infoText5.setVisibility(popupState);
            this.infoText11.setVisibility(popupState);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText10, autoRefreshTip);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText11, refreshFrequencyText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is due.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x80, which every part's mask includes, so the next pass
            // redoes everything.
            this.mDirtyFlags = 128;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 display name, 1
        // broadcast scope, 2 popup visible, 3 refreshing, 4 subtitle, 5 refresh frequency. Unknown
        // ids are not handled.
        switch(localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableString<String>) object, fieldId);
            case 1:
                return onChangeModelSubtitle((ObservableString<String>) object, fieldId);
            case 2:
                return onChangeModelSwitchOn((ObservableBoolean2<Boolean>) object, fieldId);
            case 3:
                return onChangeModelHoverballOn((ObservableBoolean2<Boolean>) object, fieldId);
            case 4:
                return onChangeModelAutoRefreshTip((ObservableString<String>) object, fieldId);
            case 5:
                return onChangeModelBroadcastDuration((ObservableString<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * One listener shared by all clickable views; it forwards each click, with its view, to the
     * current model.
     */
    public static class ClickListener implements View.OnClickListener {
        public GuardianshipPersonalCenterViewModel model;

        public ClickListener withModel(GuardianshipPersonalCenterViewModel model) {
            this.model = model;
            // Returns null for a null model, so the caller installs no listener; the model field
            // is overwritten either way.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Relies on withModel having stored a non-null model; executeBindings installs this
            // listener only in that case.
            this.model.onClick(v);
        }
    }
}
