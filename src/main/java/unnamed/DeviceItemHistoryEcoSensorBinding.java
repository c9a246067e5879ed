/*
 * Holds typed references to the views of the device_item_history_eco_sensor layout and offers
 * static ways to obtain one. The inflate variants build a new view tree from the layout through
 * ViewDataBinding.inflateInternal, while the bind variants attach to a tree that already exists.
 * The shorter forms only supply DataBindingUtil's default component and delegate to the longer
 * ones, so any change to layout handling belongs in the component-taking methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.device.R;

/**
 * Binding for the layout device_item_history_eco_sensor.
 */
public abstract class DeviceItemHistoryEcoSensorBinding extends ViewDataBinding {
	@NonNull
	public final ShapeableImageView avatarImage;
	@NonNull
	public final LinearLayout historyContainer;
	@NonNull
	public final View divider;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final TextView unitText;
	@NonNull
	public final TextView timeText;

	/**
	 * The views are stored exactly as passed, in final fields, so they cannot be swapped later;
	 * obj, root and localFieldCount go unchanged to ViewDataBinding.
	 */
	public DeviceItemHistoryEcoSensorBinding(Object obj, View root, int localFieldCount,
	                                            ShapeableImageView avatarImage,
	                                            LinearLayout historyContainer,
	                                            View divider,
	                                            TextView titleText,
	                                            TextView valueText,
	                                            TextView unitText,
	                                            TextView timeText) {
		super(obj, root, localFieldCount);
		this.avatarImage = avatarImage;
		this.historyContainer = historyContainer;
		this.divider = divider;
		this.titleText = titleText;
		this.valueText = valueText;
		this.unitText = unitText;
		this.timeText = timeText;
	}

	@NonNull
	public static DeviceItemHistoryEcoSensorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DeviceItemHistoryEcoSensorBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
		// The cast succeeds only when the binding that ViewDataBinding.bind returns for this
		// layout id is of this type, so root must come from this layout.
		return (DeviceItemHistoryEcoSensorBinding)ViewDataBinding.bind(component, root, R.layout.device_item_history_eco_sensor);
	}

	@NonNull
	public static DeviceItemHistoryEcoSensorBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DeviceItemHistoryEcoSensorBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the inflated tree is also added to root, and root may be
		// null.
		return (DeviceItemHistoryEcoSensorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_item_history_eco_sensor, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static DeviceItemHistoryEcoSensorBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With no parent and attachToRoot false, the tree is returned detached and the caller must
		// add the root view to a hierarchy itself.
		return (DeviceItemHistoryEcoSensorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_item_history_eco_sensor, null, false, component);
	}

	public static DeviceItemHistoryEcoSensorBinding bind(@NonNull View root) {
		// Identical to bindWithComponent apart from using the default component, so both paths
		// cast the same way.
		return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
	}

}
