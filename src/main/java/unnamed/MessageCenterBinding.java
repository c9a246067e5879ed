/*
 * Data binding for the message center screen: it maps the inflated views into fields, links four
 * included layouts and a view stub, and passes one MessageCenterViewModel to all of them. Changes
 * are kept as bits in mDirtyFlags under the instance lock, and executeBindings takes and clears
 * them, pushes the view model down when needed, then runs each child's pending bindings. Bits: 1
 * userPbRs, 2 bs, 4 cs, 8 event, 16 view model, 32 full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

public class MessageCenterBinding extends MessageCenterBindingBase {

    private static short[] encodedChars = {4156, 4141, 4147, 4145, 4144, 4151, 4138, 4145, 4140, 4151, 4144, 4153, 4097, 4146,
            4159, 4135, 4145, 4139, 4138, 4097, 4147, 4141, 4153, 4097, 4157, 4155, 4144, 4138, 4155, 4140, 4097, 4156,
            4141, 1203, 1186, 1212, 1214, 1215, 1208, 1189, 1214, 1187, 1208, 1215, 1206, 1166, 1213, 1200, 1192, 1214,
            1188, 1189, 1166, 1212, 1186, 1206, 1166, 1202, 1204, 1215, 1189, 1204, 1187, 1166, 1204, 1191, 1204, 1215,
            1189, 6470, 6487, 6473, 6475, 6474, 6477, 6480, 6475, 6486, 6477, 6474, 6467, 6523, 6472, 6469, 6493, 6475,
            6481, 6480, 6523, 6473, 6487, 6467, 6523, 6471, 6465, 6474, 6480, 6465, 6486, 6523, 6471, 6487, 3422, 3407,
            3409, 3411, 3410, 3413, 3400, 3411, 3406, 3413, 3410, 3419, 3427, 3408, 3421, 3397, 3411, 3401, 3400, 3427,
            3409, 3407, 3419, 3427, 3423, 3417, 3410, 3400, 3417, 3406, 3427, 3401, 3407, 3417, 3406, 3427, 3404, 3422,
            3427, 3406, 3407};
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces it with 32.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout linearLayout;


    static {
        // Slot 1, the LinearLayout, holds four includes placed in view slots 3 to 6, paired in
        // order with the four layout resources; the include tags come from decode.
        INCLUDES.setIncludes(1 , new String[] {decode(0 , 33 , 4190) ,decode(33 , 69 , 1233) ,decode(69 , 102 , 6436) ,decode(102 , 143 , 3388)} , new int[] {3 ,4 ,5 ,6} , new int[] {R.layout.bsmonitoring_layout_msg_center_bs ,R.layout.bsmonitoring_layout_msg_center_event ,R.layout.bsmonitoring_layout_msg_center_cs ,R.layout.bsmonitoring_layout_msg_center_user_pb_rs});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 2 (year-end report stub), 7 (title bar) and 8 (message
        // list), matching the casts in the constructor.
        sViewsWithIds.put(R.id.view_stub_year_end_report , 2);
        sViewsWithIds.put(R.id.titleBar , 7);
        sViewsWithIds.put(R.id.ry_msg_list , 8);
    }

    // XOR-decodes the characters of encodedChars in [start, end) with the given key.
    private static String decode(int start , int end , int key) {
        char[] dest = new char[end - start];
        for( int i = 0 ; i < end - start ; i++ ) {
            dest[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(dest);
    }

    public MessageCenterBinding(@Nullable DataBindingComponent bindingComponent ,
                                @NonNull View root) {
        // mapBindings fills a nine-element array indexed by the slot numbers set above.
        this(bindingComponent , root , mapBindings(bindingComponent , root , 9 , INCLUDES , sViewsWithIds));
    }

    public MessageCenterBinding(DataBindingComponent bindingComponent , View root ,
                                Object[] views) {
        // 4 matches the four local field ids 0 to 3 that onFieldChange dispatches on.
        super(bindingComponent , root , 4
                , (MessageCenterBinding2)views[3] , (MsgCenterCsBinding)views[5]
                , (MsgCenterEventBinding)views[4] , (MessageCenterLayoutBinding)views[6]
                , (RecyclerView)views[8] , (TitleBar)views[7]
                , new ViewStubProxy((ViewStub)views[2]));
        // Ties each included binding to this one as its container.
        setContainedBinding(this.layoutBs);
        setContainedBinding(this.layoutCs);
        setContainedBinding(this.layoutEvent);
        setContainedBinding(this.layoutUserPbRs);
        this.constraintLayout = (ConstraintLayout)views[0];
        // Tags are cleared once the views have been mapped into fields.
        this.constraintLayout.setTag((Object)null);
        this.linearLayout = (LinearLayout)views[1];
        this.linearLayout.setTag((Object)null);
        viewStubYearEndReport.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId , @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        boolean result = true;
        if( BR.viewModel == variableId ) {
            setViewModel((MessageCenterViewModel)variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable MessageCenterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized( this ) {
            // Bit 16 makes the next executeBindings push this view model into every child.
            this.mDirtyFlags |= 0b10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId , Object object , int fieldId) {
        // Field ids 0 to 3 map to userPbRs, bs, cs and event; unknown ids report no change.
        switch( localFieldId ) {
            case 0 :
                return onChangeLayoutUserPbRs((MessageCenterLayoutBinding)object , fieldId);
            case 1 :
                return onChangeLayoutBs((MessageCenterBinding2)object , fieldId);
            case 2 :
                return onChangeLayoutCs((MsgCenterCsBinding)object , fieldId);
            case 3 :
                return onChangeLayoutEvent((MsgCenterEventBinding)object , fieldId);
        }
        return false;
    }

    public final boolean onChangeLayoutUserPbRs(MessageCenterLayoutBinding binding , int fieldId) {
        // Only a whole-object change (BR._all) sets this child's bit; a change to any single field
        // returns false and sets nothing.
        if( fieldId == BR._all ) {
            synchronized( this ) {
                this.mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutBs(MessageCenterBinding2 binding , int fieldId) {
        if( fieldId == BR._all ) {
            synchronized( this ) {
                this.mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutCs(MsgCenterCsBinding binding , int fieldId) {
        if( fieldId == BR._all ) {
            synchronized( this ) {
                this.mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutEvent(MsgCenterEventBinding binding , int fieldId) {
        if( fieldId == BR._all ) {
            synchronized( this ) {
                this.mDirtyFlags |= 0b1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so LiveData inside them is observed with this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBs.setLifecycleOwner(lifecycleOwner);
        this.layoutEvent.setLifecycleOwner(lifecycleOwner);
        this.layoutCs.setLifecycleOwner(lifecycleOwner);
        this.layoutUserPbRs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are read and cleared under the lock, so a change arriving while bindings run sets
        // fresh bits for the next pass instead of being lost.
        synchronized( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageCenterViewModel ViewModel = this.viewModel;
        // Mask 48 covers the view-model and full-invalidation bits: flags 16 after setViewModel or
        // 32 after invalidateAll both push the view model, while flags 1 to 8 alone do not.
        if( (dirtyFlags & 0b110000L) != 0L ) {
            this.layoutBs.setViewModel(ViewModel);
            this.layoutCs.setViewModel(ViewModel);
            this.layoutEvent.setViewModel(ViewModel);
            this.layoutUserPbRs.setViewModel(ViewModel);
            // The year-end report exists only once the stub is inflated, so it is updated only
            // then.
            if( viewStubYearEndReport.isInflated() ) {
                viewStubYearEndReport.getBinding().setVariable(BR.viewModel , ViewModel);
            }
        }
        // Child bindings run on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(layoutBs);
        ViewDataBinding.executeBindingsOn(layoutEvent);
        ViewDataBinding.executeBindingsOn(layoutCs);
        ViewDataBinding.executeBindingsOn(layoutUserPbRs);
        if( viewStubYearEndReport.getBinding() != null ) {
            ViewDataBinding.executeBindingsOn(viewStubYearEndReport.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            // Pending if this binding or any of the four includes still has work.
            if( this.mDirtyFlags != 0 )
                return true;
        }
        if( layoutBs.hasPendingBindings() )
            return true;
        if( layoutEvent.hasPendingBindings() )
            return true;
        if( layoutCs.hasPendingBindings() )
            return true;
        if( layoutUserPbRs.hasPendingBindings() )
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Assigned, not ORed: the state collapses to the single full-invalidation bit, which
            // executeBindings treats like a view-model change.
            this.mDirtyFlags = 0b100000L;
        }
        layoutBs.invalidateAll();
        layoutEvent.invalidateAll();
        layoutCs.invalidateAll();
        layoutUserPbRs.invalidateAll();
        requestRebind();
    }

}
