package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.elderly.R;

/**
 * The care edition's follow requests: each row shows who asks (their remark when one is set, else
 * their nickname) and what the user can do: agree to a request that waits (status 1), delete a
 * relative who follows (status 3).
 */
public class ApplyManageAdapter extends BaseQuickAdapter<ApplyManageEntity.RecordsDTO, BaseViewHolder> {
    private String userId;

    public ApplyManageAdapter(int layoutResId, List<ApplyManageEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    /** The signed-in user, who the requests are sent to. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void removeAt(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyManageEntity.RecordsDTO item) {
        ApplyManageEntity.RecordsDTO.OtherInfoDTO other = item.getOtherInfo();
        String name = other != null && NullEmptyUtils.isNotEmpty(other.getFollowedRemark()) ? other.getFollowedRemark()
                : item.getFollowUserInfo() == null ? "" : item.getFollowUserInfo().getNickName();
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_agree_or_delete, getContext().getString(item.getStatus() == 3
                ? R.string.elderly_delete_follow : R.string.elderly_agree_follow));
    }
}
