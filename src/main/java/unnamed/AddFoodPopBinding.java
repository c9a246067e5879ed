/*
 * Binds an add-food popup layout to an AddFoodPopViewModel through Android data binding, tracking
 * pending work as bits in mDirtyFlags. The constructor maps the inflated views and then
 * invalidateAll schedules a first full pass. After that, setViewModel and the onChangeViewModel
 * handlers reached through onFieldChange only set bits and request a rebind. executeBindings takes
 * and clears those bits under the object lock, re-reads only the observables whose bits are set,
 * re-registers each one for change notices, and pushes the new text, colour, visibility and click
 * listener onto the matching views. One shared ViewModelClickListener forwards clicks from seven
 * views to the view model.
 */
package unnamed;

import android.text.SpannableString;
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
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.AddFoodPopViewModel;

public class AddFoodPopBinding extends AddFoodPopBindingBase {

    /**
     * No included layouts are bound, so mapBindings receives null for this argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each listed view id to a fixed slot, 15 to 25, of the array mapBindings fills; the
        // second constructor casts those slots back to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divide, 15);
        sViewsWithIds.put(R.id.cst_content, 16);
        sViewsWithIds.put(R.id.ry_num, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.cst_nutrition, 19);
        sViewsWithIds.put(R.id.tv_food_nutrition, 20);
        sViewsWithIds.put(R.id.view_nutrition1, 21);
        sViewsWithIds.put(R.id.view_nutrition2, 22);
        sViewsWithIds.put(R.id.tv_carbohydrates, 23);
        sViewsWithIds.put(R.id.tv_protein, 24);
        sViewsWithIds.put(R.id.tv_fat, 25);
    }
    /**
     * Declared in this class rather than passed to super; filled from slot 4 of the mapped views
     * and given the brandInput text under mask 0xc800 in executeBindings.
     */
    @NonNull
    public final TextView tvFoodName;
    /**
     * Created lazily on the first pass that has a view model and then reused, so later rebinds
     * only swap its view model instead of allocating a new listener.
     */
    public AddFoodPopBinding.ViewModelClickListener mViewModelClickListener;
    // One bit per observed field (0x1..0x2000), 0x4000 for the view model itself, 0x8000 for a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks the root's view tree and fills a 26-slot array
     * (indices 0 to 25), which the second constructor then casts into typed view fields.
     */
    public AddFoodPopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public AddFoodPopBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 14 passed here is the number of observable fields this binding can register, local
        // ids 0 to 13, which matches the cases in onFieldChange and the updateRegistration calls
        // in executeBindings.
        super(bindingComponent, root, 14
              , (ConstraintLayout) bindings[0]
              , (ConstraintLayout) bindings[16]
              , (ConstraintLayout) bindings[19]
              , (ImageView) bindings[13]
              , (RecyclerView) bindings[17]
              , (TextView) bindings[12]
              , (TextView) bindings[11]
              , (TextView) bindings[23]
              , (TextView) bindings[7]
              , (TextView) bindings[14]
              , (TextView) bindings[25]
              , (TextView) bindings[9]
              , (TextView) bindings[20]
              , (TextView) bindings[5]
              , (TextView) bindings[3]
              , (TextView) bindings[24]
              , (TextView) bindings[8]
              , (TextView) bindings[2]
              , (TextView) bindings[6]
              , (View) bindings[18]
              , (View) bindings[15]
              , (View) bindings[21]
              , (View) bindings[22]
              , (View) bindings[10]
              , (View) bindings[1]
        );
        // Clearing the tags on the bound views removes the binding markers that mapping used to
        // locate them, so those views keep no leftover layout tag.
        this.cstRoot.setTag(null);
        this.cstContent.setTag(null);
        this.tvFoodName = (TextView) bindings[4];
        this.tvFoodName.setTag(null);
        this.tvName.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);
        this.ivEditable.setTag(null);
        this.tvHint.setTag(null);
        this.tvUnit.setTag(null);
        this.tvHighlighted.setTag(null);
        this.tvSubtitle.setTag(null);
        this.ivChecked.setTag(null);
        this.tvNotes.setTag(null);
        this.pbBusy.setTag(null);
        this.btnConfirm.setTag(null);
        // setRootTag links the root view back to this binding so the binding can be found from the
        // view later.
        setRootTag(root);
        // The field initializer has already run, so mDirtyFlags goes from -1 to exactly 0x8000
        // here; every mask in executeBindings includes 0x8000, so the first pass fills every view.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddFoodPopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddFoodPopViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Replacing the view model sets 0x4000 rather than individual field bits, since every mask
        // in executeBindings contains 0x4000 and so every value is re-read from the new object.
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // requestRebind only schedules executeBindings, so several setter or field changes in a
        // row are handled by one later pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id an observable was registered under by updateRegistration, and
        // each handler sets bit 1 << localFieldId; for example id 7 routes to
        // onChangeViewModelVisible, which sets 0x80. A true result makes the framework request a
        // rebind, and unknown ids return false. The casts match the types executeBindings
        // registers under the same ids.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableString<SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelKcal((ObservableString<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableBoolean2<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProtein((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((ObservableString<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCaption((ObservableString<String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((ObservableBoolean2<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelChecked((ObservableBoolean2<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelNote((ObservableString<String>) object, fieldId);
            case 10 :
                return onChangeViewModelCarbs((ObservableString<String>) object, fieldId);
            case 11 :
                return onChangeViewModelFat((ObservableString<String>) object, fieldId);
            case 12 :
                return onChangeViewModelColor((ObservableBoolean2<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelEnabled((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(ObservableString<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Notifications for any other
        // field id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 sets bit 0x20 (1 << 5), which executeBindings tests through mask 0xc020.
     */
    public final boolean onChangeViewModelSubtitle(ObservableString<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 sets bit 0x40, tested through mask 0xc040 in executeBindings.
     */
    public final boolean onChangeViewModelCaption(ObservableString<String> ViewModelCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 sets bit 0x200 (1 << 9), tested through mask 0xc200.
     */
    public final boolean onChangeViewModelNote(ObservableString<String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 sets bit 0x2, tested through mask 0xc002.
     */
    public final boolean onChangeViewModelKcal(ObservableString<String> ViewModelKcal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 sets bit 0x400, tested through mask 0xc400.
     */
    public final boolean onChangeViewModelCarbs(ObservableString<String> ViewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 sets bit 0x800, tested through mask 0xc800, which also drives tvFoodName.
     */
    public final boolean onChangeViewModelFat(ObservableString<String> ViewModelFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 sets the lowest bit, 0x1, tested through mask 0xc001.
     */
    public final boolean onChangeViewModelName(ObservableString<SpannableString> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 sets bit 0x4, tested through mask 0xc004.
     */
    public final boolean onChangeViewModelLoading(ObservableBoolean2<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 sets bit 0x100, tested through mask 0xc100.
     */
    public final boolean onChangeViewModelChecked(ObservableBoolean2<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 sets bit 0x80, tested through mask 0xc080.
     */
    public final boolean onChangeViewModelVisible(ObservableBoolean2<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 sets bit 0x2000, the highest field bit, tested through mask 0xe000.
     */
    public final boolean onChangeViewModelEnabled(ObservableBoolean2<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3 sets bit 0x8, tested through mask 0xc008.
     */
    public final boolean onChangeViewModelProtein(ObservableString<String> ViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12 sets bit 0x1000, tested through mask 0xd000.
     */
    public final boolean onChangeViewModelColor(ObservableBoolean2<Integer> ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them under the lock means any change reported while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so the whole pass works from one object even if
        // setViewModel runs meanwhile.
        AddFoodPopViewModel viewModel = this.viewModel;
        // Each local keeps its default when its read block is skipped, but the matching view
        // update below is then skipped too, because both test the same mask.
        SpannableString viewModelHighlightedTextValue = null;
        String viewModelNameInputValue = null;
        int viewModelEditableVisibility = 0;
        String viewModelSubtitleTextValue = null;
        String viewModelTitleTextValue = null;
        String viewModelHintTextValue = null;
        String viewModelNotesTextValue = null;
        int viewModelVisibleVisibility = 0;
        int viewModelCheckedVisibility = 0;
        AddFoodPopBinding.ViewModelClickListener viewModelSelectView = null;
        String viewModelUnitInputValue = null;
        String viewModelTagTextValue = null;
        String viewModelBrandInputValue = null;
        int viewModelColorTagValue = 0;
        int viewModelBusyVisibility = 0;

        // Skips every read when no bit in the low 16 is set; the masks below combine 0x8000 (full
        // rebind) and 0x4000 (new view model) with at most one field bit.
        if ((dirtyFlags & 0xffffL) != 0L) {


            // Worked example: after onChangeViewModelName sets only 0x1, dirtyFlags & 0xc001 is
            // non-zero but every other field mask is zero, so only this block runs and only
            // tvHighlighted is updated below.
            if ((dirtyFlags & 0xc001L) != 0L) {
                    ObservableString<SpannableString> viewModelHighlightedText = null;
                    if (viewModel != null) {
                        // read viewModel.highlightedText
                        viewModelHighlightedText = viewModel.getHighlightedText();
                    }
                    // updateRegistration moves the change listener for local id 0 onto the
                    // observable just read and drops it from any previous one; with null it only
                    // unregisters, and the value stays null.
                    updateRegistration(0, viewModelHighlightedText);


                    if (viewModelHighlightedText != null) {
                        viewModelHighlightedTextValue = viewModelHighlightedText.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                    ObservableString<String> viewModelNameInput = null;
                    if (viewModel != null) {
                        // read viewModel.nameInput
                        viewModelNameInput = viewModel.getNameInput();
                    }
                    updateRegistration(1, viewModelNameInput);


                    if (viewModelNameInput != null) {
                        viewModelNameInputValue = viewModelNameInput.get();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                    ObservableBoolean2<Boolean> viewModelEditable = null;
                    if (viewModel != null) {
                        // read viewModel.editable
                        viewModelEditable = viewModel.getEditable();
                    }
                    updateRegistration(2, viewModelEditable);
                    // safeUnbox turns a null Boolean into false, so a missing view model or
                    // observable hides ivEditable with View.GONE.
                    boolean editable = ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.getValue() : null);
                if((dirtyFlags & 0xc004L) != 0) {
                    if(editable) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    viewModelEditableVisibility = editable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                    ObservableString<String> viewModelSubtitleText = null;
                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateRegistration(3, viewModelSubtitleText);
                    // The raw string, possibly null, is passed as the format argument of a string
                    // resource, and the formatted result is what tvSubtitle shows.
                    String subtitle = viewModelSubtitleText != null ? viewModelSubtitleText.get() : null;


                    // read @string/personalcenter_health_file_gram
                    viewModelSubtitleTextValue = this.tvSubtitle.getResources().getString(R.string.personalcenter_health_file_gram, subtitle);
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                    ObservableString<String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateRegistration(4, viewModelTitleText);
                    // Same resource and pattern as the block above; the formatted result goes to
                    // tvTitle.
                    String title = viewModelTitleText != null ? viewModelTitleText.get() : null;


                    // read @string/personalcenter_health_file_gram
                    viewModelTitleTextValue = this.tvTitle.getResources().getString(R.string.personalcenter_health_file_gram, title);
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                    ObservableString<String> viewModelHintText = null;
                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.getHintText();
                    }
                    updateRegistration(5, viewModelHintText);
                    // Formatted with the same resource again; the result goes to tvHint.
                    String hint = viewModelHintText != null ? viewModelHintText.get() : null;


                    // read @string/personalcenter_health_file_gram
                    viewModelHintTextValue = this.tvHint.getResources().getString(R.string.personalcenter_health_file_gram, hint);
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                    ObservableString<String> viewModelNotesText = null;
                    if (viewModel != null) {
                        // read viewModel.notesText
                        viewModelNotesText = viewModel.getNotesText();
                    }
                    updateRegistration(6, viewModelNotesText);
                    // Formatted with a different resource; the result goes to tvNotes.
                    String notes = viewModelNotesText != null ? viewModelNotesText.get() : null;


                    // read @string/common_health_file_kcal
                    viewModelNotesTextValue = this.tvNotes.getResources().getString(R.string.common_health_file_kcal, notes);
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                    ObservableBoolean2<Boolean> viewModelVisible = null;
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateRegistration(7, viewModelVisible);
                    // This value controls cstContent; false or missing gives View.GONE, which also
                    // removes the view from layout rather than just hiding it.
                    boolean visible = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if((dirtyFlags & 0xc080L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    viewModelVisibleVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                    ObservableBoolean2<Boolean> viewModelChecked = null;
                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    updateRegistration(8, viewModelChecked);
                    // This value controls the visibility of tvUnit; the text of tvUnit comes
                    // separately from local id 9 under mask 0xc200.
                    boolean checked = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.getValue() : null);
                if((dirtyFlags & 0xc100L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    viewModelCheckedVisibility = checked ? View.VISIBLE : View.GONE;
            }
            // The listener is re-bound only on a full rebind or a view-model change (0xc000); with
            // no view model viewModelSelectView stays null and the click handlers below are
            // cleared.
            if ((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
                // one listener instance is reused across rebinds
                if (mViewModelClickListener == null) {
                    mViewModelClickListener = new AddFoodPopBinding.ViewModelClickListener();
                }
                viewModelSelectView = mViewModelClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                    ObservableString<String> viewModelUnitInput = null;
                    if (viewModel != null) {
                        // read viewModel.unitInput
                        viewModelUnitInput = viewModel.getUnitInput();
                    }
                    // Registered as local id 9, so a later change notice lands in
                    // onChangeViewModelNote and sets 0x200.
                    updateRegistration(9, viewModelUnitInput);


                    if (viewModelUnitInput != null) {
                        viewModelUnitInputValue = viewModelUnitInput.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                    ObservableString<String> viewModelTagText = null;
                    if (viewModel != null) {
                        // read viewModel.tagText
                        viewModelTagText = viewModel.getTagText();
                    }
                    updateRegistration(10, viewModelTagText);


                    if (viewModelTagText != null) {
                        viewModelTagTextValue = viewModelTagText.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                    ObservableString<String> viewModelBrandInput = null;
                    if (viewModel != null) {
                        // read viewModel.brandInput
                        viewModelBrandInput = viewModel.getBrandInput();
                    }
                    // Registered as local id 11, so later changes set 0x800 and refresh
                    // tvFoodName.
                    updateRegistration(11, viewModelBrandInput);


                    if (viewModelBrandInput != null) {
                        viewModelBrandInputValue = viewModelBrandInput.get();
                    }
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                    ObservableBoolean2<Integer> viewModelColorTag = null;
                    if (viewModel != null) {
                        // read viewModel.colorTag
                        viewModelColorTag = viewModel.getColorTag();
                    }
                    updateRegistration(12, viewModelColorTag);


                    // A null Integer unboxes to 0, which setTextColor receives as the fully
                    // transparent ARGB colour.
                    viewModelColorTagValue = ViewDataBinding.safeUnbox(viewModelColorTag != null ? viewModelColorTag.getValue() : null);
            }
            // Local id 13 maps to bit 0x2000, so mask 0xe000 covers a full rebind, a new view
            // model and this one field.
            if ((dirtyFlags & 0xe000L) != 0L) {
                ObservableBoolean2<Boolean> viewModelBusy = null;
                if (viewModel != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModel.getBusy();
                }
                updateRegistration(13, viewModelBusy);
                boolean busy = ViewDataBinding.safeUnbox(viewModelBusy != null ? viewModelBusy.getValue() : null);
            if((dirtyFlags & 0xe000L) != 0) {
                if(busy) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // busy controls pbBusy, which also carries the shared click listener.
                viewModelBusyVisibility = busy ? View.VISIBLE : View.GONE;
        }
        }
        // The same listener goes onto seven views, so the view model receives the clicked View and
        // must tell them apart; a null listener clears the clicks.
        if ((dirtyFlags & 0xc000L) != 0L) {

            this.cstContent.setOnClickListener(viewModelSelectView);
            this.tvTag.setOnClickListener(viewModelSelectView);
            this.ivEditable.setOnClickListener(viewModelSelectView);
            this.tvUnit.setOnClickListener(viewModelSelectView);
            this.ivChecked.setOnClickListener(viewModelSelectView);
            this.pbBusy.setOnClickListener(viewModelSelectView);
            this.btnConfirm.setOnClickListener(viewModelSelectView);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {

            this.cstContent.setVisibility(viewModelVisibleVisibility);
        }
        // Each view below is touched only when its own mask matches, so views whose data did not
        // change keep their current state.
        if ((dirtyFlags & 0xc800L) != 0L) {

            TextViewBindingAdapter.setText(this.tvFoodName, viewModelBrandInputValue);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {

            TextViewBindingAdapter.setText(this.tvName, viewModelNameInputValue);
        }
        // tvTag takes its colour from local id 12 and its text from local id 10, each under its
        // own mask, so either can change alone.
        if ((dirtyFlags & 0xd000L) != 0L) {

            this.tvTag.setTextColor(viewModelColorTagValue);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {

            TextViewBindingAdapter.setText(this.tvTag, viewModelTagTextValue);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {

            this.ivEditable.setVisibility(viewModelEditableVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {

            TextViewBindingAdapter.setText(this.tvHint, viewModelHintTextValue);
        }
        // tvUnit visibility follows local id 8 while its text, set just after, follows local id 9.
        if ((dirtyFlags & 0xc100L) != 0L) {

            this.tvUnit.setVisibility(viewModelCheckedVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {

            TextViewBindingAdapter.setText(this.tvUnit, viewModelUnitInputValue);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {

            TextViewBindingAdapter.setText(this.tvHighlighted, viewModelHighlightedTextValue);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {

            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {

            TextViewBindingAdapter.setText(this.tvNotes, viewModelNotesTextValue);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {

            this.pbBusy.setVisibility(viewModelBusyVisibility);
        }
    }

    /**
     * Reports pending work whenever any bit is set, including right after construction when only
     * 0x8000 is set.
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
        synchronized(this) {
                // Assigns rather than ORs 0x8000; dropping other pending bits loses nothing,
                // because every mask in executeBindings contains 0x8000.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Forwards clicks to AddFoodPopViewModel.selectView; the binding keeps one instance and swaps
     * its view model on each rebind that has one.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public AddFoodPopViewModel viewModel;
        // Returns null without a view model, so no listener gets attached
        public ViewModelClickListener setViewModel(AddFoodPopViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view through unchanged; the binding attaches this listener only
            // while it holds a non-null view model.
            this.viewModel.selectView(view);
        }
    }}
