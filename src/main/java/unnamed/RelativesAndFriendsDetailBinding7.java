/*
 * Data-binding class for one layout that holds a container, an avatar image and three text views,
 * plus a detail view model. Its static factories either bind an existing view or inflate the
 * layout through ViewDataBinding. The variants without a component argument pass
 * DefaultBindingComponent's instance to the ones that take one, and every result is cast to this
 * type. setViewModel is abstract, so a subclass decides how a model reaches the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public abstract class RelativesAndFriendsDetailBinding7 extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ImageView avatarView;

	@NonNull
	public final TextView nameView;

	@NonNull
	public final TextView detailView;

	@NonNull
	public final TextView statusView;

	/**
	 * Read by getViewModel; stays null until a subclass stores a model.
	 */
	@FieldAndMethodAliases
	public RelativesAndFriendsDetailViewModel viewModel;

	/**
	 * localFieldCount goes to ViewDataBinding; the ConstraintLayout argument is what rootLayout
	 * holds.
	 */
	public RelativesAndFriendsDetailBinding7(Object binding,
											 View root,
											 int localFieldCount,
											 ConstraintLayout avatarContainer,
											 ImageView avatarView,
											 TextView nameView,
					 						 TextView detailView, TextView statusView) {
		super(binding, root, localFieldCount);
		this.rootLayout = avatarContainer;
		this.avatarView = avatarView;
		this.nameView = nameView;
		this.detailView = detailView;
		this.statusView = statusView;
	}

	public static RelativesAndFriendsDetailBinding7 bind(@NonNull View view) {
		return bindWithComponent(view, DefaultBindingComponent.getInstance());
	}

	@Deprecated
	public static RelativesAndFriendsDetailBinding7 bindWithComponent(@NonNull View root,
																	  @Nullable Object component) {
		// The cast fails if the binding created for this layout id is of another type.
		return (RelativesAndFriendsDetailBinding7) ViewDataBinding.bind(component, root,
				R.layout.personalcenter_layout5_relatives_and_friendsdetail);
    }

	@NonNull
	public static RelativesAndFriendsDetailBinding7 inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponentNoParent(inflater, DefaultBindingComponent.getInstance());
	}

	/**
	 * root also supplies layout parameters for the inflated view; with attachToParent true the
	 * view is added to it.
	 */
	@NonNull
	public static RelativesAndFriendsDetailBinding7 inflateInto(@NonNull LayoutInflater inflater,
																@Nullable ViewGroup root,
																boolean attachToParent) {
		return inflateWithComponent(inflater, root, attachToParent, DefaultBindingComponent.getInstance());
	}

	@Deprecated
	@NonNull
	public static RelativesAndFriendsDetailBinding7 inflateWithComponent(@NonNull LayoutInflater inflater,
																		 @Nullable ViewGroup root,
																		 boolean attachToParent,
																		 @Nullable Object component) {
		return (RelativesAndFriendsDetailBinding7) ViewDataBinding.inflateInternal(inflater,
				R.layout.personalcenter_layout5_relatives_and_friendsdetail,
                root, attachToParent, component);
    }
	
	

	@Deprecated
	@NonNull
	public static RelativesAndFriendsDetailBinding7 inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
																				 @Nullable Object component) {
		// No parent and no attachment, so the inflated view gets no layout parameters from a
		// parent.
		return (RelativesAndFriendsDetailBinding7) ViewDataBinding.inflateInternal(inflater,
				R.layout.personalcenter_layout5_relatives_and_friendsdetail,
				null, false, component);
	}

	public abstract void setViewModel(@Nullable RelativesAndFriendsDetailViewModel viewModel);

	@Nullable
	public RelativesAndFriendsDetailViewModel getViewModel() {
		return viewModel;
	}
}
