package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.CommonSection;
import ru.lanrivo.personalcenter.entity.EventsHealthStatusBean;

/** Health-status records: a section's title above its records, each with its picture and figures. */
public class HealthStatusRecordAdapter extends BaseSectionAdapter<CommonSection, BaseViewHolder> {

    public HealthStatusRecordAdapter(int sectionHeadResId, int layoutResId, List<CommonSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonSection item) {
        EventsHealthStatusBean bean = (EventsHealthStatusBean) item.getObject();
        Glide.with(getContext()).load(bean.getPhoto()).apply(ImageBinder.circleOptions()).into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, bean.getStatus()).setText(R.id.tv_time, bean.getTime());
    }

    @Override
    public void convertHeader(BaseViewHolder helper, CommonSection item) {
        helper.setText(R.id.tv_alarm_events_head_title, (String) item.getObject());
    }
}
