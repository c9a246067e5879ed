/*
 * Binds a FingerBloodViewModel to a fragment layout. It maps the layout's views into fields,
 * watches ten observables read from the view model, and pushes their values into text, colour,
 * visibility and click listeners. A reported change becomes a bit in dirtyFlags: 0x1 to 0x200 for
 * the ten observables, 0x400 for a new view model and 0x800 for invalidateAll. A rebind is then
 * requested. executeBindings later takes and clears those bits under the same lock, re-reads and
 * re-registers only the observables whose masks match, and writes only the views tied to those
 * bits. With no view model set, texts become null, the boolean-driven visibilities take their
 * false branch, the colour is 0 and the click listeners are removed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * The view model and the shared view fields such as rootLayout, titleText and messageText are
 * inherited from FingerBloodFragmentBinding3, which receives most views through the constructor
 * below.
 */
public class FingerBloodBinding extends FingerBloodFragmentBinding3 {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 12 to 18; these views carry no bound values, and the
     * constructor only hands them to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.cst_bs_status, 12);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.cp_bs, 13);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.cst_scenes, 14);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.tv_scenes_title, 15);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.cst_bs_target_area_time, 16);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.tv_bs_target_area_time, 17);
        sViewsWithIds.put(ru.lanrivo.fingerblood.R.id.tv_rights_title, 18);
    }

    /**
     * Views held here rather than in the superclass. hintText2 and contentLayout2 get opposite
     * visibility from getRightEnabled, and titleText2 and subtitleText2 show getTimeText and
     * getDateText.
     */
    @NonNull
    public final TextView hintText2;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final TextView subtitleText2;
    @NonNull
    public final ConstraintLayout contentLayout2;
    /**
     * Created on the first pass that has a view model, then reused and rebound to the current
     * model on each later pass.
     */
    public FingerBloodBinding.ViewModelClickListener viewModelClickListener;
    /**
     * Pending-change bits. Starting at -1 makes hasPendingBindings true before the first pass, and
     * every access in this class happens inside synchronized (this).
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings finds the layout's 19 views, filling slots 0–11 from the bound views and slots
     * 12–18 from sViewsWithIds, and the array goes to the other constructor.
     */
    public FingerBloodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                sIncludes, sViewsWithIds));
    }

    public FingerBloodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching the ids 0–9 that onFieldChange handles.
        super(bindingComponent, root, 10
                , (CircleProgress) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[14]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // The bound views were tagged so mapBindings could place them; each tag is cleared once
        // its slot is taken.
        this.rootLayout.setTag(null);
        this.hintText2 = (TextView) bindings[11];
        this.hintText2.setTag(null);
        this.titleText2 = (TextView) bindings[3];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) bindings[4];
        this.subtitleText2.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[7];
        this.contentLayout2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll sets 0x800 so the
        // first executeBindings refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.fbViewModel is accepted. Any other id returns false, and a value of another type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.fbViewModel == variableId) {
            setViewModel((FingerBloodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FingerBloodViewModel ViewModel) {
        // The model is stored before 0x400 is flagged so the rebind reads the new one. 0x400 is
        // part of every mask in executeBindings, so all ten observables are re-read and every view
        // refreshed.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.fbViewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are dropped because 0x800 alone matches every
            // mask in executeBindings.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the slot given to updateRegistration in executeBindings: 0 getValueColor, 1
        // getSceneText, 2 getRightEnabled, 3 getRightsSufficient, 4 getTimeText, 5
        // getPlaceholderText, 6 getSyncButtonText, 7 getValueText, 8 getRightCountText, 9
        // getDateText. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableBoolean2<Integer>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableString<String>) object, fieldId);
            case 2:
                return onChangeCanBeEditable((ObservableBoolean2<Boolean>) object, fieldId);
            case 3:
                return onChangeStatusVisible((ObservableBoolean2<Boolean>) object, fieldId);
            case 4:
                return onChangeTitle((ObservableString<String>) object, fieldId);
            case 5:
                return onChangeHintText((ObservableString<String>) object, fieldId);
            case 6:
                return onChangeFooterText((ObservableString<String>) object, fieldId);
            case 7:
                return onChangeLabel((ObservableBoolean2<String>) object, fieldId);
            case 8:
                return onChangeStatus((ObservableString<String>) object, fieldId);
            case 9:
                return onChangeDescription((ObservableString<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method sets bit 1 << localFieldId, from 0x1 here up to 0x200 for id 9, only
     * when the whole observable changed (fieldId BR._all). Any other field id returns false and
     * leaves the flags alone.
     */
    public final boolean onChangeProgress(ObservableBoolean2<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(ObservableString<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the paired visibility of hintText2 and contentLayout2.
     */
    public final boolean onChangeCanBeEditable(ObservableBoolean2<Boolean> ViewModelCanBeEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the visibility of statusText, countText and hintText together.
     */
    public final boolean onChangeStatusVisible(ObservableBoolean2<Boolean> ViewModelStatusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableString<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHintText(ObservableString<String> ViewModelHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooterText(ObservableString<String> ViewModelFooterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabel(ObservableBoolean2<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatus(ObservableString<String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(ObservableString<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // A local keeps its default unless its read block runs. Each view update below uses the
        // same mask as its read, so the defaults are only written when a null model or value
        // produced them.
        long dirtyFlags = 0;
        int viewModelStatusTextColor = 0;
        String viewModelSubtitleGet = null;
        ObservableBoolean2<Boolean> viewModelCanBeEditable = null;
        int viewModelContentLayoutVisibility = 0;
        int viewModelStatusTextVisibility = 0;
        int viewModelHintText2Visibility = 0;
        String viewModelDescriptionGet = null;
        String viewModelStatusTextGet = null;
        String viewModelFooterTextGet = null;
        String viewModelHintTextGet = null;
        String viewModelTitleGet = null;
        String viewModelLabelGet = null;
        ViewModelClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;
        ObservableBoolean2<Integer> viewModelProgress = null;
        ObservableString<String> viewModelTitle = null;
        ObservableBoolean2<Boolean> viewModelStatusVisible = null;
        ObservableBoolean2<String> viewModelLabel = null;
        int viewModelHintTextVisibility = 0;
        ObservableString<String> viewModelStatus = null;
        ObservableString<String> viewModelDescription = null;
        ObservableString<String> viewModelFooterText = null;
        ObservableString<String> viewModelHintText = null;
        int viewModelCountVisibility1 = 0;
        ObservableString<String> viewModelSubtitle = null;

        // The pending bits are taken and cleared under the same lock as the onChange methods. A
        // change reported during this pass therefore stays in this.dirtyFlags for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        FingerBloodViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: a title-only change gives dirtyFlags 0x10. 0x10 & 0xc01 is 0, so this block
            // is skipped, while 0x10 & 0xc10 matches and only titleText2 is updated below.
            if ((dirtyFlags & 0xc01L) != 0) {

                // read viewModel != null ? viewModel.getProgress() : null
                viewModelProgress = viewModel != null ? viewModel.getValueColor() : null;
                // Moves slot 0's listener to the current observable, or drops it when null, so
                // later changes reach onFieldChange with id 0.
                updateRegistration(0, viewModelProgress);


                // safeUnbox turns a null Integer into 0, so with no model or value messageText
                // gets colour 0.
                viewModelStatusTextColor = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);


            }
            if ((dirtyFlags & 0xc02L) != 0) {

                // read viewModel != null ? viewModel.getSubtitle() : null
                viewModelSubtitle = viewModel != null ? viewModel.getSceneText() : null;
                updateRegistration(1, viewModelSubtitle);


                // read viewModel != null ? viewModel.getSubtitle().get() : null
                viewModelSubtitleGet = viewModelSubtitle != null ? viewModelSubtitle.get() : null;


            }
            if ((dirtyFlags & 0xc04L) != 0) {

                // read viewModel != null ? viewModel.getCanBeEditable() : null
                viewModelCanBeEditable = viewModel != null ? viewModel.getRightEnabled() : null;
                updateRegistration(2, viewModelCanBeEditable);

                // read viewModel != null ? viewModel.getCanBeEditable().get() : null
                boolean viewModelCanBeEditableGet = ViewDataBinding.safeUnbox(viewModelCanBeEditable != null ? viewModelCanBeEditable.get() : null);
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModelCanBeEditableGet) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }


                }

                // A null model or value unboxes to false, so contentLayout2 is hidden and
                // hintText2 shown; the two views always end up with opposite visibility.
                viewModelContentLayoutVisibility = viewModelCanBeEditableGet ? View.VISIBLE : View.GONE;
                viewModelHintText2Visibility = viewModelCanBeEditableGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                // read viewModel != null ? viewModel.getStatusVisible() : null
                viewModelStatusVisible = viewModel != null ? viewModel.getRightsSufficient() : null;
                updateRegistration(3, viewModelStatusVisible);

                // read viewModel != null ? viewModel.getStatusVisible().get() : null
                boolean viewModelStatusVisibleGet = ViewDataBinding.safeUnbox(viewModelStatusVisible != null ? viewModelStatusVisible.get() : null);
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModelStatusVisibleGet) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }


                }

                // When true, statusText shows and countText and hintText go GONE; false or null
                // gives the reverse.
                viewModelStatusTextVisibility = viewModelStatusVisibleGet ? View.VISIBLE : View.GONE;
                viewModelHintTextVisibility = viewModelStatusVisibleGet ? View.GONE : View.VISIBLE;
                viewModelCountVisibility1 = viewModelStatusVisibleGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                // read viewModel != null ? viewModel.getTitle() : null
                viewModelTitle = viewModel != null ? viewModel.getTimeText() : null;
                updateRegistration(4, viewModelTitle);


                // read viewModel != null ? viewModel.getTitle().get() : null
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                // read viewModel != null ? viewModel.getHintText() : null
                viewModelHintText = viewModel != null ? viewModel.getPlaceholderText() : null;
                updateRegistration(5, viewModelHintText);


                // read viewModel != null ? viewModel.getHintText().get() : null
                viewModelHintTextGet = viewModelHintText != null ? viewModelHintText.get() : null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                // read viewModel != null ? viewModel.getFooterText() : null
                viewModelFooterText = viewModel != null ? viewModel.getSyncButtonText() : null;
                updateRegistration(6, viewModelFooterText);


                // read viewModel != null ? viewModel.getFooterText().get() : null
                viewModelFooterTextGet = viewModelFooterText != null ? viewModelFooterText.get() : null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                // read viewModel != null ? viewModel.getLabel() : null
                viewModelLabel = viewModel != null ? viewModel.getValueText() : null;
                updateRegistration(7, viewModelLabel);


                // read viewModel != null ? viewModel.getLabel().get() : null
                viewModelLabelGet = viewModelLabel != null ? viewModelLabel.get() : null;
            }
            // The click listener depends only on the view model, so only bits 0x400 and 0x800
            // refresh it.
            if ((dirtyFlags & 0xc00L) != 0) {


                // With no model the listener local stays null, and the three clickable views below
                // lose their listeners. Otherwise the one lazily created ViewModelClickListener is
                // rebound to the current model.
                if (viewModel != null) {
                    // read ((viewModelClickListener == null) ? (viewModelClickListener = new ViewModelClickListener()) : viewModelClickListener).bindViewModel(viewModel)
                    viewModelClickListenerAndroidViewViewOnClickListener = ((viewModelClickListener == null) ? (viewModelClickListener = new ViewModelClickListener()) : viewModelClickListener).bindViewModel(viewModel);
                }
            }
            // 0xd00 is the model and invalidate bits plus 0x100 for slot 8; 0xe00 below adds 0x200
            // for slot 9 in the same way.
            if ((dirtyFlags & 0xd00L) != 0) {

                // read viewModel != null ? viewModel.getStatus() : null
                viewModelStatus = viewModel != null ? viewModel.getRightCountText() : null;
                updateRegistration(8, viewModelStatus);


                // read viewModel != null ? viewModel.getStatus().get() : null
                viewModelStatusTextGet = viewModelStatus != null ? viewModelStatus.get() : null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                // read viewModel != null ? viewModel.getDescription() : null
                viewModelDescription = viewModel != null ? viewModel.getDateText() : null;
                updateRegistration(9, viewModelDescription);


                // read viewModel != null ? viewModel.getDescription().get() : null
                viewModelDescriptionGet = viewModelDescription != null ? viewModelDescription.get() : null;
            }
        }
        // View writes come after all reads and are grouped by the same masks, so a view changes
        // only when its source was re-read in this pass.
        if ((dirtyFlags & 0xc04L) != 0) {

            this.hintText2.setVisibility(viewModelHintText2Visibility);
            this.contentLayout2.setVisibility(viewModelContentLayoutVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.titleText2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText2, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // All three views forward clicks to the view model's onViewClick through the shared
            // listener.
            this.titleText.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
            this.messageText.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
            this.statusText.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelFooterTextGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // messageText takes its text from slot 7 and its colour from slot 0 under separate
            // masks, so either can change without the other.
            this.messageText.setTextColor(viewModelStatusTextColor);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.statusText.setVisibility(viewModelStatusTextVisibility);
            this.countText.setVisibility(viewModelCountVisibility1);
            this.hintText.setVisibility(viewModelHintTextVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelHintTextGet);
        }
    }

    /**
     * Forwards clicks to the view model it was last bound to. One instance is kept per binding, so
     * rebinding does not allocate.
     */
    public static class ViewModelClickListener implements View.OnClickListener {

        public FingerBloodViewModel viewModel;

        /**
         * Returns this for a non-null model and null otherwise, so the result can go straight to
         * setOnClickListener and clear it.
         */
        public ViewModelClickListener bindViewModel(FingerBloodViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings binds only non-null models, so the field is set before this listener
            // is attached to any view.
            this.viewModel.onViewClick(arg0);
        }
    }


}
