/*
 * Binds each sensor bean to a list row, filling three text views with formatted string resources
 * for the sensor name, the BLE connect code and the activation time.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.MySensorsBean;

public class SensorsAdapter extends BaseAdapter2<MySensorsBean, BaseViewHolder> {

    public SensorsAdapter(int mlayout, @Nullable List<MySensorsBean> datas) {
        super(mlayout, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MySensorsBean item) {
        // Each getString call substitutes the bean value into the resource's format argument.
        helper.setText(R.id.tv_sensor_name, getContext().getString(R.string.personalcenter_sensors_name, item.getSensorsName()));
        helper.setText(R.id.tv_ble_connect_code, getContext().getString(R.string.personalcenter_ble_connect_code, item.getBleConnectCode()));
        helper.setText(R.id.tv_activation_time, getContext().getString(R.string.personalcenter_activation_time, item.getActivationTime()));
    }
}
