/*
 * Renders one rights record per row, with the record type (1 to 4) choosing which of four cards is
 * shown. u0 first hides the other cards, then fills the shown card's title, date ranges and
 * status-dependent button text, colors and visibility. Every date is formatted with one decoded
 * pattern. Types outside 1 to 4 hide all four cards and fill nothing. formatCgmDuration turns a
 * minute count into a number followed by a short unit suffix chosen by size.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.personalcenter.R;

/**
 * 我的权益的权益列表adapter
 */
public class MyRightsAdapter extends mu<MyRightsEntity.RecordsDTO, BaseViewHolder> {
    /**
     * Character data read by decode in slices of one, two or ten entries, each slice with its own
     * key.
     */
    private static short[] ENCODED_STRINGS = new short[]{(short) 2626, (short) 5054, (short) 5054, (short) 5054, (short) 5054, (short) 5096, (short) 5002, (short) 5002, (short) 5096, (short) 5027, (short) 5027, (short) -29968, (short) 5130, (short) 21577, (short) 16551, (short) 31070, (short) 23725};

    /**
     * Each output char is key XORed with the short at offset + i. length is the end index, so
     * decode(14, 16, k) yields 2 chars.
     */
    private static String decode(int offset, int length, int key) {
        char[] chars = new char[(length - offset)];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (key ^ ENCODED_STRINGS[offset + i]);
        }
        return new String(chars);
    }

    public MyRightsAdapter(int layoutResId, @Nullable List<MyRightsEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void u0(@NonNull BaseViewHolder helper, MyRightsEntity.RecordsDTO item) {
        // Visibility is set before anything else, so only the matching card is filled and shown.
        int type = item.getType();
        //只显示当前类型的布局
        updateCardVisibility(helper, type);
        // str joins the begin and end dates for types 1 and 4, and pattern formats every date in
        // every branch.
        String str = decode(0, 1, 2671);
        String pattern = decode(1, 11, 5063);
        if (type == 1) {
            int rightsStatus = item.getRightsStatus();
            String beginTime = TimeFormatter.formatTime(item.getEnableTime(), pattern);
            String endDate = TimeFormatter.formatTime(item.getLastTime(), pattern);
            TextView tvClickGet = helper.getView(R.id.tv_item_my_rights_click_get);
            TextView tvPickUpTime = helper.getView(R.id.tv_item_my_rights_pick_up_time);
            helper.setText(R.id.tv_item_my_rights_title, item.getRightsName());
            helper.setText(R.id.tv_item_my_rights_sensor_name, D0().getString(R.string.personalcenter_sensors_name, item.getName()));
            helper.setText(R.id.tv_item_my_rights_connect_code, D0().getString(R.string.personalcenter_ble_connect_code, item.getBlueToothNum()));
            // The wearing cycle is shown as begin date, then str, then end date.
            helper.setText(R.id.tv_item_my_rights_wearing_cycle, D0().getString(R.string.personalcenter_wearing_cycle, beginTime + str + endDate));
            //待领取
            if (rightsStatus == 0) {
                tvClickGet.setBackground(ContextCompat.getDrawable(D0(), R.drawable.bg_radius12_primary_color_solid));
                tvClickGet.setText(D0().getString(R.string.personalcenter_my_rights_click_get));
                tvClickGet.setTextColor(ContextCompat.getColor(D0(), R.color.white));
                tvPickUpTime.setVisibility(View.GONE);
            } else {
                //已领取
                tvClickGet.setBackground(ContextCompat.getDrawable(D0(), R.drawable.bg_radius22_00d5b8_stroke));
                tvClickGet.setTextColor(ContextCompat.getColor(D0(), R.color.color_00D5B8));
                tvClickGet.setText(D0().getString(R.string.personalcenter_rights_look_detail));
                tvPickUpTime.setVisibility(View.VISIBLE);
                String pickTime = TimeFormatter.formatTime(item.getReceivingTime(), pattern);
                tvPickUpTime.setText(D0().getString(R.string.personalcenter_rights_receive_time, pickTime));
            }
        } else {
            // Types 2 and 3 join their validity dates with this separator rather than str.
            String separator = decode(11, 12, 2819);
            if (type == 2) {
                MyRightsEntity.RecordsDTO.RightsContentDTO rightsContent = item.getRightsContent();
                int worryFreeStatus = rightsContent.getStatus();
                //若此字段为1，则邀请好友按钮，数字展示出来，为0则隐藏
                int invitGrant = rightsContent.getInvitGrant();
                //权益状态 0过期
                if (worryFreeStatus == 0) {
                    //过期
                    helper.setVisible(R.id.tv_rights_expired, true);
                    helper.setGone(R.id.tv_worry_free_rights_click_get, true);
                } else if (worryFreeStatus == 1) {
                    helper.setGone(R.id.tv_rights_expired, true);
                    helper.setVisible(R.id.tv_worry_free_rights_click_get, true);
                } else if (worryFreeStatus == 2) {
                    helper.setGone(R.id.tv_rights_expired, true);
                    helper.setVisible(R.id.tv_worry_free_rights_click_get, true);
                }
                //有效期开始
                String worryFreeBeginTime = TimeFormatter.formatTime(item.getRightStartTime(), pattern);
                //有效期结束
                String worryFreeEndDate = TimeFormatter.formatTime(item.getRightEndTime(), pattern);
                //权益名称
                helper.setText(R.id.tv_worry_free_rights_title, item.getRightsName());
                //有效期
                helper.setText(R.id.tv_worry_free_rights_validity_period, D0().getResources().getString(R.string.personalcenter_validity_period_ofbenefits, worryFreeBeginTime + separator + worryFreeEndDate));
                // The received count is concatenated with an empty string, so setText gets text.
                helper.setText(R.id.tv_received_num, rightsContent.getReveiceRightCount() + "");
                //是否发放权益
                helper.setGone(R.id.group_worry_free_right, invitGrant == 0);
                //邀请数量
                helper.setText(R.id.tv_invite_num, D0().getResources().getString(R.string.personalcenter_invitation_from_relatives_and_friends, rightsContent.getInvitSuccessCount() + decode(12, 13, 5157) + rightsContent.getInvitableCount()));
            } else if (type == 3) {
                //会员权益
                MyRightsEntity.RecordsDTO.RightsContentDTO rightsContent = item.getRightsContent();
                // Status 3 replaces the validity dates with a not-enabled message.
                if (item.getRightsStatus() == 3) {
                    helper.setText(R.id.tv_member_time, D0().getString(R.string.personalcenter_device_no_enable));
                } else {
                    //有效期开始
                    String memberBeginTime = TimeFormatter.formatTime(item.getRightStartTime(), pattern);
                    //有效期结束
                    String memberEndDate = TimeFormatter.formatTime(item.getRightEndTime(), pattern);
                    //有效期
                    helper.setText(R.id.tv_member_time, D0().getResources().getString(R.string.personalcenter_validity_period_ofbenefits, memberBeginTime + separator + memberEndDate));
                }
                //权益名称
                helper.setText(R.id.tv_member_rights_title, item.getRightsName());
                //已发货传感器
                helper.setText(R.id.tv_shipped_cgm, String.valueOf(rightsContent.getCgmDeviceDeliverCount()));
                //cgm使用时长
                helper.setText(R.id.tv_cgm_duration, formatCgmDuration(rightsContent.getCgmUsedTime()));
                //退出登录文案
                int manStatus = rightsContent.getStatus();
                // Status 2 gives a solid background and logged-out text. Every other status gives
                // the outlined background and the look-detail text.
                helper.setBackgroundResource(R.id.tv_member_rights_view, manStatus == 2 ? R.drawable.bg_radius22_f9f9f9_solid : R.drawable.bg_radius22_00d5b8_stroke);
                helper.setText(R.id.tv_member_rights_view, manStatus == 2 ? D0().getString(R.string.personalcenter_rights_logged_out) : D0().getString(R.string.personalcenter_rights_look_detail));
                //会员卡号
                helper.setText(R.id.tv_member_number, D0().getResources().getString(R.string.common_cherish_life_member_card_number, rightsContent.getCardNumber()));
                //bgm寄送状态
                if(rightsContent.getBgmShippingStatus()==null){
                    helper.setGone(R.id.tv_member_rights_bgm_ship,true);
                    helper.setGone(R.id.tv_member_bgm_ship,true);
                }else{
                    helper.setGone(R.id.tv_member_rights_bgm_ship,false);
                    helper.setGone(R.id.tv_member_bgm_ship,false);
                    helper.setText(R.id.tv_member_bgm_ship, rightsContent.getBgmShippingStatus().intValue() == 0 ? D0().getString(R.string.personalcenter_to_be_delivered) : D0().getString(R.string.personalcenter_shipped));
                }
            }  else if (type == 4) {
                // Status 0 is treated as pending, 1 as claimed, and any other value as expired.
                int rightsStatus = item.getRightsStatus();
                //有效期开始
                String startDate = TimeFormatter.formatTime(item.getRightStartTime(), pattern);
                //有效期结束
                String endDate = TimeFormatter.formatTime(item.getRightEndTime(), pattern);
                TextView tvToBeClaimed = helper.getView(R.id.tv_to_be_claimed);
                TextView tvPickUpOrView = helper.getView(R.id.tv_pick_up_or_view);
                TextView tvRightsCycleValue = helper.getView(R.id.tv_rights_cycle_value);
                helper.setText(R.id.tv_ping_an_interrogation_title, item.getRightsName());
                // The release line always uses the receiving time, whatever the status.
                String pickUpTime = TimeFormatter.formatTime(item.getReceivingTime(), pattern);
                helper.setText(R.id.tv_release_time, D0().getResources().getString(R.string.personalcenter_release_time2, pickUpTime));
                //待领取
                if (rightsStatus == 0) {
                    tvToBeClaimed.setVisibility(View.VISIBLE);
                    tvPickUpOrView.setBackgroundResource(R.drawable.bg_radius22_00d5b8_stroke);
                    tvPickUpOrView.setTextColor(ContextCompat.getColor(D0(), R.color.color_00D5B8));
                    tvPickUpOrView.setText(D0().getString(R.string.personalcenter_pick_up_now));
                    // Before the item is claimed, the cycle value holds only str, with no dates.
                    tvRightsCycleValue.setText(str);
                    helper.setGone(R.id.view2,true);
                    helper.setGone(R.id.tv_click_usr_right,true);
                } else if (rightsStatus == 1) {
                    //已领取
                    tvToBeClaimed.setVisibility(View.GONE);
                    tvPickUpOrView.setBackgroundResource(R.drawable.bg_radius22_00d5b8_stroke);
                    tvPickUpOrView.setTextColor(ContextCompat.getColor(D0(), R.color.color_00D5B8));
                    tvPickUpOrView.setText(D0().getString(R.string.personalcenter_look_detail));
                    tvRightsCycleValue.setText(startDate + str + endDate);
                    helper.setVisible(R.id.view2,true);
                    helper.setVisible(R.id.tv_click_usr_right,true);
                }else {
                    //已过期
                    tvToBeClaimed.setVisibility(View.GONE);
                    tvPickUpOrView.setBackgroundResource(R.drawable.bg_radius22_white_solid);
                    tvPickUpOrView.setTextColor(ContextCompat.getColor(D0(), R.color.color_cccccc));
                    tvPickUpOrView.setText(D0().getString(R.string.personalcenter_expired));
                    tvRightsCycleValue.setText(startDate + str + endDate);
                    helper.setGone(R.id.view2,true);
                    helper.setGone(R.id.tv_click_usr_right,true);
                }
            }
        }
    }

    /**
     * 0 to 60 keeps the value as is: 45 gives 45 plus a suffix. Above that, the minutes are
     * divided by 1440. 1439 gives 0 days, which falls back to 1439 / 60 = 23 with the hours
     * suffix. 2880 gives 2 with the day suffix. Negatives truncate toward zero, so -5 gives 0 with
     * the hours suffix.
     */
    public final String formatCgmDuration(int cgmDuration) {
        if (cgmDuration >= 0 && cgmDuration <= 60) {
            return cgmDuration + decode(13, 14, 1615);
        }
        //分钟换算为天
        int cgmDays = cgmDuration / (24 * 60);
        if (cgmDays == 0) {
            int hours = cgmDuration / 60;
            return hours + decode(14, 16, 7336);
        } else {
            return cgmDays + decode(16, 17, 1412);
        }
    }

    /**
     * Each card is hidden unless its type matches. Exactly one card shows for types 1 to 4, and
     * none for any other type.
     */
    public final void updateCardVisibility(BaseViewHolder helper, int type) {
        helper.setGone(R.id.cst_ping_an, type != 1);
        helper.setGone(R.id.cst_worry_free, type != 2);
        helper.setGone(R.id.cst_member, type != 3);
        helper.setGone(R.id.cst_ping_an_interrogation, type != 4);
    }

}
