/*
 * Data-binding implementation for a personal-info form layout, which pushes view-model state into
 * its views. setModel, invalidateAll and the four onChange callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings then takes and clears the mask, re-registers the changed
 * observables, reads their values and updates only the views whose bits are set. Bits: 0x1
 * education, 0x2 submitting, 0x4 nameInput, 0x8 completeBackground, 0x10 model, 0x20 everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.view.RequiredTextView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

public class FillPersonalInfoBinding4 extends BaseFillPersonalInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two ids get slots 7 and 8 of the bindings array; the second constructor casts
        // those slots to the required-text and previous-step views.
        sViewsWithIds.put(R.id.tv_disease_type, 7);
        sViewsWithIds.put(R.id.tv_pre_step, 8);
    }

    /**
     * Created once on the first bind with a non-null model and reused afterwards, so later passes
     * only swap its view model.
     */
    public ViewModelClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x20.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final NestedScrollView scrollView;

    public FillPersonalInfoBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots (0 to 8), matching the highest index the other constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FillPersonalInfoBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching local ids 0 to 3 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
                        , (RecyclerView) bindings[5]
                        , (TextView) bindings[6]
                        , (TextView) bindings[2] , (TextView) bindings[3]
                        ,  (RequiredTextView) bindings[7]
                        ,  (TextView) bindings[1]
                        ,  (TextView) bindings[8]
                        ,  (TextView) bindings[4]
                );
        this.scrollView =  (NestedScrollView) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so the tags do not stay on
        // the views.
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.completeButton.setTag(null);
        this.hintText.setTag(null);
        this.educationText.setTag(null);
        this.nameText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setModel((FillPersonalInfoViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setModel(@Nullable FillPersonalInfoViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            // Every mask checked in executeBindings includes 0x10, so a new model refreshes all
            // bound views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeModelName(ObservableString<String> education, int fieldId) {
        // Only a whole-object change (BR._all) marks education dirty (0x1); other property ids
        // return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModelText(ObservableString<String> nameInput, int fieldId) {
        // Observed in slot 2 (nameInput); marks bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModelCount(MediatorLiveData<Integer> completeBackground, int fieldId) {
        // Observed in slot 3 (completeBackground); marks bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModelFlag(ObservableString<Boolean> submitting, int fieldId) {
        // Observed in slot 1 (submitting); marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and reset under the same lock the setters use. A change that arrives
        // during this pass therefore sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FillPersonalInfoViewModel model = this.viewModel;
        String educationValue;
        ViewModelClickListener modelClickListener;
        int completeBackgroundRes;
        int submittingVisibility;
        String nameInputValue;

        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableString<String> education = (model != null) ? model.education : null;
                // Points slot 0 at the current model's field, so later changes to it come back
                // through onFieldChange with local id 0.
                updateRegistration(0, education);
                educationValue = (education != null) ? education.get() : null;
            } else {
                educationValue = null;
            }

            long submittingFlags = dirtyFlags & 0x32L;
            if (submittingFlags != 0L) {
                ObservableString<Boolean> submitting = (model != null) ? model.submitting : null;
                updateRegistration(1, submitting);
                // safeUnbox maps a missing model or null value to false, so the views are hidden:
                // true gives VISIBLE, false or null gives GONE.
                boolean isSubmitting = ViewDataBinding.safeUnbox(submitting != null ? submitting.get() : null);
                if (submittingFlags != 0L) {
                    dirtyFlags |= isSubmitting ? 0x80L : 0x40L;
                }
                submittingVisibility = isSubmitting ? View.VISIBLE : View.GONE;
            } else {
                submittingVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableString<String> nameInput = (model != null) ? model.nameInput : null;
                updateRegistration(2, nameInput);
                nameInputValue = (nameInput != null) ? nameInput.getValue() : null;
            } else {
                nameInputValue = null;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData completeBackground = (model != null) ? model.completeBackground : null;
                updateLiveDataRegistration(3, completeBackground);
                // A null background value unboxes to 0, and setBackgroundResource(0) removes the
                // button background.
                completeBackgroundRes = ViewDataBinding.safeUnbox(completeBackground != null ? (Integer) completeBackground.getValue() : null);
            } else {
                completeBackgroundRes = 0;
            }

            // The listener is only bound to a non-null model; otherwise the button's click
            // listener is cleared below.
            if (((dirtyFlags & 0x30L) != 0L) && (model != null)) {
                // reuse the click listener, creating it on first use
                ViewModelClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    this.clickListener = listener;
                }
                modelClickListener = listener.setViewModel(model);
            } else {
                modelClickListener = null;
            }
        } else {
            completeBackgroundRes = 0;
            educationValue = null;
            nameInputValue = null;
            submittingVisibility = View.VISIBLE;
            modelClickListener = null;
        }

        // The same visibility goes to four views whenever submitting, the model or the whole
        // binding changed.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.recyclerView.setVisibility(submittingVisibility);
            this.hintText.setVisibility(submittingVisibility);
            this.educationText.setVisibility(submittingVisibility);
            this.tipText.setVisibility(submittingVisibility);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            this.completeButton.setBackgroundResource(completeBackgroundRes);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.completeButton.setOnClickListener(modelClickListener);
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.educationText, educationValue);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameInputValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including bits set after the last executeBindings
            // snapshot.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x20 is in every mask, so every view is still
                // refreshed.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 education, 1 submitting, 2 nameInput, 3
        // completeBackground; any other id returns false.
        switch(localFieldId)
        {
            case 0 :
                return onChangeModelName((ObservableString) object, fieldId);
            case 1 :
                return onChangeModelFlag((ObservableString) object, fieldId);
            case 2 :
                return onChangeModelText((ObservableString) object, fieldId);
            case 3 :
                return onChangeModelCount((MediatorLiveData) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations

    public  static class ViewModelClickListener implements View.OnClickListener{
        public FillPersonalInfoViewModel  viewModel;
        public  ViewModelClickListener setViewModel (FillPersonalInfoViewModel  model){

            viewModel = model;
            // Returns null for a null model, so the binding clears the click listener instead of
            // installing one whose onClick would call through null.
            return model == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Forwards the clicked view to the view model.
            viewModel.onOptionClicked(v);

        }
    }
}
