package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.MotionRecordViewModel;

/**
 * Binding of bsmonitoring_activity_motion_record (the sport record screen): its views, in the order
 * the implementation (MotionRecordBinding) hands them over, and the view model it shows.
 */
public abstract class MotionRecordBindingBase extends ViewDataBinding {
    public final ImageView ivBeginTimeRight;
    public final ImageView ivEndTimeRight;
    public final ImageView ivMotionTypeRight;
    public final View line;
    public final TitleBar titleBar;
    public final TextView tvAnd;
    public final TextView tvAndFiveHundred;
    public final TextView tvAndFiveHundredTitle;
    public final TextView tvAndTitle;
    public final TextView tvBeginTime;
    public final TextView tvBeginTimeText;
    public final EditText tvCalories;
    public final TextView tvCaloriesUnit;
    public final TextView tvEndTime;
    public final TextView tvFinish;
    public final TextView tvMotionDuration;
    public final TextView tvMotionType;
    public final TextView tvPunchScenes;
    public final TextView tvScenes;
    public final TextView tvScenesRecord;
    public final EditText tvStrokeDistance;
    public final TextView tvStrokeDistanceTitle;
    public final EditText tvStrokes;
    public final TextView tvStrokesTitle;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;

    public MotionRecordViewModel mViewModel;

    protected MotionRecordBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBeginTimeRight, ImageView ivEndTimeRight, ImageView ivMotionTypeRight, View line,
            TitleBar titleBar, TextView tvAnd, TextView tvAndFiveHundred, TextView tvAndFiveHundredTitle,
            TextView tvAndTitle, TextView tvBeginTime, TextView tvBeginTimeText, EditText tvCalories,
            TextView tvCaloriesUnit, TextView tvEndTime, TextView tvFinish, TextView tvMotionDuration,
            TextView tvMotionType, TextView tvPunchScenes, TextView tvScenes, TextView tvScenesRecord,
            EditText tvStrokeDistance, TextView tvStrokeDistanceTitle, EditText tvStrokes, TextView tvStrokesTitle,
            View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9) {
        super(bindingComponent, root, localFieldCount);
        this.ivBeginTimeRight = ivBeginTimeRight;
        this.ivEndTimeRight = ivEndTimeRight;
        this.ivMotionTypeRight = ivMotionTypeRight;
        this.line = line;
        this.titleBar = titleBar;
        this.tvAnd = tvAnd;
        this.tvAndFiveHundred = tvAndFiveHundred;
        this.tvAndFiveHundredTitle = tvAndFiveHundredTitle;
        this.tvAndTitle = tvAndTitle;
        this.tvBeginTime = tvBeginTime;
        this.tvBeginTimeText = tvBeginTimeText;
        this.tvCalories = tvCalories;
        this.tvCaloriesUnit = tvCaloriesUnit;
        this.tvEndTime = tvEndTime;
        this.tvFinish = tvFinish;
        this.tvMotionDuration = tvMotionDuration;
        this.tvMotionType = tvMotionType;
        this.tvPunchScenes = tvPunchScenes;
        this.tvScenes = tvScenes;
        this.tvScenesRecord = tvScenesRecord;
        this.tvStrokeDistance = tvStrokeDistance;
        this.tvStrokeDistanceTitle = tvStrokeDistanceTitle;
        this.tvStrokes = tvStrokes;
        this.tvStrokesTitle = tvStrokesTitle;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
    }

    public abstract void setViewModel(MotionRecordViewModel viewModel);
}
