package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.CommonSection;
import ru.lanrivo.personalcenter.entity.EventsMotionBean;

/** Motion records: a section's title above its records, each with its picture and figures. */
public class MotionRecordAdapter extends BaseSectionAdapter<CommonSection, BaseViewHolder> {

    public MotionRecordAdapter(int sectionHeadResId, int layoutResId, List<CommonSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonSection item) {
        EventsMotionBean bean = (EventsMotionBean) item.getObject();
        Glide.with(getContext()).load(bean.getMotionPhoto()).apply(ImageBinder.circleOptions()).into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_motion_type, bean.getMotionType()).setText(R.id.tv_duration, bean.getMotionDuration())
                .setText(R.id.tv_calorie, bean.getCalorie()).setText(R.id.tv_begin_time, bean.getBeginTime()).setText(R.id.tv_end_time, bean.getEndTime());
    }

    @Override
    public void convertHeader(BaseViewHolder helper, CommonSection item) {
        helper.setText(R.id.tv_alarm_events_head_title, (String) item.getObject());
    }
}
