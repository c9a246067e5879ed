/*
 * Binds a personal-center screen to an ElderlyPersonalViewModel and keeps one text view in step
 * with the model's nicknameMessage observable. setViewModel, the observable's change callback and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits and copies the current string into nicknameTextView. The other mapped views
 * are passed to the base class with no bound values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyPersonalViewModel;

public class ElderlyPersonalBinding extends FragmentDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes ;

    @Nullable
    public static final SparseIntArray sViewsWithIds ;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.view, 2);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.tv_switch_pro, 3);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.iv_data_edit, 4);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.iv_head, 5);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.tv_sex, 6);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.tv_age, 7);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.tv_drtype, 8);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.ry_function, 9);
        sViewsWithIds.put(ru.lanrivo.elderly.R.id.tv_login_out, 10);
    }


    /**
     * Bits: 0x1 means nicknameMessage changed, 0x2 a new view model, 0x4 a full invalidation. It
     * starts as all ones until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout root;

    public ElderlyPersonalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, one entry per view index 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ElderlyPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only id 0, the nicknameMessage observable.
        super(bindingComponent, root, 1
        , (ImageView) bindings[4]
        , (ShapeableImageView) bindings[5]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (View) bindings[2]
        );
        // The root field holds slot 0 cast to ConstraintLayout, while setRootTag below is given
        // the constructor's root parameter.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nicknameTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean z = false;
        if (BR.viewModel == variableId) {
            this.setViewModel((ElderlyPersonalViewModel) object);
            z = true;
        }
        return z;
    }

    @Override
    public void setViewModel(@Nullable ElderlyPersonalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is within the 0x7 mask, so a new model always re-reads and re-registers
            // nicknameMessage.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadNameChanged((ObservableString) object, fieldId);
        }
        return false;
    }
    public final boolean onHeadNameChanged(ObservableString<String> ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the nickname dirty; other property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ObservableString<String> viewModelNicknameMessage = null;
        String viewModelNicknameMessageGetValue = null;

        synchronized(this) {
            // Takes and clears the flags under the lock, so a change during the update sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ElderlyPersonalViewModel viewModel = this.mViewModel;

        // 0x7 covers all three bits, so any change, a new model or a full invalidation re-reads
        // nicknameMessage and re-registers it as local field 0. A null model or field stops the
        // watching and leaves the value null.
        if (((dirtyFlags & 0x7L) != 0)) {

            // read viewModel.nicknameMessage
            if ((viewModel != null) ? true : false) {

                viewModelNicknameMessage = viewModel.nicknameMessage;
            }
            this.updateRegistration(0, viewModelNicknameMessage);
            if ((null != viewModelNicknameMessage) ? true : false) {
                viewModelNicknameMessageGetValue = viewModelNicknameMessage.get();
            }
        }

        if (((dirtyFlags & 0x7L) != 0)) {

            TextViewBindingAdapter.setText(this.nicknameTextView, viewModelNicknameMessageGetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which the 0x7 mask includes, so the next pass refreshes the
                // nickname text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
