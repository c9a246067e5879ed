package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.AppModeEntity;
import ru.lanrivo.personalcenter.R;

/** The app modes to choose from: each mode's card, icon, name and explanation, and the chosen one's mark. */
public class AppModeAdapter extends BaseQuickAdapter<AppModeEntity, BaseViewHolder> {
    public AppModeAdapter(int layoutResId, List<AppModeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppModeEntity item) {
        helper.setBackgroundResource(R.id.cl_mode, item.getBgDrawable());
        helper.setImageResource(R.id.iv_mode_icon, item.getModeIcon());
        helper.setText(R.id.tv_mode_name, item.getModeName());
        helper.setText(R.id.tv_mode_explanation, item.getModeExplanation());
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}
