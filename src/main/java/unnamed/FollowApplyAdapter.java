/*
 * Adapter that fills one row per ApplyManageEntity.RecordsDTO: avatar, display name, optional
 * note, and a status label with a coloured button. u0 reads the record, then chooses the name and
 * texts by comparing the sender and followed ids with currentUserId. It passes button styling to
 * setStatusButton and message visibility to setViewVisible. currentUserId is set only by
 * loadCurrentUserId, so that must run before rows are bound.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.personalcenter.R;

public class FollowApplyAdapter extends BaseQuickAdapter<ApplyManageEntity.RecordsDTO, BaseViewHolder> {


    /**
     * Null until loadCurrentUserId runs; while it is null, both equals checks in u0 fail, so
     * status 1 rows match neither branch.
     */
    public String currentUserId;

    public FollowApplyAdapter(int layoutResId, @Nullable List<ApplyManageEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void u0(@NonNull BaseViewHolder baseViewHolder, ApplyManageEntity.RecordsDTO bean) {
        int state = bean.getStatus();
        String userId = bean.getUserId();
        String followedUserId = bean.getFollowedUserId();

        // getFollowUserInfo is dereferenced below with no check, while getOtherInfo may be null,
        // which leaves the remark empty.
        ApplyManageEntity.RecordsDTO.FollowUserInfoDTO followUserInfoDTO = bean.getFollowUserInfo();

        ApplyManageEntity.RecordsDTO.OtherInfoDTO otherInfoDTO = bean.getOtherInfo();

        String headIcon = followUserInfoDTO.getAvatar();
        String userName = followUserInfoDTO.getUserName();
        String nickName = followUserInfoDTO.getNickName();
        String followedRemark = "";
        if (otherInfoDTO != null && NullEmptyUtils.isNotEmpty(otherInfoDTO.getFollowedRemark())) {
            followedRemark = otherInfoDTO.getFollowedRemark();
        }
        String evans = bean.getNotes();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personalcenter_head_default);
        Glide.with(D0())
                .load(headIcon)
                .apply(options)
                .into((ShapeableImageView) baseViewHolder.getView(R.id.siv_head));

        String finalUserName = "";
        // When the current user sent the record, the remark comes first, then nickname, then user
        // name; for any other record the remark is ignored. For example, a record sent by the
        // current user with an empty remark and nickname "Ann" shows "Ann".
        if (userId.equals(currentUserId)) {
            if (NullEmptyUtils.isNotEmpty(followedRemark)) {
                finalUserName = followedRemark;
            } else if (NullEmptyUtils.isNotEmpty(nickName)) {
                finalUserName = nickName;
            } else {
                finalUserName = userName;
            }
        } else {
            if (NullEmptyUtils.isNotEmpty(nickName)) {
                finalUserName = nickName;
            } else {
                finalUserName = userName;
            }
        }
        baseViewHolder.setText(R.id.tv_name, finalUserName);


        boolean isEmpty = NullEmptyUtils.isEmpty(evans);


        TextView tv_message = baseViewHolder.getView(R.id.tv_message);
        // An empty note gives empty text; otherwise the note is formatted into the
        // common_msg_content string.
        tv_message.setText(isEmpty ? "" : D0().getString(R.string.common_msg_content, evans));


        TextView item_tv_state = baseViewHolder.getView(R.id.tv_operate);

        // Status 1 splits by direction: sent by the current user, or addressed to them; both show
        // the message only when a note exists. Statuses 2 and 3 always hide it. Any other status
        // leaves the status text, the button and the message visibility unchanged.
        if (state == 1 && userId.equals(currentUserId)) {
            // pending request sent by the current user
            baseViewHolder.setText(R.id.tv_status_desc, D0().getString(R.string.personalcenter_apply_status1_desc));

            // Arguments are text colour, then background colour: the sent case shows color_00AFAA
            // text on white, and the received case swaps the two.
            setStatusButton(item_tv_state, R.string.personalcenter_apply_status1, R.color.color_00AFAA, R.color.white);

            setViewVisible(tv_message, !isEmpty);
        } else if (state == 1 && followedUserId.equals(currentUserId)) {
            // pending request received by the current user
            baseViewHolder.setText(R.id.tv_status_desc, D0().getString(R.string.personalcenter_apply_status2_desc));
            setStatusButton(item_tv_state, R.string.personalcenter_apply_status2, R.color.white, R.color.color_00AFAA);
            setViewVisible(tv_message, !isEmpty);
        } else if (state == 2) {
            baseViewHolder.setText(R.id.tv_status_desc, D0().getString(R.string.personalcenter_apply_status3_desc));
            setViewVisible(tv_message, false);
            setStatusButton(item_tv_state, R.string.personalcenter_apply_status3, R.color.color_8B9094, R.color.white);
        } else if (state == 3) {
            baseViewHolder.setText(R.id.tv_status_desc, D0().getString(R.string.personalcenter_apply_status4_desc));
            setViewVisible(tv_message, false);
            setStatusButton(item_tv_state, R.string.personalcenter_apply_status4, R.color.color_8B9094, R.color.white);
        }

    }


    public final void setViewVisible(TextView view, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }


    public void loadCurrentUserId() {
        currentUserId = AppState.getUserId();
    }


    public final void setStatusButton(TextView tvOperate, int stringRes, int textColor, int drawableColor) {
        tvOperate.setText(D0().getString(stringRes));
        tvOperate.setTextColor(ContextCompat.getColor(D0(), textColor));
        // The cast requires the view's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) tvOperate.getBackground();
        drawable.setColor(ContextCompat.getColor(D0(), drawableColor));
    }

}
