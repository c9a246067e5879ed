package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.Device.DeviceEntity;

/** Rows of the device switch list: each device's name, its sensor number and when its first reading came. */
public class ChangeDeviceAdapter extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {
    public ChangeDeviceAdapter(int layoutResId, List<DeviceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceEntity item) {
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        holder.setText(R.id.tv_sensor_num, item.getSensorNum());
        holder.setText(R.id.tv_first_time, item.getFirstBsMill() == 0 ? ""
                : TimeFormatter.formatTime(item.getFirstBsMill(), "yyyy-MM-dd HH:mm"));
    }
}
