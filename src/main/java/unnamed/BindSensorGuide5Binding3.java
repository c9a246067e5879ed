/*
 * Data binding that ties a BindSensorGuide5ViewModel to a layout made of an EditText, a root
 * ConstraintLayout and three action TextViews. Model observables are registered under local field
 * ids 0 to 2. Each change to one of them, or a new model, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags under the lock, then updates only the views
 * whose bits are set. Text typed into the EditText flows back into the model through textWatcher.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

public class BindSensorGuide5Binding3 extends BaseBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public ClickHandler clickHandler;

    static {
        includes = null;
        // Places these views in slots 5 to 10 of the array that mapBindings fills. Slots 0 to 4,
        // the root, the EditText and the action views, are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_link_code_bind_sensor, 5);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.siv_link_code_img, 6);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_find_link_code, 7);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_input_link_code, 8);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.ll_link_code, 9);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_link_code_failed, 10);
    }

    /**
     * The reverse direction of the text binding. On each edit it writes the EditText's current
     * text into the model's text observable, and does nothing when the model or that observable is
     * null.
     */
    public ChangeCallback textWatcher = new ChangeCallback() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etLinkCode);
            BindSensorGuide5ViewModel model = mModel;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                ObservableBoolean2<String> model_Text = model.getText();
                boolean model_Text1JavaLangObjectNull = (model_Text == null);
                if (!model_Text1JavaLangObjectNull) {
                    model_Text.setValue(textString);
                }
            }
        }
    };

    /**
     * Bit meanings: 1 text changed, 2 enabled changed, 4 count changed, 8 model replaced, 16 full
     * rebind. Bits 0x20 and 0x40 are set on a local copy inside executeBindings.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout root;


    public BindSensorGuide5Binding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of binding slots, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    public BindSensorGuide5Binding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (EditText) bindings[1]
                , (LinearLayout) bindings[9]
                , (ShapeableImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );

        // Marks every bit dirty until invalidateAll, which replaces the value with 16 and requests
        // a rebind.
        dirtyFlags = -1L;

        this.etLinkCode.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvActionFirst.setTag(null);
        this.tvActionSecond.setTag(null);
        this.tvActionThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the writers of dirtyFlags use.
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains bit 0x10, so this value makes each
            // view section run.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        boolean flag = BR4.model == variableId;
        if (flag) {
            setModel((BindSensorGuide5ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BindSensorGuide5ViewModel model) {
        mModel = model;
        synchronized (this) {
            // Every mask in executeBindings except the 0x10-only one includes bit 8, so a new
            // model re-reads each property and re-registers its observers.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR4.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the ids passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelText((ObservableBoolean2<String>) object, fieldId);
            case 1:
                return onChangeModelEnabled((ObservableBoolean2<Boolean>) object, fieldId);
            case 2:
                return onChangeModelCount((MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelText(ObservableBoolean2<String> model, int fieldId) {
        // Only a BR4._all notification marks text dirty. Any other fieldId is ignored and reported
        // as not handled.
        if (fieldId == BR4._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;

        }
        return false;
    }

    public final boolean onChangeModelEnabled(ObservableBoolean2<Boolean> model, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelCount(MediatorLiveData<Integer> model, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset in one synchronized block. A change that arrives during the
        // pass sets fresh bits that wait for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelDeliverEnabledGONETrueVISIBLE = 0;
        int modelCountModelCount0GyLinkDeviceGyLinkDevice = 0;
        Integer modelCountModelCountGyLinkDevice0GyLinkDeviceModelCount1GyLinkDevice = null;
        ClickHandler modelUnbindJavaLangObjectNewView1ClickListener = null;
        BindSensorGuide5ViewModel model = this.mModel;
        boolean modelDeliverEnabledGONETrueVISIBLEJavaLangObjectNull = false;
        Boolean modelDeliverEnabledGONETrueVISIBLEGetValueValueJavaLangObjectNull = null;
        String modelTextGetValue = null;

        ObservableBoolean2<String> model_Text = null;
        ObservableBoolean2<Boolean> model_Enabled = null;
        LiveData<Integer> model_Count = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs on bit 1, 8 or 16. It re-registers slot 0 against the current model's text, so
            // a replaced model is the one observed.
            if ((dirtyFlags & 0x19L) != 0) {

                model_Text = model != null ? model.getText() : null;
                updateRegistration(0, model_Text);


                if (model_Text != null) {
                    modelTextGetValue = model_Text.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                // With a null model, model_Enabled is null, the value stays null and safeUnbox
                // turns it into false.
                model_Enabled = model != null ? model.getEnabled() : null;
                updateRegistration(1, model_Enabled);


                if (model_Enabled != null) {
                    modelDeliverEnabledGONETrueVISIBLEGetValueValueJavaLangObjectNull = model_Enabled.getValue();
                }


                modelDeliverEnabledGONETrueVISIBLEJavaLangObjectNull = ViewDataBinding.safeUnbox(modelDeliverEnabledGONETrueVISIBLEGetValueValueJavaLangObjectNull);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (modelDeliverEnabledGONETrueVISIBLEJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // true hides the whole root with GONE; false or null shows it. For example, an
                // enabled value of true makes the layout disappear.
                modelDeliverEnabledGONETrueVISIBLE = (modelDeliverEnabledGONETrueVISIBLEJavaLangObjectNull ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // The handler is created once and reused. bind returns the handler only for a
                    // non-null model, so listeners are cleared when there is no model.
                    ClickHandler handler = this.clickHandler;
                    if (handler == null) {
                        handler = new ClickHandler();
                        this.clickHandler = handler;
                    }
                    modelUnbindJavaLangObjectNewView1ClickListener = handler.bind(model);
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                // Slot 2 observes model.getBackgroundRes() as LiveData. A null value unboxes to 0.
                model_Count = model != null ? model.getBackgroundRes() : null;
                updateLiveDataRegistration(2, model_Count);


                if (model_Count != null) {
                    modelCountModelCountGyLinkDevice0GyLinkDeviceModelCount1GyLinkDevice = model_Count.getValue();
                }

                modelCountModelCount0GyLinkDeviceGyLinkDevice = ViewDataBinding.safeUnbox(modelCountModelCountGyLinkDevice0GyLinkDeviceModelCount1GyLinkDevice);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etLinkCode, modelTextGetValue);
        }
        // Only a full rebind (bit 16) installs textWatcher and calls
        // BindSensorGuide5Binding2.mSetText. A model change alone (bit 8) does not repeat this.
        if ((dirtyFlags & 0x10L) != 0) {
            final EditText ELeaveCodeJavaLangObjectTextWatcherbeforeTextChangedTrueafterNull = this.etLinkCode;
            TextViewBindingAdapter.setTextWatcher(ELeaveCodeJavaLangObjectTextWatcherbeforeTextChangedTrueafterNull, null, null, null, textWatcher);
            BindSensorGuide5Binding2.mSetText(ELeaveCodeJavaLangObjectTextWatcherbeforeTextChangedTrueafterNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.root.setVisibility(modelDeliverEnabledGONETrueVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // All three action views share one listener, which routes every click to the same
            // model.
            this.tvActionFirst.setOnClickListener(modelUnbindJavaLangObjectNewView1ClickListener);
            this.tvActionSecond.setOnClickListener(modelUnbindJavaLangObjectNewView1ClickListener);
            this.tvActionThird.setOnClickListener(modelUnbindJavaLangObjectNewView1ClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only tvActionFirst takes the background value; the other action views are left as
            // they are.
            ImageBinder.setViewBackground(this.tvActionFirst, modelCountModelCount0GyLinkDeviceGyLinkDevice);
        }
    }

    /**
     * Forwards clicks to whatever model was last passed to bind.
     */
    public static class ClickHandler implements View.OnClickListener {
        public BindSensorGuide5ViewModel model;

        public ClickHandler bind(BindSensorGuide5ViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            model.onClick(view);
        }
    }
}
