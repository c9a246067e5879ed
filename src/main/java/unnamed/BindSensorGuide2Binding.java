/*
 * Connects a BindSensorGuide2ViewModel to a guide layout by routing clicks on the action layout
 * and both action texts to the view model's onClick. Setting the view model or invalidating sets
 * dirty bits and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then installs or clears the shared click listener. No observable fields are
 * tracked, so only a new view model or a full invalidation causes a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide2ViewModel;

public class BindSensorGuide2Binding extends ViewDataBinding3 {
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with these ids are placed in slots 4 to 8 of the bindings array passed to the
        // second constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_step_2, 4);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.iv_guide_video2, 5);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.iv_play, 6);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_watch_video, 7);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.siv_open_sensor_img, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Created once and reused across rebinds; only its view model reference changes.
     */
    public ViewClickHandler mCallback8;

    public BindSensorGuide2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine views from the root into an array indexed as in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BindSensorGuide2Binding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ShapeableImageView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (ShapeableImageView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        // Clears the tags on the views bound here, then invalidateAll schedules the first binding
        // pass.
        this.actionLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone passes the mask of 3 in executeBindings, so listeners are reapplied even
            // if the view model is unchanged.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A newly created binding starts with every bit set, so it reports pending work until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the viewModel id; any other id is reported as not set, and its
        // value is never cast.
        boolean variableSet = true;
        if (BR4.viewModel == variableId) {
            setViewModel((BindSensorGuide2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindSensorGuide2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during binding sets
        // new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindSensorGuide2ViewModel viewModel = mViewModel;
        ViewClickHandler viewModelCallback = null;

        if ((dirtyFlags & 3) != 0) {
                // With a null view model the callback stays null, so the three views lose their
                // click listener.
                if (viewModel != null) {
                    viewModelCallback = (((mCallback8 == null) ? (mCallback8 = new ViewClickHandler()) : mCallback8).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 3) != 0) {
            this.actionLayout.setOnClickListener(viewModelCallback);
            this.firstActionText.setOnClickListener(viewModelCallback);
            this.secondActionText.setOnClickListener(viewModelCallback);
        }
    }
    // Bit 0: view model changed; bit 1: full rebind requested.
    public long mDirtyFlags = 0xffffffffffffffffL;
    public static class ViewClickHandler implements android.view.View.OnClickListener{
        public BindSensorGuide2ViewModel value;
        /**
         * Returns null for a null model and the handler itself otherwise; that result is what gets
         * installed as the listener.
         */
        public ViewClickHandler setValue(BindSensorGuide2ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only when value is non-null, because a null model yields a null listener
            // instead of this handler.
            this.value.onClick(arg0); 
        }
    }
}
