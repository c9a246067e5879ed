package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.CommonSection;
import ru.lanrivo.personalcenter.entity.EventsDietBean;

/** Diet records: a section's title above its records, each with its picture and figures. */
public class DietRecordAdapter extends BaseSectionAdapter<CommonSection, BaseViewHolder> {

    public DietRecordAdapter(int sectionHeadResId, int layoutResId, List<CommonSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonSection item) {
        EventsDietBean bean = (EventsDietBean) item.getObject();
        Glide.with(getContext()).load(bean.getFoodPhoto()).apply(ImageBinder.circleOptions()).into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, bean.getFoodName()).setText(R.id.tv_type, bean.getType()).setText(R.id.tv_time, bean.getTime());
    }

    @Override
    public void convertHeader(BaseViewHolder helper, CommonSection item) {
        helper.setText(R.id.tv_alarm_events_head_title, (String) item.getObject());
    }
}
