/*
 * Holds typed references to the views of the guardianship personal-center layout and to the view
 * model bound to it, as an abstract data binding whose concrete subclass supplies setViewModel.
 * The static factories either inflate that layout or bind a view that is already inflated. Each
 * one ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and
 * passes DefaultBindingComponent.getDefault() when no component is given. The constructor only
 * forwards the base arguments and stores each view, so every view field is set once, and only
 * viewModel can change afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipPersonalCenterViewModel;

public abstract class FragmentPersonalCenterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final SwitchButton pushSwitch;

    @NonNull
    public final SwitchButton smsSwitch;

    @NonNull
    public final SwitchButton emailSwitch;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText5;

    @NonNull
    public final TextView infoText6;

    @NonNull
    public final TextView infoText7;

    @NonNull
    public final TextView infoText8;

    @NonNull
    public final TextView infoText9;

    @NonNull
    public final TextView infoText10;

    @NonNull
    public final TextView infoText11;

    @NonNull
    public final TextView infoText12;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    /**
     * Latest view model handed to the binding, read directly by getViewModel and null until
     * something assigns it.
     */
    @FieldAndMethodAliases
    public GuardianshipPersonalCenterViewModel viewModel;

    /**
     * For the first four images the parameter names do not match the field names: imageView goes
     * to cardImage and imageView3 to editIcon, while cameraIcon and arrowIcon keep their own
     * names. Callers must pass the views in this exact positional order, which is also the order
     * in which the fields are assigned below. The first three arguments go unchanged to the
     * ViewDataBinding constructor.
     */
    public FragmentPersonalCenterBinding(Object o, View view, int i,
                                         ImageView imageView,
                                         ImageView cameraIcon,
                                         ImageView arrowIcon,
                                         ImageView imageView3,
                                         SwitchButton pushSwitch,
                                         SwitchButton smsSwitch,
                                         SwitchButton emailSwitch,
                                         ShapeableImageView avatarImage,
                                         TextView nameText,
                                         TextView phoneText,
                                         TextView idText,
                                         TextView addressText,
                                         TextView infoText1,
                                         TextView infoText2,
                                         TextView infoText3,
                                         TextView infoText4,
                                         TextView infoText5,
                                         TextView infoText6,
                                         TextView infoText7,
                                         TextView infoText8,
                                         TextView infoText9,
                                         TextView infoText10,
                                         TextView infoText11,
                                         TextView infoText12,
                                         View divider1,
                                         View divider2,
                                         View divider3,
                                         View divider4,
                                         View divider5,
                                         View divider6) {
        // The base state is set up first, and the view fields that follow are plain assignments,
        // so no view is touched or checked for null here.
        super(o, view, i);
        this.cardImage = imageView;
        this.cameraIcon = cameraIcon;
        this.arrowIcon = arrowIcon;
        this.editIcon = imageView3;
        this.pushSwitch = pushSwitch;
        this.smsSwitch = smsSwitch;
        this.emailSwitch = emailSwitch;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.idText = idText;
        this.addressText = addressText;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    /**
     * Binds a view already inflated from the personal-center layout using the default binding
     * component, and bindWith performs the cast.
     */
    public static FragmentPersonalCenterBinding bind(@NonNull View view) {
        return bindWith(view, DefaultBindingComponent.getDefault());
    }

    /**
     * Inflates a new layout that has no parent and is not attached, by way of inflateWithComponent
     * and the default component.
     */
    @NonNull
    public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DefaultBindingComponent.getDefault());
    }

    /**
     * Inflates with an optional parent; z4 goes through as the attach-to-parent flag of
     * inflateInternal, so a null parent means nothing is attached.
     */
    @NonNull
    public static FragmentPersonalCenterBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                                  @Nullable ViewGroup viewGroup,
                                                                  boolean z4) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z4, DefaultBindingComponent.getDefault());
    }

    /**
     * Full form of the inflation path. The cast assumes the binding created for the layout is this
     * type or a subclass of it, and a ClassCastException follows otherwise.
     */
    @NonNull
    @Deprecated
    public static FragmentPersonalCenterBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater,
                                                                              @Nullable ViewGroup viewGroup,
                                                                              boolean z4,
                                                                              @Nullable Object obj) {
        return (FragmentPersonalCenterBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.guardianship_fragment_personal_center,
                viewGroup, z4, obj);
    }

    /**
     * Same as the full form with a null parent and no attaching, so the caller must add the
     * returned root view to a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static FragmentPersonalCenterBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater,
                                                                     @Nullable Object obj) {
        return (FragmentPersonalCenterBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.guardianship_fragment_personal_center,
                null, false, obj);
    }

    /**
     * Looks up or creates the binding for an existing view of this layout, where obj is the
     * binding component and may be null.
     */
    @Deprecated
    public static FragmentPersonalCenterBinding bindWith(@NonNull View view,
                                                         @Nullable Object obj) {
        return (FragmentPersonalCenterBinding) ViewDataBinding.bind(obj, view,
                R.layout.guardianship_fragment_personal_center);
    }

    /**
     * Returns the stored field without any lookup, and it is null until a view model has been set.
     */
    @Nullable
    public GuardianshipPersonalCenterViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete binding, which handles how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable GuardianshipPersonalCenterViewModel viewModel);
}
