/*
 * Binds a guide screen layout: it collects the layout's views, stores a view model, and on rebind
 * attaches one shared click handler that forwards clicks to that view model. Pending changes are
 * tracked in mDirtyFlags under the object's lock. setViewModel sets bit 0x1 and invalidateAll sets
 * 0x2, and executeBindings reads and clears the flags before rebinding the three clickable views.
 * The ClickHandler is created once and reused, with its view model replaced on each bind.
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

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide2ViewModel;

public class TransmitterGuide2Binding extends BindTransmitterGuide2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view IDs to slots 4 through 11 of the array that mapBindings fills. The superclass
        // constructor call below casts those slots, so each slot number here must match the type
        // it is cast to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_step_2, 4);
        sViewsWithIds.put(R.id.iv_guide_video1, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.tv_watch_video, 7);
        sViewsWithIds.put(R.id.siv_accessories_img, 8);
        sViewsWithIds.put(R.id.tv_each_time_with_new_sensor, 9);
        sViewsWithIds.put(R.id.tv_light_blinks_eight, 10);
        sViewsWithIds.put(R.id.tv_light_blinks_prompt, 11);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;
    public ClickHandler listener;

    public TransmitterGuide2Binding(@Nullable DataBindingComponent cp,
                                    @NonNull View view) {

        // 12 is the size of the view array. Slots 0 to 3 have no entry in sViewsWithIds but are
        // still read by the next constructor.
        this(cp, view, ViewDataBinding.mapBindings(cp, view, 12, sIncludes,
                sViewsWithIds));
    }

    public TransmitterGuide2Binding(DataBindingComponent cp, View view, Object[] os) {
        super(cp, view, 0, (ConstraintLayout) os[1]
                , (ShapeableImageView) os[5]
                , (AppCompatImageView) os[6]
                , (ShapeableImageView) os[8]
                , (TextView) os[9]
                , (TextView) os[10]
                , (TextView) os[11]
                , (TextView) os[3]
                , (TextView) os[2]
                , (TextView) os[4]
                , (TextView) os[7]
        );
        // These views' tags are cleared once they are taken from the array, setRootTag marks the
        // root view, and invalidateAll schedules the first bind. mDirtyFlags starts at -1, but
        // invalidateAll replaces it with 0x2.
        this.clickableLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.firstClickableText.setTag(null);
        this.secondClickableText.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // Only the viewModel variable ID is accepted; any other ID returns false and changes
        // nothing.
        if (BR4.viewModel == variableId) {
            this.setViewModel((BindTransmitterGuide2ViewModel) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable BindTransmitterGuide2ViewModel viewModel) {

        // The view model is stored, dirty bit 0x1 is set and a rebind is requested; the views are
        // not updated until executeBindings runs.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    // Applies pending changes: binds the click handler of the view model to the clickable views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one synchronized block, so a change flagged while this
        // pass runs is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindTransmitterGuide2ViewModel viewModel = this.mViewModel;
        ClickHandler clickListener = null;

        // Mask 0x3 covers both the view-model bit and the invalidate-all bit, so either one
        // triggers the rebind. With a null view model, clickListener stays null and the three
        // views lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ClickHandler handler = this.listener;
            if (handler == null) {
                handler = new ClickHandler();
                this.listener = handler;
            }
            clickListener = handler.withViewModel(viewModel);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.clickableLayout.setOnClickListener(clickListener);
            this.firstClickableText.setOnClickListener(clickListener);
            this.secondClickableText.setOnClickListener(clickListener);
        }
    }

    // Returns whether there are changes not yet bound.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Marks all bindings as changed and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so a pending 0x1 bit is dropped. That costs
            // nothing, because 0x2 alone passes the 0x3 mask.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }


    public static class ClickHandler implements android.view.View.OnClickListener {
        public BindTransmitterGuide2ViewModel viewModel;

        public ClickHandler withViewModel(BindTransmitterGuide2ViewModel value) {
            this.viewModel = value;
            // Returns null for a null value, which leaves the views with no listener rather than a
            // handler without a model.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards to whichever view model was set last; the three views share this one
            // handler.
            this.viewModel.onClick(view);
        }
    }
}
