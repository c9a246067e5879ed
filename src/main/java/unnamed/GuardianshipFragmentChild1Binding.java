package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
    @NonNull3
    public final CircleProgress cpBs;
    @NonNull3
    public final CircleProgress cpSensorInitSyn;
    @NonNull3
    public final ConstraintLayout cstWarning;
    @NonNull3
    public final ConstraintLayout cstRoot;
    @NonNull3
    public final ConstraintLayout cstBsTargetAreaTime;
    @NonNull3
    public final ConstraintLayout cstAlert;
    @NonNull3
    public final ConstraintLayout cstSync;
    @NonNull3
    public final ConstraintLayout cstEnabled;
    @NonNull3
    public final ConstraintLayout cstSensorDays;
    @NonNull3
    public final ConstraintLayout cstSwitch;
    @NonNull3
    public final ImageView ivCount;
    @NonNull3
    public final ImageView ivProgress;
    @NonNull3
    public final TextView tvNote;
    @NonNull3
    public final TextView tvTitle;
    @NonNull3
    public final TextView tvBsTargetAreaTime;
    @NonNull3
    public final TextView tvUnit;
    @NonNull3
    public final TextView tvTime;
    @NonNull3
    public final TextView tvTargetArea;
    @NonNull3
    public final TextView tvNoDefaultUserDesc;
    @NonNull3
    public final TextView tvSubtitle;
    @NonNull3
    public final TextView tvSensorInitSynDesc;
    @NonNull3
    public final TextView tvSensorInitSynUnit;
    @NonNull3
    public final TextView tvSensorInitSynValue;
    @NonNull3
    public final TextView tvAction;
    @NonNull3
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

    public abstract void setViewModel(@Nullable3 GuardianshipHomeViewModel viewModel);
}
