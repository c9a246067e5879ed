/*
 * Binds a layout with a title bar, two clickable sections, a switch button and several texts to a
 * SugarControlProgramViewModel. Changes are kept as bits in mDirtyFlags: 0x1 for the plan
 * description field, 0x2 for the programme-enabled LiveData, 0x4 for the loaded-state LiveData,
 * 0x8 for the plan name field, 0x10 for a new view model and 0x20 for a full invalidation.
 * setViewModel, invalidateAll and the onChange handlers set bits under the object's lock.
 * executeBindings takes and clears the bits in one locked step, re-reads only the affected values
 * and pushes them into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramViewModel;

public class SugarControlProgramBindingImpl extends SugarControlProgramBinding
{
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Created on the first pass that has a view model and reused afterwards; its setViewModel
     * swaps the target.
     */
    public OnClickListenerImpl mViewModelClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public SugarControlProgramBindingImpl( @Nullable DataBindingComponent bindingComponent, @NonNull View root )
    {
        // mapBindings fills a 15-slot array, with the views listed in sViewsWithIds placed at
        // their mapped slots 6 to 14.
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 15, sIncludes, sViewsWithIds ) );
    }

    public SugarControlProgramBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        // 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange; each
        // slot is cast to the type its field expects.
        super( bindingComponent, root, 4, ( ConstraintLayout ) bindings[1], ( ConstraintLayout ) bindings[2], ( ConstraintLayout ) bindings[7], ( SwitchButton ) bindings[9], ( TitleBar ) bindings[6], ( TextView ) bindings[4], ( TextView ) bindings[5], ( TextView ) bindings[10], ( TextView ) bindings[11], ( TextView ) bindings[13], ( TextView ) bindings[14], ( TextView ) bindings[8], ( View ) bindings[12], ( View ) bindings[3] );
        // Clears the binding tags that mapBindings used to find these views.
        this.layoutA.setTag( null );
        this.layoutB.setTag( null );
        this.rootLayout = ( LinearLayout ) bindings[ 0 ];
        this.rootLayout.setTag( null );
        this.textView1.setTag( null );
        this.textView2.setTag( null );
        this.dividerBottom.setTag( null );
        setRootTag( root );
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // View id to bindings slot; the constructor casts each slot to a fixed type, so the slots
        // and the casts must stay in step.
        sViewsWithIds.put( R.id.titleBar, 6 );
        sViewsWithIds.put( R.id.cst_yest_bs_switch, 7 );
        sViewsWithIds.put( R.id.tv_sugar_control_reminder, 8 );
        sViewsWithIds.put( R.id.sb_sugar_control_reminder, 9 );
        sViewsWithIds.put( R.id.tv_recommend_control_program, 10 );
        sViewsWithIds.put( R.id.tv_recommend_control_program_tip, 11 );
        sViewsWithIds.put( R.id.view, 12 );
        sViewsWithIds.put( R.id.tv_sugar_control_default, 13 );
        sViewsWithIds.put( R.id.tv_sugar_control_default_tip, 14 );
    }


    @Override
    public boolean setVariable( int variableId, @Nullable Object variable )
    {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set.
        if ( BR.viewModel == variableId )
        {
            setViewModel( ( SugarControlProgramViewModel ) variable );
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel( @Nullable SugarControlProgramViewModel ViewModel )
    {
        this.viewModel = ViewModel;
        synchronized ( this )
        {
            // 0x10 makes every view-model-dependent block in executeBindings run again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged( BR.viewModel );
        super.requestRebind();
    }

    public final boolean onChangeViewModelEnabled( MutableLiveData< Boolean > ViewModelEnabled, int fieldId )
    {
        // Only a whole-object change (BR._all) marks bit 0x2; any other fieldId is ignored and
        // returns false.
        if ( fieldId == BR._all )
        {
            synchronized ( this )
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle( ObservableString< String > ViewModelTitle, int fieldId )
    {
        // Local field 0, which executeBindings registers with getPlanDesc(); it sets bit 0x1 on a
        // whole-object change.
        if ( fieldId == BR._all )
        {
            synchronized ( this )
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelFlag( MutableLiveData< Boolean > ViewModelFlag, int fieldId )
    {
        // Local field 2, the loaded-state LiveData; it sets bit 0x4.
        if ( fieldId == BR._all )
        {
            synchronized ( this )
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitle( ObservableString< String > ViewModelSubtitle, int fieldId )
    {
        // Local field 3, which executeBindings registers with getPlanName(); it sets bit 0x8.
        if ( fieldId == BR._all )
        {
            synchronized ( this )
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // The ids here are the first arguments passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings; an unknown id returns false.
        switch ( localFieldId )
        {
            case 0:
                return onChangeViewModelTitle( ( ObservableString ) object, fieldId );
            case 1:
                return onChangeViewModelEnabled( ( MutableLiveData ) object, fieldId );
            case 2:
                return onChangeViewModelFlag( ( MutableLiveData ) object, fieldId );
            case 3:
                return onChangeViewModelSubtitle( ( ObservableString ) object, fieldId );
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long localDirtyFlags;
        // Snapshot and clear in one locked step, so a change made during this pass sets fresh bits
        // for the next pass.
        synchronized ( this )
        {
            localDirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String ViewModelSubtitleViewModelPlanDesc = null;
        int ViewModelEnabledViewModelProgrammeEnabledViewModelProgrammeEnabledGONEViewModelProgrammeEnabledVISIBLE = 0;
        OnClickListenerImpl viewModelClickListener = null;
        String ViewModelTitleViewModelPlanName = null;
        ObservableString< String > ViewModelTitle = null;
        int ViewModelFlagViewModelProgrammeLoadedViewModelProgrammeLoadedVISIBLEViewModelProgrammeLoadedGONE = 0;
        SugarControlProgramViewModel viewModel = this.viewModel;
        boolean viewModelProgrammeEnabled = false;
        boolean viewModelProgrammeLoaded = false;
        // 0x3f covers bits 0x1 to 0x20. Each block below tests its own bit together with 0x30, so
        // a new view model or a full invalidation re-reads everything.
        if ( ( localDirtyFlags & 0x3fL ) != 0 )
        {
            if ( ( localDirtyFlags & 0x31L ) != 0 )
            {
                if ( viewModel != null )
                {
                    ViewModelTitle = viewModel.getPlanDesc();
                }
                // Registers the field under local id 0 so that its changes reach onFieldChange.
                updateRegistration( 0, ViewModelTitle );
                if ( ViewModelTitle != null )
                {
                    ViewModelSubtitleViewModelPlanDesc = ViewModelTitle.get();
                }
            }
            if ( ( localDirtyFlags & 0x32L ) != 0 )
            {
                MutableLiveData< Boolean > viewModelProgrammeEnabledLiveData = null;
                if ( viewModel != null )
                {
                    viewModelProgrammeEnabledLiveData = viewModel.getProgrammeEnabled();
                }
                updateLiveDataRegistration( 1, viewModelProgrammeEnabledLiveData );
                // safeUnbox turns a missing LiveData or a null value into false, so in that case
                // the divider is hidden.
                viewModelProgrammeEnabled = ViewDataBinding.safeUnbox( viewModelProgrammeEnabledLiveData != null ? viewModelProgrammeEnabledLiveData.getValue( ) : null );
                if ( ( localDirtyFlags & 0x32L ) != 0 )
                {
                    if ( viewModelProgrammeEnabled )
                    {
                        localDirtyFlags |= 0x200L;
                    }
                    else
                    {
                        localDirtyFlags |= 0x100L;
                    }
                }
                if ( !viewModelProgrammeEnabled )
                {
                    // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE. A
                    // programme-enabled value of false therefore hides dividerBottom.
                    ViewModelEnabledViewModelProgrammeEnabledViewModelProgrammeEnabledGONEViewModelProgrammeEnabledVISIBLE = 8;
                }
            }
            if ( ( localDirtyFlags & 0x30L ) != 0 )
            {
                // With a null view model the listener stays null, and the two layouts lose their
                // click handler.
                if ( ( viewModel != null ) )
                {
                    if ( mViewModelClickListener == null )
                    {
                        mViewModelClickListener = new OnClickListenerImpl();
                    }
                    viewModelClickListener = mViewModelClickListener.setViewModel( viewModel );
                }
            }
            if ( ( localDirtyFlags & 0x34L ) != 0 )
            {
                MutableLiveData< Boolean > viewModelProgrammeLoadedLiveData = null;
                if ( viewModel != null )
                {
                    viewModelProgrammeLoadedLiveData = viewModel.getLoadedState();
                }
                updateLiveDataRegistration( 2, viewModelProgrammeLoadedLiveData );
                // Loaded true shows layoutB (0, VISIBLE), while false or missing hides it (8,
                // GONE).
                viewModelProgrammeLoaded = ViewDataBinding.safeUnbox( viewModelProgrammeLoadedLiveData != null ? viewModelProgrammeLoadedLiveData.getValue( ) : null );
                if ( ( localDirtyFlags & 0x34L ) != 0 )
                {
                    if ( viewModelProgrammeLoaded )
                    {
                        localDirtyFlags |= 0x80L;
                    }
                    else
                    {
                        localDirtyFlags |= 0x40L;
                    }
                }
                if ( viewModelProgrammeLoaded )
                {
                    ViewModelFlagViewModelProgrammeLoadedViewModelProgrammeLoadedVISIBLEViewModelProgrammeLoadedGONE = 0;
                }
                else
                {
                    ViewModelFlagViewModelProgrammeLoadedViewModelProgrammeLoadedVISIBLEViewModelProgrammeLoadedGONE = 8;
                }
            }
            if ( ( localDirtyFlags & 0x38L ) != 0 )
            {
                ObservableString< String > ViewModelSubtitle = null;
                if ( viewModel != null )
                {
                    ViewModelSubtitle = viewModel.getPlanName();
                }
                updateRegistration( 3, ViewModelSubtitle );
                if ( ViewModelSubtitle != null )
                {
                    ViewModelTitleViewModelPlanName = ViewModelSubtitle.get();
                }
            }
        }
        // Views are written only for bits set in the snapshot, because values whose bits are not
        // set keep their defaults of null, 0 or false.
        if ( ( localDirtyFlags & 0x30L ) != 0 )
        {
            this.layoutA.setOnClickListener( viewModelClickListener );
            this.layoutB.setOnClickListener( viewModelClickListener );
        }
        if ( ( localDirtyFlags & 0x34L ) != 0 )
        {
            this.layoutB.setVisibility( ViewModelFlagViewModelProgrammeLoadedViewModelProgrammeLoadedVISIBLEViewModelProgrammeLoadedGONE );
        }
        if ( ( localDirtyFlags & 0x38L ) != 0 )
        {
            // textView1 gets the plan name and textView2 the plan description.
            TextViewBindingAdapter.setText( this.textView1, ViewModelTitleViewModelPlanName );
        }
        if ( ( localDirtyFlags & 0x31L ) != 0 )
        {
            TextViewBindingAdapter.setText( this.textView2, ViewModelSubtitleViewModelPlanDesc );
        }
        if ( ( localDirtyFlags & 0x32L ) != 0 )
        {
            this.dividerBottom.setVisibility( ViewModelEnabledViewModelProgrammeEnabledViewModelProgrammeEnabledGONEViewModelProgrammeEnabledVISIBLE );
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized ( this )
        {
            // Any set bit, including 0x20 after invalidateAll, means a pass is still due.
            if ( this.mDirtyFlags != 0 )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized ( this )
        {
            // Plain assignment rather than OR, because 0x20 with the 0x30 masks already selects
            // every block in executeBindings.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener
    {
        public SugarControlProgramViewModel viewModel;

        public OnClickListenerImpl setViewModel( SugarControlProgramViewModel value )
        {
            this.viewModel = value;
            // A null value gives a null listener rather than one whose clicks would reach a null
            // view model.
            if ( value == null )
            {
                return null;
            }
            return this;
        }

        @Override
        public void onClick( View arg0 )
        {
            // Forwards the clicked view to the current view model.
            this.viewModel.onViewClicked( arg0 );
        }

    }
}
