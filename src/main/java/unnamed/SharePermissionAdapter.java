package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.guardianship.SharePermissionEntity;
import ru.lanrivo.personalcenter.R;

/**
 * The permissions offered to a friend: each cell shows the permission's name and whether it is
 * chosen.
 */
public class SharePermissionAdapter extends BaseQuickAdapter<SharePermissionEntity, BaseViewHolder> {
    public SharePermissionAdapter(int layoutResId, List<SharePermissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SharePermissionEntity item) {
        holder.setText(R.id.tv_permission_name, item.getPermissionName());
        holder.getView(R.id.tv_permission_name).setSelected(item.isSelect());
    }
}
