/*
 * Data binding for one layout. The constructor maps its eight views into the base-class fields,
 * then invalidateAll schedules a first bind. Setting the view model sets a dirty bit and requests
 * a rebind. executeBindings then reads and clears the dirty flags under the lock and attaches one
 * shared ClickHandler, pointed at the current view model, to the three clickable views, or a null
 * listener when the model is null.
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
import ru.lanrivo.launcher.viewmodel.BindSensorGuide3ViewModel;

public class SensorGuide3Binding extends LauncherFragmentBindSensorGuide3Binding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Lets mapBindings place these views at slots 4 to 7 of the bindings array that the
		// constructor reads.
		sViewsWithIds.put(R.id.tv_step_3, 4);
		sViewsWithIds.put(R.id.iv_guide_video3, 5);
		sViewsWithIds.put(R.id.iv_play, 6);
		sViewsWithIds.put(R.id.tv_watch_video, 7);
	}

	@NonNull
	public final ConstraintLayout rootLayout;

	public ClickHandler clickHandler;
	/**
	 * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the field starts at -1, so
	 * every bit is set until the constructor's invalidateAll.
	 */
	public long dirtyFlags = -1L;

	public SensorGuide3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 8 is the number of binding slots, matching indices 0 to 7 read by the next constructor.
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
	}

	public SensorGuide3Binding(
			DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
				bindingComponent,
				root,
				0,

				(ConstraintLayout) bindings[1],
				(ShapeableImageView) bindings[5],
				(AppCompatImageView) bindings[6],

				(TextView) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[4],
				(TextView) bindings[7]);

		// Views located during mapping have their tags cleared once they are held in fields.
		clickableLayout.setTag(null);

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		clickableText.setTag(null);

		secondClickableText.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel variable is accepted; any other id returns false so the caller knows
		// it was not set.
		if (BR4.viewModel == variableId)
			setViewModel((BindSensorGuide3ViewModel) variable);
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable BindSensorGuide3ViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Changed under the instance lock, as in executeBindings and hasPendingBindings.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR4.viewModel);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Flags are read and cleared together under the lock, so changes made during binding
			// request a fresh pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		BindSensorGuide3ViewModel viewModel = this.viewModel;
		ClickHandler androidDatabindingAddressClick = null;
		// Mask 0x3 covers both a new view model and a full invalidation; for example, after
		// invalidateAll the flags are 0x2, so listeners are attached.
		if ((dirtyFlags & 0x3L) != 0L) {
			if (viewModel != null) {
				ClickHandler value = this.clickHandler;
				// One ClickHandler is reused across binds and only re-pointed at the new view
				// model.
				if (value == null) {
					value = new ClickHandler();
					this.clickHandler = value;
				}
				androidDatabindingAddressClick = value.setViewModel(viewModel);
			}
		}

		if ((dirtyFlags & 0x3L) != 0L) {
			// With a null view model the listener is null, which removes click handling from all
			// three views.
			this.clickableLayout.setOnClickListener(androidDatabindingAddressClick);
			this.clickableText.setOnClickListener(androidDatabindingAddressClick);
			this.secondClickableText.setOnClickListener(androidDatabindingAddressClick);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites any pending flag with 0x2; executeBindings handles both bits the same way
			// under mask 0x3.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		//noinspection SwitchIntDef
		switch (localFieldId) {
			// No observable fields are tracked, so no field change is ever handled.
			default:
				return false;
		}
	}

	public static class ClickHandler implements View.OnClickListener {

		public BindSensorGuide3ViewModel viewModel;

		public ClickHandler setViewModel(BindSensorGuide3ViewModel ViewModel) {
			this.viewModel = ViewModel;
			// Returns null for a null model, so the views receive no listener at all.
			return ViewModel == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.viewModel.onClick(arg0);
		}
	}
}
