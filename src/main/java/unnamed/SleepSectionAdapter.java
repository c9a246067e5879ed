/*
 * Section list adapter for sleep events: convert fills item rows from an EventsSleepBean, and
 * convertHeader fills a header's title when its object is a String.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.CommonSection;
import ru.lanrivo.personalcenter.entity.EventsSleepBean;

public class SleepSectionAdapter extends BaseSectionAdapter<CommonSection, BaseViewHolder> {

    public SleepSectionAdapter(int layout_item, int header_res_id, @Nullable List<CommonSection> data) {
        super(layout_item, header_res_id, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CommonSection item) {
        // Assumes that every non-header item carries an EventsSleepBean, and any other object
        // throws ClassCastException here.
        EventsSleepBean bean = (EventsSleepBean) item.getObject();
        // Loads the photo with circle options into iv_photo.
        Glide.with(getContext())
                .load(bean.getPhoto())
                .apply(ImageBinder.circleOptions())
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_motion_type, bean.getSleep())
                .setText(R.id.tv_duration,bean.getSleepDuration())
                .setText(R.id.tv_begin_time,getContext().getString(R.string.personalcenter_sleep_time2,bean.getBeginTime()))
                .setText(R.id.tv_end_time,getContext().getString(R.string.personalcenter_get_up_time2,bean.getEndTime()));
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull CommonSection item) {
        // A header whose object is not a String leaves the title view unchanged.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.tv_alarm_events_head_title, (String) item.getObject());
        }
    }
}
