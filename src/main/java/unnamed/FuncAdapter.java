package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.MyFuncBean;

/**
 * The personal tab's tool grid: each entry's icon and name, and its red dot while it has unread
 * items.
 */
public class FuncAdapter extends mu<MyFuncBean, BaseViewHolder> {
    public FuncAdapter(int layoutResId, List<MyFuncBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyFuncBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconDrawable());
        helper.setText(R.id.tv_name, item.getFuncName());
        helper.setGone(R.id.view_red_dot, item.getRedDotNum() <= 0);
    }
}
