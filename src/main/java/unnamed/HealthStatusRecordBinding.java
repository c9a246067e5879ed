/*
 * Data binding for a health status record screen that writes the view model's eventDetailLive into
 * tvScene and its recordTimeLive into tvTime. Each observable is registered under its own local
 * id, 0 and 1. A change of either, setViewModel or invalidateAll sets bits in mDirtyFlags under
 * the object lock and requests a rebind. executeBindings takes and clears the bits and updates
 * only the text view whose mask matches, so a change to one string leaves the other view
 * untouched.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.HealthStatusRecordViewModel;

public class HealthStatusRecordBinding extends BsmonitoringHealthStatusRecordBinding {

	@Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
    public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps ids to indexes 3 to 17 of the 18-slot array from mapBindings. Index 0 is the root,
		// and indexes 1 and 2 are left for the two text views whose tags the constructor clears.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.titleBar, 3);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_punch_scenes, 4);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_scenes_record, 5);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.view1, 6);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_body_time_text, 7);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.iv_right, 8);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.view2, 9);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_health_status, 10);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rg_health_status, 11);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rb_happy, 12);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rb_angry, 13);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rb_sickness, 14);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rb_tired, 15);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.rb_sad, 16);
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_finish, 17);
	}

	@NonNull
	public final RelativeLayout mboundView0;
	
	// bit 0: event detail changed, bit 1: record time changed, bit 2: view model set, bit 3: full rebind
	public long mDirtyFlags = -1;

    public HealthStatusRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
				sIncludes, sViewsWithIds));
	}

    public HealthStatusRecordBinding(DataBindingComponent bindingComponent, View root,
									  Object[] bindings) {
		super(bindingComponent, root, 2, (ImageView) bindings[8],
				(RadioButton) bindings[13], (RadioButton) bindings[12],
				(RadioButton) bindings[16], (RadioButton) bindings[14],
				(RadioButton) bindings[15], (RadioGroup) bindings[11],
				(TitleBar) bindings[3], (TextView) bindings[7], (TextView) bindings[17],
				(TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[2],
				(TextView) bindings[1], (TextView) bindings[5], (View) bindings[6],
				(View) bindings[9]);
		mboundView0 = (RelativeLayout) bindings[0];
		mboundView0.setTag(null);
		tvTime.setTag(null);
		tvScene.setTag(null);
		setRootTag(root);
		// Sets only bit value 8 (full rebind), which passes both masks in executeBindings, so the
		// first pass fills both views.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((HealthStatusRecordViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable HealthStatusRecordViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Value 4 is part of both masks 13 and 14, so a new view model re-registers and
			// re-reads both strings.
			mDirtyFlags |= 4;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Id 0 carries eventDetailLive and id 1 carries recordTimeLive, matching the
				// updateRegistration calls in executeBindings.
				return onChangeModelDescription((ObservableString<String>) object, fieldId);
			case 1:
				return onChangeModelTitle((ObservableString<String>) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeModelDescription(ObservableString<String> ModelDescription, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeModelTitle(ObservableString<String> ModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		HealthStatusRecordViewModel viewModel = this.viewModel;
        String modelTitle = null;
		String modelDescription = null;
		if ((dirtyFlags & 15) != 0) {
			// Mask 13 is bits 1, 4 and 8: the description changed, the view model was set, or a
			// full rebind was asked for. Example: if only recordTimeLive changes, the flags are 2;
			// 2 & 13 is 0 and 2 & 14 is 2, so only tvTime is updated.
			if ((dirtyFlags & 13) != 0) {

				ObservableString<String> modelDescription2 = null;

				if (viewModel != null) {
					modelDescription2 = viewModel.eventDetailLive;
				}
				// Registering null when there is no view model drops the previous observable from
				// slot 0, and tvScene is then set to null.
				updateRegistration(0, modelDescription2);

				if (modelDescription2 != null) {
					modelDescription = modelDescription2.get();
				}
			}
			// Mask 14 is bits 2, 4 and 8: the record time changed, the view model was set, or a
			// full rebind was asked for.
			if ((dirtyFlags & 14) != 0) {

				ObservableString<String> modelTitle2 = null;

				if (viewModel != null) {
					modelTitle2 = viewModel.recordTimeLive;
				}
				updateRegistration(1, modelTitle2);

				if (modelTitle2 != null) {
					modelTitle = modelTitle2.get();
				}
			}
		}
		if ((dirtyFlags & 14) != 0) {

			TextViewBindingAdapter.setText(this.tvTime, modelTitle);
		}
		if ((dirtyFlags & 13) != 0) {

			TextViewBindingAdapter.setText(this.tvScene, modelDescription);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8;
		}
		requestRebind();
	}
}
