/*
 * Data binding for a message-center layout that shows or hides emptyLayout from the view model's
 * showAlarmPanel LiveData. Setters and LiveData callbacks set bits in dirtyFlags under the object
 * lock and request a rebind; executeBindings then takes and clears the flags, registers the
 * current LiveData and applies the visibility. Bit 0x1 marks a LiveData change, 0x2 a new view
 * model and 0x4 a full invalidate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

public class MessageCenterBinding3 extends MessageCenterBinding2  {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	/**
	 * Starts at -1 so every bit is dirty until invalidateAll in the constructor replaces the value
	 * with 0x4.
	 */
	public long dirtyFlags = -1L;

	static {
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.tv_bs_reminder_title, 1);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.csl_bs_data, 2);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.rv_bs_reminder, 3);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.tv_no_data, 4);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.divider1, 5);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.csl_more, 6);
		VIEWS_WITH_IDS.put(ru.lanrivo.bsmonitoring.R.id.tv_more_title, 7);
	}

	public MessageCenterBinding3(@Nullable DataBindingComponent cp, @NonNull View view) {
		// Eight slots: the id table fills 1 to 7, which leaves slot 0 for the view that the
		// constructor passes on as emptyLayout.
		this(cp, view, ViewDataBinding.mapBindings(cp, view, 8, INCLUDES, VIEWS_WITH_IDS));
	}

	public MessageCenterBinding3(DataBindingComponent cp, View view, Object[] objs) {
		super(cp, view, 1, (ConstraintLayout) objs[2], (ConstraintLayout) objs[0],
						(ConstraintLayout) objs[6], (View) objs[5], (RecyclerView) objs[3],
						(TextView) objs[1], (TextView) objs[7], (TextView) objs[4]);
		this.emptyLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled;
		// Only the viewModel variable is accepted; any other id returns false and changes nothing.
		if (BR.viewModel == variableId) {
			setViewModel((MessageCenterViewModel) value);
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void setViewModel(@Nullable MessageCenterViewModel newVar) {
		this.viewModel = newVar;
		// Bit 0x2 is set under the lock because executeBindings reads and clears the flags under
		// the same lock.
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	public final boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
		boolean handled;
		// Only a whole-value change of the LiveData is handled; it sets bit 0x1 so the next
		// binding pass reads the value again.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}
		MessageCenterViewModel model = this.viewModel;
		int visibility = 0;
		// 0x7 covers all three dirty bits; for example flags 0x2 after setViewModel give dirty
		// 0x2, so the panel state is worked out again.
		long dirty = flags & 0x7L;
		if (dirty != 0) {
			LiveData showAlarmPanel = model != null ? model.showAlarmPanel :
							null;  
			// Slot 0 follows the current showAlarmPanel, so a replaced view model no longer sends
			// changes from its old LiveData.
			this.updateLiveDataRegistration(0, showAlarmPanel);
			boolean showPanel = ViewDataBinding.safeUnbox((Boolean) (showAlarmPanel != null ? showAlarmPanel.getValue() :
							null));  
			if (dirty != 0) {
				flags |= showPanel ? 0x10L : 0x8L;
			}
			// A null model or null value unboxes to false, which gives 8 (GONE); true gives 0
			// (VISIBLE).
			visibility = showPanel ? 0 : 8;
		}
		if ((flags & 0x7L) != 0) {
			this.emptyLayout.setVisibility(visibility);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0L);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object dataField, int fieldId) {
		if (fieldIndex != 0) {
			return false;
		}
		return onChangeLiveData((LiveData<Boolean>) dataField, fieldId);
	}

}
