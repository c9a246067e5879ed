package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.HealthStatusRecordViewModel;

/**
 * Binding base of bsmonitoring_health_status_record: the scene and record-time rows (showing the
 * view model's event detail and time texts), the status choices and the save button. The original
 * `HealthStatusRecordBinding` maps them.
 */
public abstract class BsmonitoringHealthStatusRecordBinding extends ViewDataBinding {
    public final ImageView ivRight;
    public final RadioButton rbAngry;
    public final RadioButton rbHappy;
    public final RadioButton rbSad;
    public final RadioButton rbSickness;
    public final RadioButton rbTired;
    public final RadioGroup rgHealthStatus;
    public final TitleBar titleBar;
    public final TextView tvBodyTimeText;
    public final TextView tvSave;
    public final TextView tvHealthStatus;
    public final TextView tvPunchScenes;
    public final TextView tvTime;
    public final TextView tvScene;
    public final TextView tvScenesRecord;
    public final View view1;
    public final View view2;
    public HealthStatusRecordViewModel viewModel;

    protected BsmonitoringHealthStatusRecordBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivRight, RadioButton rbAngry, RadioButton rbHappy, RadioButton rbSad, RadioButton rbSickness,
            RadioButton rbTired, RadioGroup rgHealthStatus, TitleBar titleBar, TextView tvBodyTimeText,
            TextView tvFinish, TextView tvHealthStatus, TextView tvPunchScenes, TextView tvTime, TextView tvScene,
            TextView tvScenesRecord, View view1, View view2) {
        super(bindingComponent, root, localFieldCount);
        this.ivRight = ivRight;
        this.rbAngry = rbAngry;
        this.rbHappy = rbHappy;
        this.rbSad = rbSad;
        this.rbSickness = rbSickness;
        this.rbTired = rbTired;
        this.rgHealthStatus = rgHealthStatus;
        this.titleBar = titleBar;
        this.tvBodyTimeText = tvBodyTimeText;
        this.tvSave = tvFinish;
        this.tvHealthStatus = tvHealthStatus;
        this.tvPunchScenes = tvPunchScenes;
        this.tvTime = tvTime;
        this.tvScene = tvScene;
        this.tvScenesRecord = tvScenesRecord;
        this.view1 = view1;
        this.view2 = view2;
    }

    public abstract void setViewModel(HealthStatusRecordViewModel viewModel);
}
