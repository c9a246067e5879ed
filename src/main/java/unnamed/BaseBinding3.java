package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

/**
 * Binding base of launcher_view_bind_sensor_by_link_code, the link-code part that step 5 of the
 * sensor binding guide includes: the code field (slot 1) and the next, previous and scan texts
 * (slots 3, 2, 4). The original `BindSensorGuide5Binding3` binds them to the view model (model):
 * the field writes its text, the part shows while enabled is false.
 */
public abstract class BaseBinding3 extends ViewDataBinding {
    public final EditText etLinkCode;
    public final TextView tvActionFirst;
    public final TextView tvActionSecond;
    public final TextView tvActionThird;
    public BindSensorGuide5ViewModel mModel;

    protected BaseBinding3(Object bindingComponent, View root, int localFieldCount, EditText etLinkCode,
                           LinearLayout linkCodeLayout, ShapeableImageView linkCodeImage, TextView findLinkCode,
                           TextView inputLinkCode, TextView linkCodeBindSensor, TextView linkCodeFailed,
                           TextView tvActionFirst, TextView tvActionSecond, TextView tvActionThird) {
        super(bindingComponent, root, localFieldCount);
        this.etLinkCode = etLinkCode;
        this.tvActionFirst = tvActionFirst;
        this.tvActionSecond = tvActionSecond;
        this.tvActionThird = tvActionThird;
    }

    public abstract void setModel(BindSensorGuide5ViewModel model);
}
