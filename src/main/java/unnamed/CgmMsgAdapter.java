/*
 * Binds one message-center row for each CgmMsgEntity. convert reads the entity's type id and picks
 * an icon, title and tip text for types 1 through 7, formats the latest-message time, and toggles
 * the unread badge by count. Only type 1 shows the extra tip view. Types 5 and 6 fill their tip
 * from optional nested objects and check them for null first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.CgmMsgEntity;

public class CgmMsgAdapter extends BaseQuickAdapter<CgmMsgEntity, BaseViewHolder> {
    private static short[] encodedStrings = {2986, 2986, 3032, 2959, 2959};
    /**
     * Decodes encodedStrings entries start through length-1, each XOR-ed with key; the time format
     * call asks for all five entries.
     */
    private static String decodeString(int start, int length, int key) {
        char[] chars = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    public CgmMsgAdapter(int layoutResId, @Nullable List<CgmMsgEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Every view is looked up on each call because holders are reused. Each branch sets only the
     * fields it owns, and a type id outside 1–7 matches no branch, so those views keep what the
     * recycled holder last showed.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, CgmMsgEntity item) {
        int msgType = item.getTypeId();

        ImageView ivMsgIcon = helper.getView(ru.lanrivo.bsmonitoring.R.id.iv_msg_icon);
        TextView tvMsgTitle = helper.getView(ru.lanrivo.bsmonitoring.R.id.tv_msg_title);
        TextView tvMsgtime = helper.getView(ru.lanrivo.bsmonitoring.R.id.tv_msg_time);
        TextView tvMsgTip = helper.getView(ru.lanrivo.bsmonitoring.R.id.tv_msg_tip);
        BGABadgeTextView bdgUnReaded = helper.getView(ru.lanrivo.bsmonitoring.R.id.bdg_red_dot);
        TextView tvMsgOtherTip = helper.getView(ru.lanrivo.bsmonitoring.R.id.tv_msg_other_tip);

        // The latest time is stored as text and parsed as a long before formatting with a decoded
        // pattern; a non-numeric value makes Long.parseLong throw NumberFormatException.
        tvMsgtime.setText(TimeFormatter.format(Long.parseLong(item.getLatestTime()), decodeString(0, 5, 3042)));
        long unReadedCount = item.getUnreaded();
        // A zero count calls d() on the badge and any other count calls h(); only type 5 later
        // writes text onto the badge.
        if (unReadedCount == 0) {
            bdgUnReaded.d();
        } else {
            bdgUnReaded.h();
        }
        if (msgType == 1) {//点赞消息
            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.bs_mgs_center_zan);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_bs_msg_center_zan));
            tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_bs_msg_center_zan_content));
            CgmMsgEntity.FriendLikeMsgDTO friendLikeMsgDTO = item.getFriendLikeMsg();
            // Type 1 is the only branch that makes the extra tip visible; every other branch sets
            // it INVISIBLE, which hides it but keeps its layout space.
            tvMsgOtherTip.setVisibility(View.VISIBLE);
            // The total from the like message is passed as the format argument of the string
            // resource.
            tvMsgOtherTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_total_add_like, friendLikeMsgDTO.getTotal()));

        } else if (msgType == 2) {//未知好友申请

            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.msg_center_friend_apply);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_bs_msg_center_friend_apply));
            // The applicant count comes from the apply-friend object, despite the reused variable
            // name, and is passed as the tip's format argument.
            CgmMsgEntity.ApplyFriendMsgDTO friendLikeMsgDTO = item.getApplyFriendMsg();
            tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_have_unknown_apply, friendLikeMsgDTO.getTotal()));
            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        } else if (msgType == 3) {//权益图文

            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.msg_center_my_rights);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_my_rights));
            tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_congratulations_you_have_received_the_free_consultation_service_of_ping_an));
            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        } else if (msgType == 4) {//系统消息

            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.ic_msg_sysytem);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_system_msg));
            tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_you_get_a_new_sugar_control_program_click_to_view));
            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        }else if (msgType == 5) {//权益提醒

            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.msg_center_my_rights);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_rights_reminder));

            CgmMsgEntity.RightsNoticeMsgDTO rightsNoticeMsgDTO = item.getRightsNoticeMsg();
            // Starts empty so a missing rights notice still clears the tip instead of leaving a
            // recycled row's text.
            String rightsContent = "";
            if(rightsNoticeMsgDTO != null){
                int rightsType = rightsNoticeMsgDTO.getRightsType();
                // Rights types 1 to 5 each map to their own string; any other value, such as 0 or
                // 7, falls to the sixth.
                if(rightsType == 1){
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right1);
                }else if(rightsType == 2){
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right2);
                }else if(rightsType == 3){
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right3);
                }else if(rightsType == 4){
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right4);
                }else if(rightsType == 5){
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right5);
                }else{
                    rightsContent =  getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_msg_center_right6);
                }
            }
            // Only this branch writes the count onto the badge, so 3 unread becomes the text "3";
            // a zero count leaves the badge text untouched.
            if(unReadedCount != 0 ) {
                bdgUnReaded.m(String.valueOf(unReadedCount));
            }

            tvMsgTip.setText(rightsContent);
            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        }else if (msgType == 6) {//发货申请状态

            CgmMsgEntity.SendDeliverMsgVO sendDeliverMsgVO = item.getSendDeliverMsgVO();
            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.ic_msg_center_status_apply);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_application_status_reminder));
            // Without the delivery object the tip is not set, so it keeps the holder's previous
            // text.
            if(sendDeliverMsgVO != null) {
                String orderNo = sendDeliverMsgVO.getNumber();
                String requestStatus = sendDeliverMsgVO.getDeliveryRequestStatus();
                // The formatted order line and the request status are joined by plain
                // concatenation, so order A1 with status S gives the resource text for A1 followed
                // directly by S; a null status appends "null".
                tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_shipping_application, orderNo)+requestStatus);
            }

            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        }else if (msgType == 7) {//年终报告

            ivMsgIcon.setImageResource(ru.lanrivo.bsmonitoring.R.drawable.ic_msg_year_end_report_icon);
            tvMsgTitle.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_twenty_twenty_three_year_end_report_time2));
            tvMsgTip.setText(getContext().getString(ru.lanrivo.bsmonitoring.R.string.common_time_witness));

            tvMsgOtherTip.setVisibility(View.INVISIBLE);

        }
    }
}
