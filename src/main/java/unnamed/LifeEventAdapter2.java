package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

/**
 * The life events of one day (finger-blood pages): each item shows its time, its scene and its
 * value with the unit.
 */
public class LifeEventAdapter2 extends BaseQuickAdapter<LifeEventEntity.RecordsDTO, BaseViewHolder> {

    public LifeEventAdapter2(int layoutResId, List<LifeEventEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LifeEventEntity.RecordsDTO item) {
        holder.setText(R.id.tv_time, TimeFormatter.formatMillis(item.getActionStartTime(), "HH:mm"));
        holder.setText(R.id.tv_type, BloodSugarUtils.INSTANCE.getSceneName(getContext(), item.getSceneType()));
        LifeEventEntity.RecordsDTO.ActionDataDTO data = item.getActionData();
        String detail = data == null || data.getEventDetail() == null ? "" : data.getEventDetail();
        String unit = data == null || data.getUnit() == null ? "" : data.getUnit();
        holder.setText(R.id.tv_calories, detail + unit);
    }
}
