/*
 * List adapter that fills one row for each DeviceItem. It shows the entity's name and its serial
 * number, formatted into a string resource, and a status label whose text, colour and background
 * are the same on every row.
 */
package unnamed;

import android.widget.TextView;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;

import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.device.R;

public class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

    public DeviceAdapter(int layoutResId,
                           @Nullable List<DeviceItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DeviceItem item) {
        // The first component is read and thrown away; only the entity is used.
        item.component1();
        ThirdPartyDeviceEntity entity = item.component2();
        holder.setText(R.id.tv_meter_name, entity.getName());
        holder.setText(R.id.tv_meter_snNo, getContext().getString(R.string.device_pop_my_blood_glucose_meter_snNo, entity.getSnNo()));
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // The status view is fully reset on every bind, so a recycled holder keeps no earlier
        // state.
        tvStatus.setText(getContext().getString(R.string.common_view_now));
        tvStatus.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
        tvStatus.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
    }
}
