/*
 * Data binding for the guardianship home layout, whose root FrameLayout holds an avatar, three
 * text views, settings and refresh views, and a LinearLayout with two included child layouts.
 * mapBindings fills a 12-slot array that the constructor casts into fields; the includes sit in
 * slots 7 and 8, and views with ids but no expressions in slots 9 to 11. Setting a view model, or
 * a change in any of its three observed text sources, sets bits in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings takes and clears those bits, rereads only the
 * affected sources, updates the matching views, and then runs the included bindings. Every dirty
 * mask contains 0x40, so invalidateAll refreshes everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

public class EcoGuardianshipHomeBinding extends EcoHomeFragmentBinding {
    private static short[] encodedChars = {1361, 1347, 1367, 1348, 1362, 1375, 1367, 1368, 1349, 1374, 1375, 1350, 1385, 1360, 1348, 1367, 1361, 1371, 1363, 1368, 1346, 1385, 1363, 1365, 1369, 1385, 1365, 1374, 1375, 1370, 1362, 1385, 1349, 1363, 1368, 1349, 1369, 1348, 1123, 1137, 1125, 1142, 1120, 1133, 1125, 1130, 1143, 1132, 1133, 1140, 1115, 1122, 1142, 1125, 1123, 1129, 1121, 1130, 1136, 1115, 1121, 1127, 1131, 1115, 1127, 1132, 1133, 1128, 1120, 1115, 1127, 1132, 1125, 1142, 1136};

    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Created lazily on the first bind with a non-null view model, then reused, with only its
     * model swapped on later rebinds.
     */
    public ViewModelClickListener viewModelClickListener;
    // Bits 0x1..0x10 mark changed observed fields, 0x20 a new view model, 0x40 a full rebind.
    public long mDirtyFlags;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root view from binding slot 0; it has no expression of its own and is kept for its tag
     * reset.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    static {
        // Sized to the same 12 slots that mapBindings fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Slot 6, the LinearLayout, hosts the two included layouts, placed in slots 7 and 8 in
        // array order.
        includedLayouts.setIncludes(6, new String[]{decodeString(0, 38, 1334), decodeString(38, 75, 1028)}, new int[]{7, 8}, new int[]{ru.lanrivo.guardianship.R.layout.guardianship_fragment_eco_child_sensor, ru.lanrivo.guardianship.R.layout.guardianship_fragment_eco_child_chart});
        // Views that have ids but no binding expressions, mapped to the slots after the includes
        // so mapBindings can find them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.lanrivo.guardianship.R.id.iv_setting, 9);
        sViewsWithIds.put(ru.lanrivo.guardianship.R.id.smart_refresh, 10);
        sViewsWithIds.put(ru.lanrivo.guardianship.R.id.iv_remaining_time_more, 11);
    }

    /**
     * Builds a string of to minus from chars, each taken from encodedChars in that range and XORed
     * with the key.
     */
    private static String decodeString(int from, int to, int decryptionKey) {
        char[] buffer = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            buffer[i] = (char) (encodedChars[from + i] ^ decryptionKey);
        }
        return new String(buffer);
    }

    public EcoGuardianshipHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds));
    }

    public EcoGuardianshipHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5, (ChildSensorBinding) bindings[8], (EcoChildSensorBinding) bindings[7], (ShapeableImageView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[9], (SmartRefreshLayout) bindings[10], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // Immediately replaced by invalidateAll below, which sets the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Attaching the includes as contained bindings lets their changes reach this binding's
        // dirty tracking.
        setContainedBinding(includeHeader);
        setContainedBinding(includeBody);
        // Tags set on views during layout mapping are cleared once the views are held in fields.
        avatarView.setTag(null);
        mboundView0 = (android.widget.FrameLayout) bindings[0];
        mboundView0.setTag(null);
        linearLayout = (LinearLayout) bindings[6];
        linearLayout.setTag(null);
        nameText.setTag(null);
        levelText.setTag(null);
        statusText.setTag(null);
        balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((EcoGuardianshipHomeViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EcoGuardianshipHomeViewModel viewModel) {
        this.viewModel = viewModel;
        // executeBindings reads and clears the flags under the same lock, so this bit either lands
        // before that snapshot or survives for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeTitleLiveData(LiveData<String> titleLiveData, int fieldId) {
        // Only BR._all counts as a change here; any other field id is ignored and reported as
        // unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetailText(ObservableString<String> detailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeActionText(ObservableString<String> actionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeSensor(ChildSensorBinding includeSensor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludeChart(EcoChildSensorBinding includeChart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings observe LiveData too, so they need the same owner to receive
        // updates.
        includeBody.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the flags and clearing them in one locked step means a change that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final EcoGuardianshipHomeViewModel viewModel = this.viewModel;
        String titleText = null;
        String detailTextString = null;
        ViewModelClickListener clickListener = null;
        String actionTextString = null;
        // 0x73 combines every bit that feeds a value read below. For example, a title change alone
        // gives flags 0x1: it passes this test and the 0x61 test, fails the others, and only
        // balanceText is reset.
        if ((dirtyFlags & 0x73L) != 0L) {
            {
                if ((dirtyFlags & 0x61L) != 0L) {
                    {
                        LiveData titleLiveData = (viewModel != null) ? viewModel.getTitleText() : null;
                        // Slot 0 replaces whatever source was registered there before, so later
                        // changes to this LiveData arrive in onFieldChange as local field 0.
                        updateLiveDataRegistration(0, titleLiveData);
                        if (titleLiveData != null) {
                            titleText = (String) titleLiveData.getValue();
                        }
                    }
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    {
                        ObservableString<String> detailText = (viewModel != null) ? viewModel.getDetailText() : null;
                        updateRegistration(1, detailText);
                        if (detailText != null) {
                            detailTextString = detailText.get();
                        }
                    }
                }
                // With a null view model, clickListener stays null, and the block under 0x60 below
                // clears the three click handlers.
                if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                    {
                        if (viewModelClickListener == null) {
                            viewModelClickListener = new ViewModelClickListener();
                        }
                        clickListener = viewModelClickListener.updateModel(viewModel);
                    }
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    {
                        ObservableString<String> actionText = (viewModel != null) ? viewModel.getActionText() : null;
                        updateRegistration(4, actionText);
                        if (actionText != null) {
                            actionTextString = actionText.get();
                        }
                    }
                }
            }
        }
        // Runs only on a new view model or a full rebind, so a text change alone leaves the
        // listeners and the includes' view models as they were.
        if ((dirtyFlags & 0x60L) != 0L) {
            {
                includeHeader.setViewModel(viewModel);
                includeBody.setViewModel(viewModel);
                avatarView.setOnClickListener(clickListener);
                nameText.setOnClickListener(clickListener);
                levelText.setOnClickListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            {
                // levelText shows the action text, statusText the detail text, and balanceText the
                // title.
                TextViewBindingAdapter.setText(levelText, actionTextString);
            }
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            {
                TextViewBindingAdapter.setText(statusText, detailTextString);
            }
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            {
                TextViewBindingAdapter.setText(balanceText, titleText);
            }
        }
        // The includes' pending bindings run after this layout's own views are set.
        ViewDataBinding.executeBindingsOn(includeBody);
        ViewDataBinding.executeBindingsOn(includeHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; the includes are asked only when this binding has
            // nothing pending.
            if (mDirtyFlags != 0)
                return true;
        }
        if (includeBody.hasPendingBindings())
            return true;
        if (includeHeader.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x40 is part of every mask and makes the other bits
            // redundant.
            mDirtyFlags = 0x40L;
        }
        includeBody.invalidateAll();
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots used in executeBindings: 0 title, 1 detail,
        // 4 action; 2 and 3 are the two includes.
        switch (localFieldId) {
            case 4:
                return onChangeActionText((ObservableString) object, fieldId);
            case 2:
                return onChangeIncludeSensor((ChildSensorBinding) object, fieldId);
            case 0:
                return onChangeTitleLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeDetailText((ObservableString) object, fieldId);
            case 3:
                return onChangeIncludeChart((EcoChildSensorBinding) object, fieldId);
        }
        return false;
    }

    public static class ViewModelClickListener implements View.OnClickListener {
        public EcoGuardianshipHomeViewModel viewModel;

        public ViewModelClickListener updateModel(EcoGuardianshipHomeViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null lets a rebind with no view model set null click listeners on the
            // views.
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through, so the view model receives whichever of the
            // avatar, name or level views was tapped.
            viewModel.onViewClick(arg0);
        }
    }

}
