/*
 * Data binding for a layout with a line chart, an event progress view, an image and four radio
 * buttons in a group. It connects the view model's onViewClick to the image and the radio buttons.
 * Setting the view model sets a dirty bit and requests a rebind. executeBindings later swaps the
 * flags out under the same lock and, when view-model bits are set, reattaches one reused
 * ClickHandler. mDirtyFlags is the state shared by the setter, invalidateAll and executeBindings,
 * always guarded by synchronizing on this.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

public class EcoGuardianshipBinding extends ChildSensorBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ClickHandler mCallback;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; starting at -1 sets every bit,
     * so the first executeBindings runs everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mContainer;

    static {
        // Views located by id go into binding slots 6 to 8; mapBindings fills nine slots, 0 to 8,
        // and the constructor casts each slot to its view type.
        sViewsWithIds.put(R.id.rg_time, 6);
        sViewsWithIds.put(R.id.actionEventView, 7);
        sViewsWithIds.put(R.id.lineChart, 8);
    }

    public EcoGuardianshipBinding(@Nullable Object bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public EcoGuardianshipBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EventRecordProgressView) bindings[7], (ImageView) bindings[5], (LineChart) bindings[8], (RadioButton) bindings[2], (RadioButton) bindings[1], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[6]);
        // Resets the tag of each bound view to null once the bindings array has been built.
        this.imageView.setTag((Object) null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag((Object) null);
        this.rbSecond.setTag((Object) null);
        this.rbFirst.setTag((Object) null);
        this.rbThird.setTag((Object) null);
        this.rbFourth.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean result = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == id) {
            this.setViewModel((EcoGuardianshipHomeViewModel) object);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable EcoGuardianshipHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the lock that executeBindings also takes, so the change can't
            // be lost between its read and its reset.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EcoGuardianshipHomeViewModel viewModel = this.viewModel;
        EcoGuardianshipBinding.ClickHandler viewModelClickListener = null;
        // Mask 3 covers bit 1 (view model set) and bit 2 (invalidateAll), so either refreshes the
        // listeners; after invalidateAll the flags are 2, and 2 & 3 = 2 is non-zero.
        long viewModelFlags = dirtyFlags & 3L;
        if (viewModelFlags != 0L && viewModel != null) {
            // One ClickHandler is created lazily and then reused; bindModel only swaps its model.
            if (this.mCallback == null) {
                this.mCallback = new EcoGuardianshipBinding.ClickHandler();
            }

            viewModelClickListener = this.mCallback.bindModel(viewModel);
        }

        // With a null view model the listener stays null, so this also removes the click listeners
        // from all five views.
        if (viewModelFlags != 0L) {
            this.imageView.setOnClickListener(viewModelClickListener);
            this.rbSecond.setOnClickListener(viewModelClickListener);
            this.rbFirst.setOnClickListener(viewModelClickListener);
            this.rbThird.setOnClickListener(viewModelClickListener);
            this.rbFourth.setOnClickListener(viewModelClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of or-ing it in, replacing any earlier bits; bit 2 alone still
            // passes the mask in executeBindings.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never lead to a rebind.
        return false;
    }

    public static class ClickHandler implements View.OnClickListener {
        public EcoGuardianshipHomeViewModel model;

        public EcoGuardianshipBinding.ClickHandler bindModel(EcoGuardianshipHomeViewModel model) {
            this.model = model;
            // Returning null for a null model lets the caller clear listeners instead of attaching
            // a handler with no model.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on a non-null model; executeBindings attaches this handler only after binding
            // one.
            this.model.onViewClick(view);
        }
    }
}
