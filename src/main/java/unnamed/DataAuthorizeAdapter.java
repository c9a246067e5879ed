package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.DataAuthorizeManageEntity;
import ru.lanrivo.personalcenter.R;

/**
 * The data authorisations of the data-authorise-manage screen: who holds each, the device it covers
 * (type 1), when it was given (status 1) or taken back, and the button that cancels (status 1) or
 * gives it again.
 */
public class DataAuthorizeAdapter extends BaseQuickAdapter<DataAuthorizeManageEntity.RecordsDTO, BaseViewHolder> {

    public DataAuthorizeAdapter(int layoutResId, List<DataAuthorizeManageEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void u0(BaseViewHolder helper, DataAuthorizeManageEntity.RecordsDTO item) {
        boolean granted = item.getGrantStatus() == 1;
        helper.setText(R.id.tv_item_data_authorize_app_name, item.getAppName());
        helper.setGone(R.id.tv_item_data_authorize_device, item.getType() != 1);
        helper.setText(R.id.tv_item_data_authorize_device, D0().getString(R.string.personalcenter_sensors_name, item.getName()));
        helper.setText(R.id.tv_item_data_authorize_time, D0().getString(granted ? R.string.personalcenter_auth_granted_time
                : R.string.personalcenter_auth_cancelled_time, TimeFormatter.formatTime(granted ? item.getGrantTime() : item.getCancelGrantTime(), "yyyy-MM-dd HH:mm")));
        helper.setText(R.id.tv_item_my_rights_click_get, D0().getString(granted ? R.string.personalcenter_auth_cancel : R.string.personalcenter_auth_again));
    }

    /** Redraws the item at position after its status changed. */
    public void refreshNotifyItemChanged(int position) {
        refreshItem(position);
    }
}
