package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/** The message center's glucose rows: the time of each reading and its value in the user's unit. */
public class EventRecordAdapter extends BaseQuickAdapter<BloodGlucoseEntity, BaseViewHolder> {
    public EventRecordAdapter() {
        super(R.layout.bsmonitoring_item_bs_reminder);
    }

    @Override
    public void convert(BaseViewHolder holder, BloodGlucoseEntity item) {
        holder.setText(R.id.tv_bs_time, TimeFormatter.format(item.getProcessedTimeMill(), "MM-dd HH:mm"));
        holder.setText(R.id.tv_bs_value, GlucoseStats2.toDisplayUnit(item.getGlucoseValue()) + " "
                + UserSettingsStore.getInstance().getUnit(DateUtils2.getUnitKey()));
    }
}
