package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel;

/**
 * Binding base of bsmonitoring_activity_diet_record (the meal record): the scene, time and meal
 * type rows, the food name input, the photo list and the finish button. The original
 * `DietRecordBinding` maps them and binds the view model's texts.
 */
public abstract class BaseDietRecordBinding extends ViewDataBinding {
    public final EditText etFoodName;
    public final ImageView ivTimeRight;
    public final ImageView ivTypeRight;
    public final View line;
    public final RecyclerView picList;
    public final TitleBar titleBar;
    public final TextView submitButton;
    public final TextView tvFoodName;
    public final TextView tvPunchScenes;
    public final TextView tvRecordTime;
    public final TextView tvScene;
    public final TextView tvScenesRecord;
    public final TextView tvTime;
    public final TextView tvType;
    public final TextView tvTypeTitle;
    public final TextView tvUploadPicTitle;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public DietRecordViewModel viewModel;

    protected BaseDietRecordBinding(Object bindingComponent, View root, int localFieldCount, EditText etFoodName,
                                    ImageView ivTimeRight, ImageView ivTypeRight, View line, RecyclerView ryFoodPic,
                                    TitleBar titleBar, TextView tvFinish, TextView tvFoodName, TextView tvPunchScenes,
                                    TextView tvRecordTime, TextView tvScene, TextView tvScenesRecord, TextView tvTime,
                                    TextView tvType, TextView tvTypeTitle, TextView tvUploadPicTitle, View view1,
                                    View view2, View view3, View view4) {
        super(bindingComponent, root, localFieldCount);
        this.etFoodName = etFoodName;
        this.ivTimeRight = ivTimeRight;
        this.ivTypeRight = ivTypeRight;
        this.line = line;
        this.picList = ryFoodPic;
        this.titleBar = titleBar;
        this.submitButton = tvFinish;
        this.tvFoodName = tvFoodName;
        this.tvPunchScenes = tvPunchScenes;
        this.tvRecordTime = tvRecordTime;
        this.tvScene = tvScene;
        this.tvScenesRecord = tvScenesRecord;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.tvTypeTitle = tvTypeTitle;
        this.tvUploadPicTitle = tvUploadPicTitle;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    public abstract void setViewModel(DietRecordViewModel viewModel);
}
