/*
 * Binds a BsMonitoringEcoViewModel to an inflated layout that has two included child layouts.
 * Observable view-model fields are registered under local ids, and each change sets a bit in
 * dirtyFlags. executeBindings later snapshots those bits and refreshes only the text views,
 * visibility and click listeners whose mask matches. Setting the view model or calling
 * invalidateAll marks every section dirty. The view model, lifecycle owner, invalidation and
 * execution are passed on from this binding to both child bindings.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;

public class EcoFragmentBinding extends BsMonitoringFragmentEcoBinding   {
    private static short[] encodedStrings = {10813, 10796, 10802, 10800, 10801, 10806, 10795, 10800, 10797, 10806, 10801, 10808, 10752, 10809, 10797, 10814, 10808, 10802, 10810, 10801, 10795, 10752, 10810, 10812, 10800, 10752, 10812, 10807, 10806, 10803, 10811, 10752, 10796, 10810, 10801, 10796, 10800, 10797, 6856, 6873, 6855, 6853, 6852, 6851, 6878, 6853, 6872, 6851, 6852, 6861, 6901, 6860, 6872, 6859, 6861, 6855, 6863, 6852, 6878, 6901, 6863, 6857, 6853, 6901, 6857, 6850, 6851, 6854, 6862, 6901, 6857, 6850, 6859, 6872, 6878};
    private static String decode(int a, int b, int k) {char[] array = new char[(b - a)];for (int i = 0; i < b - a; i++) {array[i] = (char)(k ^ encodedStrings[(a + i)]);}return new String(array);};
    /**
     * VIEW_ID_INDEX maps four view ids to binding slots 12 to 15, the same indexes the constructor
     * casts to the two plain Views and the two ImageViews. INCLUDES is built with 16, the slot
     * count also passed to mapBindings. It is given index 9, slots 10 and 11 and the two child
     * layout resources, and those slots are cast to the two child binding types.
     */
    @Nullable    public static final ViewDataBinding.i INCLUDES = new ViewDataBinding.i(16);    @Nullable    public static final SparseIntArray VIEW_ID_INDEX;    static    {        INCLUDES.a(9, new String[] {decode(0, 38, 10847), decode(38, 75, 6826)}, new int[] {10, 11}, new int[] {R.layout.bsmonitoring_fragment_eco_child_sensor, R.layout.bsmonitoring_fragment_eco_child_chart});        VIEW_ID_INDEX = new SparseIntArray();        VIEW_ID_INDEX.put(R.id.view_tab, 12);        VIEW_ID_INDEX.put(R.id.iv_logo, 13);        VIEW_ID_INDEX.put(R.id.iv_icon_connect, 14);        VIEW_ID_INDEX.put(R.id.view_center, 15);    }
    /**
     * sensorContainer is slot 0 and chartContainer is slot 9, the index handed to INCLUDES.a along
     * with the two included layouts.
     */
    @NonNull    public final LinearLayout sensorContainer;    @NonNull    public final LinearLayout chartContainer;
    /**
     * The first constructor lets mapBindings fill a 16-slot array from the view tree. The second
     * casts each slot to the view or child binding type the superclass expects.
     */
    public EcoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)    {        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_ID_INDEX));    }    public EcoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)    {        super(bindingComponent, root, 6            , (SensorChildBinding) bindings[11]            , (EcoChildSensorBinding2) bindings[10]            , (ImageView) bindings[1]            , (ImageView) bindings[14]            , (ImageView) bindings[13]            , (ShapeableImageView) bindings[3]            , (ImageView) bindings[8]            , (TextView) bindings[4]            , (TextView) bindings[7]            , (TextView) bindings[5]            , (TextView) bindings[6]            , (TextView) bindings[2]            , (View) bindings[15]            , (View) bindings[12]            );
        // Child bindings are registered as contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.layoutHeader);
        setContainedBinding(this.layoutFooter);
        // Clearing each bound view's tag removes the marker that was used while mapping views to
        // slots.
        this.imageAvatar.setTag(null);
        this.imageShape.setTag(null);
        this.imageCover.setTag(null);
        this.sensorContainer = (LinearLayout) bindings[0];
        this.sensorContainer.setTag(null);
        this.chartContainer = (LinearLayout) bindings[9];
        this.chartContainer.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textDesc.setTag(null);
        this.textValue.setTag(null);
        this.textUnit.setTag(null);
        // The root view is tagged with this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // invalidateAll sets the 0x80 bit, which is in every mask in executeBindings, so the first
        // pass fills every view.
        invalidateAll();    }
    /**
     * 0x80 replaces any pending bits rather than adding to them. Both child layouts are
     * invalidated too, before a rebind is requested.
     */
    @Override    public void invalidateAll()    {        synchronized (this)        {            dirtyFlags = 0x80L;        }        this.layoutFooter.invalidateAll();        this.layoutHeader.invalidateAll();        requestRebind();    }
    /**
     * Pending work in either child counts as pending here, because the children are executed from
     * executeBindings.
     */
    @Override    public boolean hasPendingBindings()    {        synchronized (this)        {            if (dirtyFlags != 0)            {                return true;            }        }        if (this.layoutFooter.hasPendingBindings())        {            return true;        }        if (this.layoutHeader.hasPendingBindings())        {            return true;        }        return false;    }
    /**
     * Both children get the same owner, so their observers follow the same lifecycle as this
     * binding.
     */
    @Override    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)    {        super.setLifecycleOwner(lifecycleOwner);        this.layoutFooter.setLifecycleOwner(lifecycleOwner);        this.layoutHeader.setLifecycleOwner(lifecycleOwner);    }
    /**
     * localFieldId picks the handler. Ids 1, 2, 4 and 5 are the ids passed to updateRegistration
     * in executeBindings for the count, status text, glucose time text and glucose text. Ids 0 and
     * 3 are the chart and sensor child bindings. Ids 0 to 5 set bits 0x1, 0x2, 0x4, 0x8, 0x10 and
     * 0x20 in turn. Unknown ids return false.
     */
    @Override    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)    {        switch (localFieldId)        {            case 0 :                return onChangeChartChild((EcoChildSensorBinding2) object, fieldId);            case 1 :                return onChangeCount((ObservableBoolean2<Integer>) object, fieldId);            case 2 :                return onChangeSubtitle((ObservableString<String>) object, fieldId);            case 3 :                return onChangeSensorChild((SensorChildBinding) object, fieldId);            case 4 :                return onChangeTitle((ObservableBoolean2<String>) object, fieldId);            case 5 :                return onChangeLabel((ObservableBoolean2<String>) object, fieldId);        }        return false;    }
    /**
     * Only a whole-object change (BR._all) marks the field dirty. Other field ids return false and
     * schedule nothing.
     */
    public final boolean onChangeTitle(ObservableBoolean2<String> ObservableBoolean2, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 0x10L;            }            return true;        }        return false;    }
    /**
     * Bit 0x2 falls inside the 194 mask, so the next executeBindings re-reads measureCount and
     * updates textUnit's text and visibility.
     */
    public final boolean onChangeCount(ObservableBoolean2<Integer> ObservableBoolean2, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 2L;            }            return true;        }        return false;    }
    /**
     * Bit 0x4 falls inside the 196 mask, which re-reads the sensor status text into textSubtitle.
     */
    public final boolean onChangeSubtitle(ObservableString<String> ObservableString, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 4L;            }            return true;        }        return false;    }
    /**
     * Bit 0x20 falls inside the 224 mask, which re-reads glucoseText into textValue.
     */
    public final boolean onChangeLabel(ObservableBoolean2<String> ObservableBoolean2, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 0x20L;            }            return true;        }        return false;    }
    /**
     * Bit 0x8 is not part of any mask in executeBindings. The sensor child is handled by the
     * executeBindingsOn call at the end of every pass.
     */
    public final boolean onChangeSensorChild(SensorChildBinding SensorChildBinding, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 8L;            }            return true;        }        return false;    }
    /**
     * Bit 0x1 is likewise not tested by any mask. The chart child is handled by its own
     * executeBindingsOn call.
     */
    public final boolean onChangeChartChild(EcoChildSensorBinding2 EcoChildSensorBinding, int fieldId)    {        if (fieldId == BR._all)        {            synchronized (this)            {                dirtyFlags |= 1L;            }            return true;        }        return false;    }
    /**
     * Flags are copied and cleared under the lock, so changes that arrive during binding set fresh
     * bits for the next pass. Each section runs when its mask meets the copy. For example, 194 is
     * 0x80, 0x40 and 0x2, so a count change, a new view model or invalidateAll all refresh
     * textUnit. A count of 3 gives the text 3 and VISIBLE. A null observable or null value unboxes
     * to 0, giving the text 0 and INVISIBLE. With a null view model every read stays null, and the
     * five views get a null click listener.
     */
    @Override    protected void executeBindings()    {        long dirtyFlags = 0;        synchronized (this)        {            dirtyFlags = this.dirtyFlags;            this.dirtyFlags = 0;        }        java.lang.String viewModelMeasureCountAndroidDatabindingWidgetTextViewSetTextJavaLangString = null;        ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel viewModel = this.usViewModel;        java.lang.String viewModelStatusTipJavaLangString = null;        int androidxDatabindingViewDataBindingSafeUnboxViewModelMeasureCountViewVISIBLEViewINVISIBLE = 0;        java.lang.String viewModelSensorNumTextAndroidDatabindingWidgetTextViewSetTextJavaLangString = null;        ObservableBoolean2<Integer> viewModelMeasureCount = null;        boolean viewModelMeasureCountGreaterThan0 = false;        ViewModelClickListener viewModelJavaCustomViewClickListenerViewModelOnClick = null;        java.lang.String viewModelConnectionTitleAndroidDatabindingWidgetTextViewSetTextJavaLangString = null;        ObservableString<String> viewModelStatusTip = null;        ObservableBoolean2<Integer> viewModelMeasureCount1 = null;        ObservableBoolean2<String> viewModelSensorNumText = null;        ObservableBoolean2<String> viewModelConnectionTitle = null;        if ((dirtyFlags & 246) != 0)        {            if ((dirtyFlags & 194) != 0)            {                if (viewModel != null)                {                    viewModelMeasureCount = viewModel.measureCount;                }                updateRegistration(1, viewModelMeasureCount);                                viewModelMeasureCount1 = viewModelMeasureCount;                int viewModelMeasureCountValue = ViewDataBinding.safeUnbox(viewModelMeasureCount1 != null ? viewModelMeasureCount1.get() : null);                viewModelMeasureCountGreaterThan0 = viewModelMeasureCountValue > 0;                if ((dirtyFlags & 194) != 0)                {                    if (viewModelMeasureCountGreaterThan0)                    {                        dirtyFlags |= 512;                    }                    else                    {                        dirtyFlags |= 256;                    }                }                                androidxDatabindingViewDataBindingSafeUnboxViewModelMeasureCountViewVISIBLEViewINVISIBLE = viewModelMeasureCountGreaterThan0 ? View.VISIBLE : View.INVISIBLE;                viewModelMeasureCountAndroidDatabindingWidgetTextViewSetTextJavaLangString = String.valueOf(viewModelMeasureCountValue);            }            if ((dirtyFlags & 196) != 0)            {                if (viewModel != null)                {                    viewModelStatusTip = viewModel.getSensorStatusText();                }                updateRegistration(2, viewModelStatusTip);                                if (viewModelStatusTip != null)                {                    viewModelStatusTipJavaLangString = viewModelStatusTip.c();                }            }            if ((dirtyFlags & 192) != 0)            {                if (viewModel != null)                {                    ViewModelClickListener listener = this.clickListener;                    if (listener == null)                    {                        listener = new ViewModelClickListener();                        this.clickListener = listener;                    }                    viewModelJavaCustomViewClickListenerViewModelOnClick = listener.setViewModelAndGet(viewModel);                }            }            if ((dirtyFlags & 208) != 0)            {                if (viewModel != null)                {                    viewModelConnectionTitle = viewModel.glucoseTimeText;                }                updateRegistration(4, viewModelConnectionTitle);                                if (viewModelConnectionTitle != null)                {                    viewModelConnectionTitleAndroidDatabindingWidgetTextViewSetTextJavaLangString = viewModelConnectionTitle.get();                }            }            if ((dirtyFlags & 224) != 0)            {                if (viewModel != null)                {                    viewModelSensorNumText = viewModel.glucoseText;                }                updateRegistration(5, viewModelSensorNumText);                                if (viewModelSensorNumText != null)                {                    viewModelSensorNumTextAndroidDatabindingWidgetTextViewSetTextJavaLangString = viewModelSensorNumText.get();                }            }        }        if ((dirtyFlags & 192) != 0)        {            this.layoutHeader.setViewModel(viewModel);            this.layoutFooter.setViewModel(viewModel);            this.imageAvatar.setOnClickListener(viewModelJavaCustomViewClickListenerViewModelOnClick);            this.imageShape.setOnClickListener(viewModelJavaCustomViewClickListenerViewModelOnClick);            this.imageCover.setOnClickListener(viewModelJavaCustomViewClickListenerViewModelOnClick);            this.textTitle.setOnClickListener(viewModelJavaCustomViewClickListenerViewModelOnClick);            this.textSubtitle.setOnClickListener(viewModelJavaCustomViewClickListenerViewModelOnClick);        }        if ((dirtyFlags & 196) != 0)        {            TextViewBindingAdapter.setText(this.textSubtitle, viewModelStatusTipJavaLangString);        }        if ((dirtyFlags & 208) != 0)        {            TextViewBindingAdapter.setText(this.textDesc, viewModelConnectionTitleAndroidDatabindingWidgetTextViewSetTextJavaLangString);        }        if ((dirtyFlags & 224) != 0)        {            TextViewBindingAdapter.setText(this.textValue, viewModelSensorNumTextAndroidDatabindingWidgetTextViewSetTextJavaLangString);        }        if ((dirtyFlags & 194) != 0)        {            TextViewBindingAdapter.setText(this.textUnit, viewModelMeasureCountAndroidDatabindingWidgetTextViewSetTextJavaLangString);            this.textUnit.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMeasureCountViewVISIBLEViewINVISIBLE);        }        executeBindingsOn(this.layoutFooter);        executeBindingsOn(this.layoutHeader);    }
    /**
     * Only BR.viewModel is accepted and returns true. Any other id changes nothing and returns
     * false. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override    public boolean setVariable(int variableId, @Nullable Object variable)     {        boolean variableSet = true;        if (BR.viewModel == variableId)        {            setViewModel((BsMonitoringEcoViewModel) variable);        }        else        {            variableSet = false;        }        return variableSet;    }
    /**
     * Bit 0x40 is in every section mask, so a new view model re-reads all observables and
     * registers them again under ids 1, 2, 4 and 5.
     */
    @Override    public void setViewModel(@Nullable BsMonitoringEcoViewModel viewModel)    {        this.usViewModel = viewModel;        synchronized (this)        {            dirtyFlags |= 0x40L;        }        notifyPropertyChanged(BR.viewModel);        super.requestRebind();    }
        /**
         * The listener object is created once and reused. setViewModelAndGet returns null for a
         * null view model, so the views get no listener; otherwise clicks go to the view model's
         * onClick. dirtyFlags starts at -1, but the constructor's invalidateAll overwrites it with
         * 0x80.
         */
        public static class ViewModelClickListener implements View.OnClickListener {        public BsMonitoringEcoViewModel viewModel;        public ViewModelClickListener setViewModelAndGet(BsMonitoringEcoViewModel value) {            this.viewModel = value;            return value == null ? null : this;        }         @Override         public void onClick(View view) {             this.viewModel.onClick(view);        }    }        public ViewModelClickListener clickListener;        public long dirtyFlags = -1L;}
