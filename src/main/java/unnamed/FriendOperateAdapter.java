package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.FriendDetailOperateBean;

/** The operation grid of a relative or friend: each item's icon and name. */
public class FriendOperateAdapter extends mu<FriendDetailOperateBean, BaseViewHolder> {

    public FriendOperateAdapter(int layoutId, @Nullable List<FriendDetailOperateBean> data) {
        super(layoutId, data);
    }

    @Override
    public void u0(@NonNull BaseViewHolder holder, FriendDetailOperateBean item) {
        holder.setImageResource(R.id.iv_operate_icon, item.getResourceID());
        holder.setText(R.id.tv_operate_name, item.getName());
    }
}
