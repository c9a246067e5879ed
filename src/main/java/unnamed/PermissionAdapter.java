package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.guardianship.SharePermissionEntity;
import ru.lanrivo.common.R;

/** The permissions of the share pop-up: each row's name and whether it is granted. */
public class PermissionAdapter extends BaseQuickAdapter<SharePermissionEntity, BaseViewHolder> {
    public PermissionAdapter(int layoutResId, List<SharePermissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SharePermissionEntity item) {
        helper.setText(R.id.tv_permission, item.getPermissionName());
        helper.getView(R.id.iv_select_status).setSelected(item.isSelect());
    }
}
