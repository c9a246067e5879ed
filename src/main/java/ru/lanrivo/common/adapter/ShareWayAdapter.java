package ru.lanrivo.common.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.BsShareWayEntity;
import unnamed.BaseQuickAdapter;

/**
 * The share targets of the share pop-ups: each item shows its icon and name.
 */
public class ShareWayAdapter extends BaseQuickAdapter<BsShareWayEntity, BaseViewHolder> {

    public ShareWayAdapter(int layoutResId, List<BsShareWayEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, BsShareWayEntity item) {
        holder.setImageResource(R.id.iv_share_icon, item.getShareIcon());
        holder.setText(R.id.tv_share_name, item.getShareName());
    }
}
