/*
 * Binds a detail view model's observable fields to a container, an image view and five text views,
 * redrawing only what changed. Each of the fourteen observed fields owns one bit in mDirtyFlags.
 * Change callbacks routed through onFieldChange set that bit, setViewModel sets the view-model
 * bit, and invalidateAll sets the full-rebind bit. executeBindings then takes and clears the flags
 * under the instance lock. It re-reads and re-registers every field whose own bit or either shared
 * bit is set, and it writes only the view properties fed by those fields. The constructor calls
 * invalidateAll, so the first pass fills every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Concrete binding for the layout; the view fields and the viewModel it reads and writes are
 * declared in RelativesAndFriendsDetailBinding2.
 */
public class BloodGlucoseBindingImpl extends RelativesAndFriendsDetailBinding2 {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two views are found by their view id rather than by binding tag, and they land in slots
        // 7 and 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_real_time_blood_sugar, 7);
        sViewsWithIds.put(R.id.tv_tir, 8);
    }

    // One bit per observed field (0x1..0x2000), 0x4000 for the view model, 0x8000 for a full rebind
    public long mDirtyFlags = -1L;

    /**
     * 9 is the size of the bindings array (slots 0 to 8), which the other constructor then reads
     * by index.
     */
    public BloodGlucoseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BloodGlucoseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, matching local field ids 0 to 13 in onFieldChange
        // and executeBindings; each cast below must agree with the view that mapBindings put in
        // that array slot.
        super(bindingComponent, root, 14
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // Once the views are held in fields, their binding tags are reset to null.
        this.constraintLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView7.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Nothing has been written to the views yet, so the first pass must run every block.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageVisible((ObservableBoolean2<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelText3Visible((ObservableBoolean2<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelImageResource((ObservableString<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelContainerVisible((ObservableBoolean2<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelText3((ObservableString<String>) object, fieldId);
            case 5:
                return onChangeViewModelText1Color((MutableEvent<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelText4((ObservableString<String>) object, fieldId);
            case 7:
                return onChangeViewModelText4Visible((ObservableBoolean2<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelText2((ObservableString<String>) object, fieldId);
            case 9:
                return onChangeViewModelText2Visible((ObservableBoolean2<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelText1((ObservableString<String>) object, fieldId);
            case 11:
                return onChangeViewModelText7((ObservableString<String>) object, fieldId);
            case 12:
                return onChangeViewModelText3Color((ObservableBoolean2<Integer>) object, fieldId);
            case 13:
                return onChangeViewModelText1Visible((ObservableBoolean2<Boolean>) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Only a change reported with fieldId equal to BR._all marks the slot dirty; any other
     * property id returns false and triggers no rebind. Every handler below follows this pattern,
     * with slot k setting bit 1 << k (slot 0 is 0x1, slot 13 is 0x2000).
     */
    public final boolean onChangeViewModelImageVisible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            // The flag word is read and cleared by executeBindings under this same lock, so a
            // change that arrives mid-pass is kept for the next pass instead of being lost.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText3Visible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImageResource(ObservableString<Integer> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContainerVisible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText3(ObservableString<String> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered through updateLiveDataRegistration, unlike the other slots, which use
     * updateRegistration.
     */
    public final boolean onChangeViewModelText1Color(MutableEvent<Integer> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText4(ObservableString<String> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText4Visible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText2(ObservableString<String> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText2Visible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText1(ObservableString<String> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText7(ObservableString<String> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText3Color(ObservableBoolean2<Integer> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelText1Visible(ObservableBoolean2<Boolean> localItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelativesAndFriendsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RelativesAndFriendsDetailViewModel ViewModel) {
        // The model is stored before the flag is raised so the next pass reads the new one. Bit
        // 0x4000 is in every block mask, so replacing the model re-reads all fourteen fields and
        // moves each registration to the new model's observables.
        super.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies property-change listeners on this binding, then schedules a pass rather than
        // running it immediately.
        super.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed inside the lock, and the rest of the pass works only from
     * the local copy. Bits set by callbacks during the pass therefore wait for another pass
     * instead of being cleared unseen.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a single pass uses one view model even if setViewModel runs
        // concurrently.
        RelativesAndFriendsDetailViewModel model = viewModel;
        // These defaults only matter for blocks that are skipped, and skipped values are never
        // written because the write phase tests the same masks as the read phase.
        int imageVisibility = 0;
        int text3Visibility = 0;
        int text1Color = 0;
        String text2 = null;
        String text4 = null;
        int text2Visibility = 0;
        int text1Visibility = 0;
        String text7 = null;
        ObservableString<Integer> imageResource = null;
        String text1 = null;
        int text3Color = 0;
        int containerVisibility = 0;
        String text3 = null;
        int text4Visibility = 0;
        // 0xffff covers the fourteen slot bits plus 0x4000 and 0x8000, so a pass with no dirty
        // bits skips every read and, by the same masks, every write.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each mask is full rebind 0x8000, plus view model 0x4000, plus the slot's own bit;
            // here 0xc001 adds slot 0's bit. Example: if only showSensorIcon changed, the flags
            // are 0x1, so this block and the image visibility write run and nothing else does.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableBoolean2<Boolean> imageVisibleData = null;
                if (model != null) {
                    imageVisibleData = model.showSensorIcon;
                }
                // Points slot 0's listener at the current observable; passing null drops the
                // previous listener, so an old model's field stops triggering rebinds.
                updateRegistration(0, imageVisibleData);
                // safeUnbox turns null (no model, no observable or no value) into false, which
                // gives View.GONE.
                boolean boolImageVisible = ViewDataBinding.safeUnbox((imageVisibleData != null ? imageVisibleData.getValue() : null));
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (boolImageVisible) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                imageVisibility = (boolImageVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableBoolean2<Boolean> text3VisibleData = null;
                if (model != null) {
                    text3VisibleData = model.showBloodRecord;
                }
                updateRegistration(1, text3VisibleData);
                boolean boolText3Visible = ViewDataBinding.safeUnbox((text3VisibleData != null ? text3VisibleData.getValue() : null));
                if ((dirtyFlags & 0xc002L) != 0) {
                    if (boolText3Visible) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                text3Visibility = (boolText3Visible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                if (model != null) {
                    imageResource = model.fingerBloodIconRes;
                }
                // Slot 2 is registered on fingerBloodIconRes, and the holder itself, possibly
                // null, is kept in imageResource for the write phase.
                updateRegistration(2, imageResource);
                if (imageResource != null) {
                    Integer imageResourceValue = imageResource.c();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableBoolean2<Boolean> containerVisibleData = null;
                if (model != null) {
                    containerVisibleData = model.showPanelOne;
                }
                updateRegistration(3, containerVisibleData);
                boolean boolContainerVisible = ViewDataBinding.safeUnbox((containerVisibleData != null ? containerVisibleData.getValue() : null));
                if ((dirtyFlags & 0xc008L) != 0) {
                    if (boolContainerVisible) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                containerVisibility = (boolContainerVisible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableString<String> text3Observable = null;
                if (model != null) {
                    text3Observable = model.glucoseValueText;
                }
                updateRegistration(4, text3Observable);
                // With no model or no observable, text3 stays null and is passed to setText as
                // null.
                if (text3Observable != null) {
                    text3 = text3Observable.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Integer> text1ColorData = null;
                if (model != null) {
                    text1ColorData = model.trendColor;
                }
                // Slot 5 holds a LiveData, so it uses the LiveData registration; a missing value
                // unboxes to color 0, which Android treats as fully transparent.
                updateLiveDataRegistration(5, text1ColorData);
                text1Color = ViewDataBinding.safeUnbox((text1ColorData != null ? text1ColorData.getValue() : null));
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableString<String> text4Observable = null;
                if (model != null) {
                    text4Observable = model.alertText;
                }
                updateRegistration(6, text4Observable);
                if (text4Observable != null) {
                    text4 = text4Observable.get();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableBoolean2<Boolean> text4VisibleData = null;
                if (model != null) {
                    text4VisibleData = model.showEmptyState;
                }
                updateRegistration(7, text4VisibleData);
                boolean boolText4Visible = ViewDataBinding.safeUnbox((text4VisibleData != null ? text4VisibleData.getValue() : null));
                if ((dirtyFlags & 0xc080L) != 0) {
                    if (boolText4Visible) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                text4Visibility = (boolText4Visible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableString<String> text2Observable = null;
                if (model != null) {
                    text2Observable = model.lastUpdateInfo;
                }
                updateRegistration(8, text2Observable);
                if (text2Observable != null) {
                    text2 = text2Observable.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableBoolean2<Boolean> text2VisibleData = null;
                if (model != null) {
                    text2VisibleData = model.showFingerBlood;
                }
                updateRegistration(9, text2VisibleData);
                boolean boolText2Visible = ViewDataBinding.safeUnbox((text2VisibleData != null ? text2VisibleData.getValue() : null));
                if ((dirtyFlags & 0xc200L) != 0) {
                    if (boolText2Visible) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                text2Visibility = (boolText2Visible ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableString<String> text1Observable = null;
                if (model != null) {
                    text1Observable = model.glucoseTimeText;
                }
                updateRegistration(10, text1Observable);
                if (text1Observable != null) {
                    text1 = text1Observable.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableString<String> text7Observable = null;
                if (model != null) {
                    text7Observable = model.tirText;
                }
                updateRegistration(11, text7Observable);
                if (text7Observable != null) {
                    text7 = text7Observable.get();
                }
            }
            // Slot 12's bit is 0x1000, which shares a hex digit with the shared bits: 0x8000 |
            // 0x4000 | 0x1000 = 0xd000.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableBoolean2<Integer> text3ColorData = null;
                if (model != null) {
                    text3ColorData = model.trendIcon;
                }
                updateRegistration(12, text3ColorData);
                // The Integer from trendIcon becomes textView3's text color; null unboxes to 0.
                text3Color = ViewDataBinding.safeUnbox((text3ColorData != null ? text3ColorData.getValue() : null));
            }
            // Slot 13's bit 0x2000 combined with the shared bits gives 0xe000.
            if ((dirtyFlags & 0xe000L) != 0) {
                ObservableBoolean2<Boolean> text1VisibleData = null;
                if (model != null) {
                    text1VisibleData = model.showStatusBar;
                }
                updateRegistration(13, text1VisibleData);
                boolean boolText1Visible = ViewDataBinding.safeUnbox((text1VisibleData != null ? text1VisibleData.getValue() : null));
                if ((dirtyFlags & 0xe000L) != 0) {
                    if (boolText1Visible) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                text1Visibility = (boolText1Visible ? View.VISIBLE : View.GONE);
            }
        }

        // Each view property is written only under the mask of the block that computed its value.
        // This means textView1's color, text and visibility, which come from three different
        // slots, update independently of one another.
        if ((dirtyFlags & 0xc008L) != 0) {
            this.constraintLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            ImageBinder.loadResource(this.imageView, imageResource);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.textView1.setTextColor(text1Color);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, text1);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.textView1.setVisibility(text1Visibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, text2);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.textView2.setVisibility(text2Visibility);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.textView3.setTextColor(text3Color);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, text3);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.textView3.setVisibility(text3Visibility);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.textView4, text4);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.textView4.setVisibility(text4Visibility);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, text7);
        }
    }

    /**
     * Reports true while any bit is set, including bits that callbacks set after the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed because 0x8000 is in every mask, so any other
        // pending bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        // Schedules a pass instead of binding synchronously.
        requestRebind();
    }

}
