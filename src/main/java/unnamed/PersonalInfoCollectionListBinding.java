/*
 * Concrete data binding for a layout with a title bar, a web view and a revoke text whose click
 * goes to the view model. mDirtyFlags records pending work: bit 0x1 when the view model changes
 * and bit 0x2 for a full invalidation. executeBindings reads and clears both bits under the
 * object's lock. When either bit is set, the revoke text gets a ViewModelClickListener wrapping
 * the current view model, or no listener when that is null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PersonalInfoCollectionListViewModel;

public class PersonalInfoCollectionListBinding extends AbstractPersonalInfoCollectionListBinding
 {
	@Nullable
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	/**
	 * Binding slots for views found by id: titleBar goes in 2 and webview in 3; slot 0 holds the
	 * root LinearLayout and slot 1 the TextView passed to the superclass.
	 */
	static
	{
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.titleBar, 2);
		sViewsWithIds.put(R.id.webview, 3);
	}
	
	public ViewModelClickListener clickHandler;
	public long mDirtyFlags = -1;
	@NonNull
	public final LinearLayout rootLayout;
	
	public PersonalInfoCollectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings fills four slots, matching the highest index of 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	
	public PersonalInfoCollectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (TitleBar) bindings[2], (TextView) bindings[1], (WebView) bindings[3]);
		
		this.rootLayout = (LinearLayout) bindings[0];
		// Clearing the tags removes binding tags from these views once they have been mapped.
		this.rootLayout.setTag(null);
		this.revokeText.setTag(null);
		setRootTag(root);
		// Sets bit 0x2 and requests a rebind, so the first pass runs even before a view model is
		// set.
		invalidateAll();
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean handled = false;
		// Only the viewModel variable is accepted; any other id returns false.
		if(BR.viewModel == variableId)
		{
			setViewModel((PersonalInfoCollectionListViewModel) variable);
			handled = true;
		}
		return handled;
	}
	
	@Override
	public void setViewModel(@Nullable PersonalInfoCollectionListViewModel ViewModel)
	{
		this.viewModel = ViewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
	
	@Override
	public void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ViewModelClickListener viewModelRevokeConditionAndroidViewViewOnClickListener = null;
		PersonalInfoCollectionListViewModel viewModel = this.viewModel;
		// Either bit triggers this; one listener object is reused across passes, and only its view
		// model is swapped.
		if((dirtyFlags & 0x3L) != 0)
		{
			if(viewModel != null)
			{
				if(clickHandler == null)
				{
					clickHandler = new ViewModelClickListener();
				}
				// setValue returns null for a null view model, which removes the click listener.
				viewModelRevokeConditionAndroidViewViewOnClickListener = clickHandler.setValue(viewModel);
			}
		}
		if((dirtyFlags & 0x3L) != 0)
		{
			this.revokeText.setOnClickListener(viewModelRevokeConditionAndroidViewViewOnClickListener);
		}
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if(mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	/**
	 * No observable fields are tracked, so a field change never marks the binding dirty.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch(localFieldId)
		{
			default:
			return false;
		}
	}
	
	public static class ViewModelClickListener
			implements android.view.View.OnClickListener
	{
		public PersonalInfoCollectionListViewModel value;
		
		public ViewModelClickListener setValue(PersonalInfoCollectionListViewModel value)
		{
			this.value = value;
			return (value == null) ? null : this;
		}
		
		@Override
		public void onClick(View view)
		{
			// value is non-null here because setValue hands out the listener only for a non-null
			// view model.
			value.onRevokeClick(view);
		}
	}
}
