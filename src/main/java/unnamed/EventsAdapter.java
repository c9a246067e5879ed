package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.EventsEntity;

/** Rows of the operator's events list: each event's title, introduction and publish time. */
public class EventsAdapter extends BaseQuickAdapter<EventsEntity.RecordsDTO, BaseViewHolder> {
    public EventsAdapter(int layoutResId, List<EventsEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EventsEntity.RecordsDTO item) {
        holder.setText(R.id.tv_event_title, item.getTitle());
        holder.setText(R.id.tv_event_introduction, item.getIntroduction());
        holder.setText(R.id.tv_event_time, item.getPublishTime());
    }
}
