package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.PersonalCenterResources;
import ru.lanrivo.personalcenter.entity.MySensorsBean;

public class SensorsAdapter extends BaseRecyclerAdapter<MySensorsBean, BaseViewHolder> {

    public SensorsAdapter(int mlayout, @Nullable2 List<MySensorsBean> datas) {
        super(mlayout, datas);
    }

    /**
     * Each text view gets a string resource that takes one field of the item as its format
     * argument, so the resource and the getter must stay paired.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, MySensorsBean item) {
        helper.setText(PersonalCenterResources.IdRes.tv_sensor_name, getContext().getString(PersonalCenterResources.StringRes.personalcenter_sensors_name, item.getSensorsName()));
        helper.setText(PersonalCenterResources.IdRes.tv_ble_connect_code, getContext().getString(PersonalCenterResources.StringRes.personalcenter_ble_connect_code, item.getBleConnectCode()));
        helper.setText(PersonalCenterResources.IdRes.tv_activation_time, getContext().getString(PersonalCenterResources.StringRes.personalcenter_activation_time, item.getActivationTime()));
    }
}
