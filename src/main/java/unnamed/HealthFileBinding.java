/*
 * Abstract data-binding holder for the personalcenter_activity_health_file layout. The constructor
 * takes every view of the inflated layout and keeps each in a final field, and the static inflate
 * and bind overloads build an instance from that layout. Fifteen further fields hold some of the
 * same views under second names, so a change through either name reaches the same widget.
 * Subclasses implement setViewModel, while getViewModel only reads the bindable field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.personalcenter.viewmodel.HealthFileViewModel;

/**
 * Describe : 个人中心->健康档案
 */
public abstract class HealthFileBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgress progressView;

    @NonNull
    public final CircleProgress progressTwo;

    @NonNull
    public final CircleProgress progressThree;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Same view as diabetesTypeText.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Same view as heatText.
     */
    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    /**
     * Same view as nameText.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    /**
     * Same view as editButton.
     */
    @NonNull
    public final TextView label3;

    /**
     * Same view as bmiText.
     */
    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    /**
     * Same view as sceneSettingButton.
     */
    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    /**
     * Same view as medicalHistoryText.
     */
    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    /**
     * Same view as fatText.
     */
    @NonNull
    public final TextView label10;

    /**
     * Same view as ageText.
     */
    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final TextView label13;

    @NonNull
    public final TextView label14;

    @NonNull
    public final TextView label15;

    /**
     * Same view as proteinText.
     */
    @NonNull
    public final TextView label16;

    @NonNull
    public final TextView label17;

    @NonNull
    public final TextView label18;

    /**
     * Same view as tirTargetText.
     */
    @NonNull
    public final TextView label19;

    /**
     * Same view as targetSettingButton.
     */
    @NonNull
    public final TextView label20;

    /**
     * Same view as carbsText.
     */
    @NonNull
    public final TextView label21;

    @NonNull
    public final TextView label22;

    @NonNull
    public final TextView label23;

    @NonNull
    public final TextView label24;

    @NonNull
    public final TextView label25;

    @NonNull
    public final TextView label26;

    /**
     * Same view as genderText.
     */
    @NonNull
    public final TextView label27;

    @NonNull
    public final TextView label28;

    /**
     * Same view as sportsCalorieText.
     */
    @NonNull
    public final TextView label29;

    @NonNull
    public final View divider;

    /** The bound views under the names HealthFileBinding2 uses (its slots 2 to 16, in order). */
    public final TextView ageText, bmiText, carbsText, diabetesTypeText, editButton, fatText, heatText,
            medicalHistoryText, nameText, proteinText, sceneSettingButton, targetSettingButton, genderText,
            sportsCalorieText, tirTargetText;

    /**
     * Never written in this class, so getViewModel returns null until a subclass stores a model
     * here.
     */
    @Bindable
    public HealthFileViewModel viewModel;

    /**
     * The parameters are positional and most share the TextView type, so arguments passed in the
     * wrong order still compile but bind the wrong widgets; the order must match the caller in the
     * generated subclass.
     */
    public HealthFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleProgress progressView, CircleProgress progressTwo, CircleProgress progressThree,
            ShapeableImageView avatarImage, RecyclerView recyclerView, TitleBar titleBar,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView sixthText, TextView label1, TextView label2,
            TextView label3, TextView label4, TextView label5, TextView label6, TextView label7,
            TextView label8, TextView label9, TextView label10, TextView label11, TextView label12,
            TextView label13, TextView label14, TextView label15, TextView label16,
            TextView label17, TextView label18, TextView label19, TextView label20,
            TextView label21, TextView label22, TextView label23, TextView label24,
            TextView label25, TextView label26, TextView label27, TextView label28,
            TextView label29, View divider) {
        // Passes the binding component, root view and local field count to ViewDataBinding before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.label23 = label23;
        this.label24 = label24;
        this.label25 = label25;
        this.label26 = label26;
        this.label27 = label27;
        this.label28 = label28;
        this.label29 = label29;
        this.divider = divider;
        // The second names are taken from the parameters, not from the fields above, so the order
        // of these assignments does not matter; for example nameText and label1 both hold the
        // label1 argument.
        this.ageText = label11;
        this.bmiText = label4;
        this.carbsText = label21;
        this.diabetesTypeText = firstText;
        this.editButton = label3;
        this.fatText = label10;
        this.heatText = fourthText;
        this.medicalHistoryText = label8;
        this.nameText = label1;
        this.proteinText = label16;
        this.sceneSettingButton = label6;
        this.targetSettingButton = label20;
        this.genderText = label27;
        this.sportsCalorieText = label29;
        this.tirTargetText = label19;
    }

    /**
     * Only declared here; storing the model and any rebinding are left to the subclass.
     */
    public abstract void setViewModel(@Nullable HealthFileViewModel viewModel);

    @Nullable
    public HealthFileViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HealthFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HealthFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HealthFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_health_file, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HealthFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root view's layout parameters are not resolved against any
        // container.
        return inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_health_file, null, false,
                bindingComponent);
    }

    public static HealthFileBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from the health-file layout that the layout
        // id names.
        return (HealthFileBinding)bind(bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_health_file);
    }
}
