/*
 * A data-binding class for a sensor guide layout. It maps the inflated views, holds a
 * BindSensorGuide4ViewModel and attaches one shared click listener to the guide image, the play
 * icon and the watch-video text. setViewModel sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the flags under the object's lock and re-sets the
 * listeners when either tracked bit is set. No observable fields are tracked, so onFieldChange
 * always reports no change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide4ViewModel;

public class SensorGuide4Binding
extends LauncherFragmentBindSensorGuide4Binding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootView;
    public OnClickListenerImpl mListener;
    /**
     * Bit 1 marks a view model change and bit 2 marks invalidateAll. The initial value -1 has
     * every bit set, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_step_4, 4);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.iv_guide_video4, 5);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.iv_play, 6);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.tv_watch_video, 7);
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.iv_sensor_guide, 8);
    }

    public SensorGuide4Binding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 9 is the length of the mapped array, indexes 0 to 8.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public SensorGuide4Binding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Indexes 1 to 8 go to the superclass's view fields. Index 0, the root, is kept here.
        super(dataBindingComponent, view, 0, (ConstraintLayout)objectArray[1], (ShapeableImageView)objectArray[5],
                (AppCompatImageView)objectArray[6], (ImageView)objectArray[8], (TextView)objectArray[3],
                (TextView)objectArray[2], (TextView)objectArray[4], (TextView)objectArray[7]);
        // Tags are cleared on the views that were found by tag during mapping.
        this.ivGuideVideo4.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout)objectArray[0];
        this.rootView = constraintLayout;
        ConstraintLayout constraintLayout2 = this.rootView;
        constraintLayout2.setTag(null);
        this.ivPlay.setTag(null);
        this.tvWatchVideo.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        boolean bl;
        int n2 = BR4.viewModel;
        if (n2 == n) {
            this.setViewModel((BindSensorGuide4ViewModel)object);
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setViewModel(@Nullable BindSensorGuide4ViewModel bindSensorGuide4ViewModel) {
        this.viewModel = bindSensorGuide4ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        int n = BR4.viewModel;
        this.notifyPropertyChanged(n);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset together under the lock, so a change made during
            // binding triggers a further pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindSensorGuide4ViewModel model = this.viewModel;
        OnClickListenerImpl onClickListenerImpl = null;
        // Mask 3 covers both bits, so either setViewModel or invalidateAll re-sets the listeners.
        long viewModelFlags = dirtyFlags & 3L;
        if (viewModelFlags != 0L && model != null) {
            // One listener instance is reused across passes, and only the model it points to
            // changes.
            OnClickListenerImpl listener = this.mListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.mListener = listener;
            }
            // bindModel returns null for a null model. When the model is null, the views end up
            // with a null listener.
            onClickListenerImpl = listener.bindModel(model);
        }
        if (viewModelFlags != 0L) {
            this.ivGuideVideo4.setOnClickListener(onClickListenerImpl);
            this.ivPlay.setOnClickListener(onClickListenerImpl);
            this.tvWatchVideo.setOnClickListener(onClickListenerImpl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns bit 2 rather than OR-ing it in, and it still falls inside mask 3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    public static class OnClickListenerImpl
    implements View.OnClickListener {
        public BindSensorGuide4ViewModel value;

        public OnClickListenerImpl bindModel(BindSensorGuide4ViewModel bindSensorGuide4ViewModel) {
            this.value = bindSensorGuide4ViewModel;
            return bindSensorGuide4ViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is whatever the last bindModel stored, and it is non-null whenever this
            // listener is attached.
            this.value.onClick(view);
        }
    }
}
