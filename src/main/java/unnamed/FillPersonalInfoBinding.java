/*
 * Data-binding class that shows the view model's observable nickname in tvNickname. A 3-bit dirty
 * mask records what changed: 0x1 the nickname observable, 0x2 the view model, 0x4 a full
 * invalidation. Setters and observers set bits and request a rebind. executeBindings later
 * snapshots and clears the mask under the object lock and pushes the current nickname text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.NoScrollViewPager;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

public class FillPersonalInfoBinding extends ActivityFillPersonalInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills: the five listed views take
     * slots 2 to 6, slot 0 holds the root layout and slot 1 a text view with no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.titleBar, 2);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tv_title, 3);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tv_pageSum, 4);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tv_subTitle, 5);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.vp, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FillPersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FillPersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TitleBar) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (NoScrollViewPager) bindings[6]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags on the bound views removes the markers mapBindings used to locate
        // them.
        this.rootLayout.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, replacing the all-ones initial mask, so the first executeBindings
        // reads everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Local field 0 is the nickname observable registered in executeBindings. Only a change to
        // its nickname property marks bit 0x1; other field ids return false.
        case 0 :
            return onNameChanged((ObservableString<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onNameChanged(ObservableString<String> nickname, int fieldId) {
        if (fieldId == BR.nickname) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FillPersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FillPersonalInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next executeBindings reread viewModel.nickname and move the observer
        // registration to the new observable.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidDatabindingAdapterTextViewTextNickname = null;
        FillPersonalInfoViewModel viewModel = mViewModel;
        ObservableString<String> nickname = null;

        // Mask 0x7 covers all three bits, so any change, such as only 0x2 after setViewModel,
        // rereads the nickname and resets the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nickname
                    nickname = viewModel.nickname;
                }
                // Ties local field 0 to the current observable so its property changes reach
                // onFieldChange; with no view model, null is registered and the text view is given
                // null.
                updateRegistration(0, nickname);


                if (nickname != null) {
                    // read viewModel.nickname.get()
                    androidDatabindingAdapterTextViewTextNickname = nickname.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvNickname, androidDatabindingAdapterTextViewTextNickname);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nickname
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
