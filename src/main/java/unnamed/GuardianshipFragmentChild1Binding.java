package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_child1, the guardianship home's progress card, as the original
 * GuardianshipHomeBinding2 builds it: the glucose ring and the sensor's start-up ring, the
 * reading with its unit, time and target-area time, and the card's state panels.
 */
public abstract class GuardianshipFragmentChild1Binding extends ViewDataBinding {
    @NonNull
    public final CircleProgress cpBs;
    @NonNull
    public final CircleProgress cpSensorInitSyn;
    @NonNull
    public final ConstraintLayout cstWarning;
    @NonNull
    public final ConstraintLayout cstRoot;
    @NonNull
    public final ConstraintLayout cstBsTargetAreaTime;
    @NonNull
    public final ConstraintLayout cstAlert;
    @NonNull
    public final ConstraintLayout cstSync;
    @NonNull
    public final ConstraintLayout cstEnabled;
    @NonNull
    public final ConstraintLayout cstSensorDays;
    @NonNull
    public final ConstraintLayout cstSwitch;
    @NonNull
    public final ImageView ivCount;
    @NonNull
    public final ImageView ivProgress;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvBsTargetAreaTime;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTargetArea;
    @NonNull
    public final TextView tvNoDefaultUserDesc;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvSensorInitSynDesc;
    @NonNull
    public final TextView tvSensorInitSynUnit;
    @NonNull
    public final TextView tvSensorInitSynValue;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDescription;
    public GuardianshipHomeViewModel viewModel;

    public GuardianshipFragmentChild1Binding(Object bindingComponent, View root, int localFieldCount,
                                             CircleProgress cpBs, CircleProgress cpSensorInitSyn,
                                             ConstraintLayout cstWarning, ConstraintLayout cstRoot,
                                             ConstraintLayout cstBsTargetAreaTime, ConstraintLayout cstAlert,
                                             ConstraintLayout cstSync, ConstraintLayout cstEnabled,
                                             ConstraintLayout cstSensorDays, ConstraintLayout cstSwitch,
                                             ImageView ivCount, ImageView ivProgress, TextView tvNote, TextView tvTitle,
                                             TextView tvBsTargetAreaTime, TextView tvUnit, TextView tvTime,
                                             TextView tvTargetArea, TextView tvNoDefaultUserDesc, TextView tvSubtitle,
                                             TextView tvSensorInitSynDesc, TextView tvSensorInitSynUnit,
                                             TextView tvSensorInitSynValue, TextView tvAction, TextView tvDescription) {
        super(bindingComponent, root, localFieldCount);
        this.cpBs = cpBs;
        this.cpSensorInitSyn = cpSensorInitSyn;
        this.cstWarning = cstWarning;
        this.cstRoot = cstRoot;
        this.cstBsTargetAreaTime = cstBsTargetAreaTime;
        this.cstAlert = cstAlert;
        this.cstSync = cstSync;
        this.cstEnabled = cstEnabled;
        this.cstSensorDays = cstSensorDays;
        this.cstSwitch = cstSwitch;
        this.ivCount = ivCount;
        this.ivProgress = ivProgress;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
        this.tvBsTargetAreaTime = tvBsTargetAreaTime;
        this.tvUnit = tvUnit;
        this.tvTime = tvTime;
        this.tvTargetArea = tvTargetArea;
        this.tvNoDefaultUserDesc = tvNoDefaultUserDesc;
        this.tvSubtitle = tvSubtitle;
        this.tvSensorInitSynDesc = tvSensorInitSynDesc;
        this.tvSensorInitSynUnit = tvSensorInitSynUnit;
        this.tvSensorInitSynValue = tvSensorInitSynValue;
        this.tvAction = tvAction;
        this.tvDescription = tvDescription;
    }

    public abstract void setViewModel(@Nullable GuardianshipHomeViewModel viewModel);
}
