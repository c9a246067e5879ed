/*
 * Abstract data-binding holder for the layout fingerblood_fragment_child1. It keeps typed
 * references to the layout's views and a FingerBloodViewModel variable for subclasses to bind.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. Overloads that take no component use
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

public abstract class FingerBloodFragmentBinding3 extends ViewDataBinding
 {
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final ConstraintLayout footerLayout;
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final CircleProgress progressCircle;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView messageText;
	@NonNull
	public final TextView detailText;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TextView actionText;
	@NonNull
	public final TextView countText;
	@NonNull
	public final TextView hintText;
	
	/**
	 * Read by getViewModel; assigning it is left to the subclass's setViewModel.
	 */
	@FieldAndMethodAliases
	public FingerBloodViewModel viewModel;
	
	/**
	 * The parameters do not follow field order: progressCircle comes before the layouts, so
	 * callers must pass views in this parameter order. localFieldCount is forwarded to
	 * ViewDataBinding as the number of observed local fields.
	 */
	public FingerBloodFragmentBinding3(Object bindingComponent, View root, int localFieldCount, CircleProgress progressCircle, ConstraintLayout container, ConstraintLayout contentLayout, ConstraintLayout footerLayout, LinearLayout rootLayout, TextView titleText, TextView subtitleText, TextView messageText, TextView detailText, TextView valueText, TextView statusText, TextView timeText, TextView actionText, TextView countText, TextView hintText) {
		super(bindingComponent, root, localFieldCount);
		
		this.progressCircle = progressCircle;
		this.container = container;
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.messageText = messageText;
		this.detailText = detailText;
		this.valueText = valueText;
		this.statusText = statusText;
		this.timeText = timeText;
		this.actionText = actionText;
		this.countText = countText;
		this.hintText = hintText;
	}
	
	public abstract void setViewModel(@Nullable FingerBloodViewModel viewModel);
	
	@Nullable
	public FingerBloodViewModel getViewModel()
	{
		return viewModel;
	}
	
	@NonNull
	public static FingerBloodFragmentBinding3 inflate(@NonNull LayoutInflater inflater)
	{
		// Inflates with no parent and without attaching, the same as passing a null root and
		// false.
		return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
	}
	
	@NonNull
	public static FingerBloodFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static FingerBloodFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
	{
		// The result is cast to this type, so the layout must bind to a
		// FingerBloodFragmentBinding3 subclass.
		return (FingerBloodFragmentBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_fragment_child1, root, attachToRoot, component);
	}
	
	@Deprecated
	@NonNull
	public static FingerBloodFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
	{
		// A null root with attachToRoot false leaves the new view detached; the caller adds it to
		// a parent.
		return (FingerBloodFragmentBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_fragment_child1, null, false, component);
	}
	
	public static FingerBloodFragmentBinding3 bind(@NonNull View view)
	{
		// Binds a view already inflated from this layout, using the default component.
		return bind(view, DefaultBindingComponent.getDefaultComponent());
	}
	
	@Deprecated
	public static FingerBloodFragmentBinding3 bind(@NonNull View view, @Nullable Object component)
	{
		return (FingerBloodFragmentBinding3) ViewDataBinding.bind(component, view, R.layout.fingerblood_fragment_child1);
	}
}
