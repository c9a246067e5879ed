/*
 * Keeps typed handles to the views of the scan_activity_common_scan layout, including a TitleBar
 * and a guideline, and provides static factories for it. Inflating creates a fresh view tree
 * through ViewDataBinding.inflateInternal, and binding wraps a tree that already exists. Each
 * convenience factory adds DataBindingUtil's default component and forwards to the variant that
 * takes a component explicitly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.scan.R;

public abstract class ScanActivityCommonBinding extends ViewDataBinding {

	@NonNull
	public final androidx.constraintlayout.widget.Guideline guideline;
	@NonNull
	public final FrameLayout contentFrame;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final TitleBar titleBar;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView hintText;
	@NonNull
	public final TextView valueText;

	/**
	 * Each view reference is assigned once here from the caller's arguments; the first three
	 * parameters are forwarded to ViewDataBinding untouched.
	 */
	public ScanActivityCommonBinding(Object _something, android.view.View root, int localFieldCount,
	                                    Guideline guideline,
	                                    FrameLayout contentFrame,
	                                    ImageView icon,
	                                    TitleBar titleBar,
	                                    TextView statusText,
	                                    TextView hintText,
	                                    TextView valueText) {
		super(_something, root, localFieldCount);
		this.guideline = guideline;
		this.contentFrame = contentFrame;
		this.icon = icon;
		this.titleBar = titleBar;
		this.statusText = statusText;
		this.hintText = hintText;
		this.valueText = valueText;
	}

	@NonNull
	public static ScanActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
		// Goes through inflateWithComponent, so the result has no parent and is not attached.
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ScanActivityCommonBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
		// The downcast holds only if ViewDataBinding.bind yields this binding type for the scan
		// layout id, which requires root to be inflated from that layout.
		return (ScanActivityCommonBinding)ViewDataBinding.bind(component, root, R.layout.scan_activity_common_scan);
	}

	@NonNull
	public static ScanActivityCommonBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ScanActivityCommonBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is true, the inflated views are also added to root.
		return (ScanActivityCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scan_activity_common_scan, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ScanActivityCommonBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent with attachToRoot false returns the inflated tree unattached, so the
		// caller is responsible for adding its root view to the screen.
		return (ScanActivityCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scan_activity_common_scan, null, false, component);
	}

	public static ScanActivityCommonBinding bind(@NonNull View root) {
		// Same as bindWithComponent with the default component, so a mismatched root fails at the
		// same cast.
		return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
	}

}
