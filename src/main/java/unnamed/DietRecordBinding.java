/*
 * Binds a diet-record screen's text views to four observable string fields on a
 * DietRecordViewModel and pushes edits from three of those views back into the model. Model-side
 * changes and the view model setter set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots those bits and refreshes only the views whose bits are set. One view is driven
 * only from the model, with no watcher writing back. The text watchers are attached only on a full
 * rebind, which the constructor forces through invalidateAll. All reads and writes of mDirtyFlags
 * happen under the binding's own monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel;

public class DietRecordBinding extends BaseDietRecordBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null here.
     */
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    /**
     * Maps each plain view id to its slot in the bindings array. These views carry no expressions
     * and are only exposed as fields. Slots 5 to 20 come from this table; slots 0 to 4 are the
     * root and the four views with bound expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tv_punch_scenes, 7);
        sViewsWithIds.put(R.id.tv_scenes_record, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.tv_record_time, 10);
        sViewsWithIds.put(R.id.iv_time_right, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.tv_type_title, 13);
        sViewsWithIds.put(R.id.iv_type_right, 14);
        sViewsWithIds.put(R.id.view3, 15);
        sViewsWithIds.put(R.id.tv_food_name, 16);
        sViewsWithIds.put(R.id.view4, 17);
        sViewsWithIds.put(R.id.tv_upload_pic_title, 18);
        sViewsWithIds.put(R.id.ry_food_pic, 19);
        sViewsWithIds.put(R.id.tv_finish, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Lets mapBindings walk the inflated root and fill a 21-slot array, slots 0 through 20, which
     * the next constructor unpacks by index.
     */
    public DietRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public DietRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots, 0 to 3, that updateRegistration
        // and onFieldChange use. Each array slot is cast to the view type the base binding's
        // matching field expects.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (cn.com.titlebar.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tags on the root and the four expression views once they have been
        // captured, so they are no longer treated as unbound markers.
        this.etFoodName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvScene.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, replacing the all-ones initial value, so the first
        // executeBindings also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches every mask tested in executeBindings, so all four texts are re-read
                // and the watchers are reinstalled.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last pass, means
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, so a caller setting a variable this
        // layout does not use can tell it was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DietRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DietRecordViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of each per-field mask (0x31, 0x32, 0x34, 0x38), so a new view
            // model makes all four fields be looked up and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 scene, 1
        // time, 2 type, 3 food name. A true result marks a dirty bit, which is what makes the
        // framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScene((ObservableString) object, fieldId);
            case 1 :
                return onChangeViewModelTime((ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelType((ObservableString) object, fieldId);
            case 3 :
                return onChangeViewModelFoodName((ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change notification (BR2._all) and then marks the time bit.
     * Any other field id is ignored and returns false.
     */
    public final boolean onChangeViewModelTime(ObservableString<java.lang.String> viewModelTime, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, so only the type text is refreshed on the next pass.
     */
    public final boolean onChangeViewModelType(ObservableString<java.lang.String> viewModelType, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which the 0x38 mask turns into a refresh of the food-name edit text.
     */
    public final boolean onChangeViewModelFoodName(ObservableString<java.lang.String> viewModelFoodName, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x1, matched only by the scene mask 0x31.
     */
    public final boolean onChangeViewModelScene(ObservableString<java.lang.String> viewModelScene, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits that trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelFoodNameGet = null;
        java.lang.String viewModelTypeGet = null;
        java.lang.String viewModelSceneGet = null;
        ObservableString<java.lang.String> viewModelTime = null;
        ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel viewModel = this.viewModel;
        ObservableString<java.lang.String> viewModelType = null;
        ObservableString<java.lang.String> viewModelScene = null;
        ObservableString<java.lang.String> viewModelFoodName = null;

        // 0x3f covers all six flag bits. If none are set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, after onChangeViewModelTime alone the flags are 0x2. That fails this
            // 0x31 test, so the scene is neither re-read nor re-registered.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scene
                        viewModelScene = viewModel.eventConsume;
                    }
                    // Registering on slot 0 even when the value is null drops any listener left on
                    // an earlier view model's field. From then on, changes to the current object
                    // arrive as localFieldId 0.
                    updateRegistration(0, viewModelScene);


                    if (viewModelScene != null) {
                        // read viewModel.scene.get()
                        viewModelSceneGet = viewModelScene.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.dateText;
                    }
                    // The time text is read from the view model's dateText field, and slot 1
                    // tracks that object.
                    updateRegistration(1, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.mealType;
                    }
                    // The type text comes from mealType, which is watched on slot 2.
                    updateRegistration(2, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.get()
                        viewModelTypeGet = viewModelType.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.foodName
                        viewModelFoodName = viewModel.foodName;
                    }
                    // Slot 3 tracks the food-name observable.
                    updateRegistration(3, viewModelFoodName);


                    if (viewModelFoodName != null) {
                        // read viewModel.foodName.get()
                        viewModelFoodNameGet = viewModelFoodName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null value from a missing view model or field is passed on as null text.
            TextViewBindingAdapter.setText(this.etFoodName, viewModelFoodNameGet);
        }
        // The watchers are added only on a full rebind. A time change (flags 0x2) therefore
        // updates the text without reinstalling listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            // Each watcher reports after the text changes, through the matching callback, which
            // writes the new text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.etFoodName, null, null, null, foodNameCallback);
            TextViewBindingAdapter.setTextWatcher(this.tvTime, null, null, null, timeCallback);
            TextViewBindingAdapter.setTextWatcher(this.tvType, null, null, null, typeCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The scene view gets no watcher, so its text only flows from the model to the view.
            TextViewBindingAdapter.setText(this.tvScene, viewModelSceneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.tvType, viewModelTypeGet);
        }
    }
    // Listener Stub Implementations
    public ChangeCallback foodNameCallback = new ChangeCallback(){
        @Override
        public void onChange() {
            // Reads the edit text's current content and stores it in viewModel.foodName. If the
            // view model or that field is null, the edit is not stored.
            java.lang.String fieldSetterValue = TextViewBindingAdapter.getTextString(etFoodName);
            ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel viewModel = DietRecordBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.foodName != null
            boolean viewModelFoodNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFoodNameJavaLangObjectNull = (viewModel.foodName) != (null);
                if (viewModelFoodNameJavaLangObjectNull) {




                    viewModel.foodName.set(fieldSetterValue);
                }
            }
        }
    };
    public ChangeCallback timeCallback = new ChangeCallback(){
        @Override
        public void onChange() {
            // Copies the time view's text into the view model's dateText when both the view model
            // and dateText exist.
            java.lang.String fieldSetterValue = TextViewBindingAdapter.getTextString(tvTime);
            ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel viewModel = DietRecordBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.time != null
            boolean viewModelTimeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTimeJavaLangObjectNull = (viewModel.dateText) != (null);
                if (viewModelTimeJavaLangObjectNull) {




                    viewModel.dateText.set(fieldSetterValue);
                }
            }
        }
    };
    public ChangeCallback typeCallback = new ChangeCallback(){
        @Override
        public void onChange() {
            // Copies the type view's text into mealType, with the same null guards as the other
            // callbacks.
            java.lang.String fieldSetterValue = TextViewBindingAdapter.getTextString(tvType);
            ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel viewModel = DietRecordBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.type != null
            boolean viewModelTypeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTypeJavaLangObjectNull = (viewModel.mealType) != (null);
                if (viewModelTypeJavaLangObjectNull) {




                    viewModel.mealType.set(fieldSetterValue);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scene
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.type
        flag 3 (0x8L): viewModel.foodName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
