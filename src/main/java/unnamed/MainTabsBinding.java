/*
 * Binds a layout that holds a frame container and three included tab layouts, keeping one view
 * model and passing it down to each tab. Changes are recorded as bits in dirtyFlags under the
 * instance lock: 1, 2 and 4 for the elderly, guardianship and finger tab bindings, 8 for a new
 * view model and 16 for a full invalidation. executeBindings takes and clears those bits. It
 * pushes the view model to the tabs when bit 8 or 16 is set, then runs each tab's pending
 * bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.viewmodel.MainViewModel;

public class MainTabsBinding extends MainTabsBindingBase {
    private static short[] encodedChars={3760, 3773, 3753, 3762, 3775, 3764, 3769, 3758, 3715, 3752, 3773, 3774, 3715, 3759, 3756, 3769, 3775, 3765, 3773, 3760, 3765, 3750, 3769, 3768, 3715, 3770, 3765, 3762, 3771, 3769, 3758, 3715, 3774, 3760, 3763, 3763, 3768, 50, 63, 43, 48, 61, 54, 59, 44, 1, 42, 63, 60, 1, 57, 43, 63, 44, 58, 55, 63, 48, 45, 54, 55, 46, 1515, 1510, 1522, 1513, 1508, 1519, 1506, 1525, 1496, 1523, 1510, 1509, 1496, 1506, 1515, 1507, 1506, 1525, 1515, 1534};
    private static String decodeString(int start,int end,int charKey){char[] buff=new char[end-start];for(int i=0;i<end-start;i++)buff[i]=(char)((int)encodedChars[start+i]^charKey);return new String(buff);}
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags=-1L;
    @NonNull
    public final FrameLayout frameContainer;
    static {
        // Six binding slots; the three included layouts sit inside slot 1 and fill slots 2, 3 and
        // 4, paired in order with the three decoded names and layout resources.
        sIncludes=new androidx.databinding.ViewDataBinding.IncludedLayouts(6);sIncludes.setIncludes(1,new String[]{decodeString(0, 37, 3804),decodeString(37, 62, 94),decodeString(62, 82, 1415)},new int[]{2,3,4},new int[]{ru.lanrivo.launcher.R.layout.launcher_tab_specialized_finger_blood,ru.lanrivo.launcher.R.layout.launcher_tab_guardianship,ru.lanrivo.launcher.R.layout.launcher_tab_elderly});
        sViewsWithIds=new SparseIntArray();
        // The container view is registered to slot 5.
        sViewsWithIds.put(ru.lanrivo.launcher.R.id.fr_container,5);
    }
    
    /**
     * Maps the inflated views into the six slots and hands the array to the other constructor.
     */
    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent,@NonNull View root){this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,6,sIncludes,sViewsWithIds));}
    /**
     * Slot 0 is the root, 1 the frame container, 2 to 4 the tab bindings and 5 the registered
     * container. Each tab becomes a contained binding, the view tags are cleared and invalidateAll
     * schedules the first bind. The 3 passed to super counts the observed fields, ids 0 to 2 in
     * onFieldChange.
     */
    public MainTabsBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){super(bindingComponent,root,3,(FrameLayout)bindings[5],(FingerTabBinding)bindings[2],(GuardianshipTabBinding)bindings[3],(LauncherTabElderlyBinding)bindings[4],(FrameLayout)bindings[0]);this.setContainedBinding(this.fingerTab);this.setContainedBinding(this.guardianshipTab);this.setContainedBinding(this.elderlyTab);this.tabContainer.setTag((Object)null);this.frameContainer=(FrameLayout)bindings[1];this.frameContainer.setTag((Object)null);this.setRootTag(root);this.invalidateAll();}
    
    @Override
    public void invalidateAll(){
        synchronized (this){
            // Assigns rather than ORs, replacing earlier bits with 16; executeBindings still
            // pushes the view model, since its mask 24 includes 16.
            this.dirtyFlags=16L;
        }
        this.fingerTab.invalidateAll();this.guardianshipTab.invalidateAll();this.elderlyTab.invalidateAll();this.requestRebind();
    }
    
    @Override
    public boolean setVariable(int index,@Nullable final Object obj){
        boolean variableSet=true;
        // Only the view model variable is accepted; any other index returns false and changes
        // nothing.
        if(BR4.viewModel!=index)
            variableSet=false;
        else
            this.setViewModel((MainViewModel)obj);
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable MainViewModel viewModel){
        super.viewModel=viewModel;
        synchronized (this){
            // Bit 8 makes the next executeBindings hand this model to all three tabs.
            this.dirtyFlags|=8;
        }
        this.notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int fieldId,Object object,int bindingFlag){
        // Field ids 0, 1 and 2 are the elderly, guardianship and finger tab bindings; any other id
        // is ignored.
        switch (fieldId){
            case 0:
                return onElderlyChanged((LauncherTabElderlyBinding)object,bindingFlag);
            case 1:
                return onGuardianshipChanged((GuardianshipTabBinding)object,bindingFlag);
            case 2:
                return onSpecializedChanged((FingerTabBinding)object,bindingFlag);
            default:
                return false;
        }
    }
    
    public final boolean onSpecializedChanged(FingerTabBinding viewBinding,int fieldId){
        // Only an all-fields change marks the tab dirty, here with bit 4; the guardianship and
        // elderly handlers below do the same with bits 2 and 1.
        if(fieldId!=BR4._all)
            return false;
        else{
            synchronized (this){
                this.dirtyFlags|=4;
                return true;
            }
        }
    }
    
    public final boolean onGuardianshipChanged(GuardianshipTabBinding viewBinding,int fieldId){
        if(fieldId!=BR4._all)
            return false;
        else{
            synchronized (this){
                this.dirtyFlags|=2;
                return true;
            }
        }
    }
    
    public final boolean onElderlyChanged(LauncherTabElderlyBinding viewBinding,int fieldId){
        if(fieldId!=BR4._all)
            return false;
        else{
            synchronized (this){
                this.dirtyFlags|=1;
                return true;
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner){
        // The owner is forwarded to each included tab binding so that they all use the same one.
        super.setLifecycleOwner(lifecycleOwner);
        this.fingerTab.setLifecycleOwner(lifecycleOwner);
        this.guardianshipTab.setLifecycleOwner(lifecycleOwner);
        this.elderlyTab.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void executeBindings(){
        long dirtyFlags;
        synchronized (this){
            // Flags are copied and cleared under the lock, so changes made during binding set new
            // bits for the next pass instead of being lost.
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        final MainViewModel viewModel=this.viewModel;
        // 24 is bits 8 and 16. Flags of 8 after setViewModel pass this test, while flags of 2 from
        // a guardianship change alone fail and go straight to the children.
        if((24&dirtyFlags)!=0x0L){
            this.fingerTab.setViewModel(viewModel);
            this.guardianshipTab.setViewModel(viewModel);
            this.elderlyTab.setViewModel(viewModel);
        }
        // The tabs' own pending bindings run on every pass, whether or not their view model was
        // just reset.
        ViewDataBinding.executeBindingsOn(this.fingerTab);
        ViewDataBinding.executeBindingsOn(this.guardianshipTab);
        ViewDataBinding.executeBindingsOn(this.elderlyTab);
    }
    
    @Override
    public boolean hasPendingBindings(){
        synchronized (this){
            // Pending if this binding has any dirty bit or any tab still has pending work.
            if(this.dirtyFlags!=0x0L)return true;
        }
        if(this.fingerTab.hasPendingBindings())return true;
        if(this.guardianshipTab.hasPendingBindings())return true;
        if(this.elderlyTab.hasPendingBindings())return true;
        return false;
    }
}
