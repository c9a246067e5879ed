/*
 * Binds FollowFriendPunchEntity items to list rows. u0 sets the date, the description, a
 * five-column image grid and, by item type, the icon, tag, calories and duration. formatDuration,
 * getConsumeText, getUnitText, bindEventType and bindMoodIcon build the text and set the views.
 * Literal text comes from decodeString over the encoded table. Tapping an image navigates through
 * Router with that image's entry from the action's image list.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.personalcenter.R;

public class FollowFriendPunchAdapter extends mu<FollowFriendPunchEntity, BaseViewHolder> {
    /**
     * Source data for decodeString; each range gives text only together with the mask used by its
     * caller.
     */
    private static short[] encoded = {20301, 21622, 28047, 24371, -26198, 2530, 2530, 2434, 2507, 2507, 2447, 2535, 2535,
            2453, 2498, 2498, 3481, 3481, 3481, 5152, 5152, 5154, 5153, 5218, 5121, 5229, 5229, 5229, 30621, 30558,
            25997, 29824, 29763, 30802, 31076, 30101, 30031, 21881};

    private static String decodeString(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * data may be null, as the annotation allows.
     */
    public FollowFriendPunchAdapter(int layoutResId, @Nullable List<FollowFriendPunchEntity> data) {
        super(layoutResId, data);
    }

    /**
     * @param totalSeconds 传入总秒数
     * @return 格式化后的时间
     */
    public final String formatDuration(long totalSeconds) {
        // Splits the seconds into whole days, hours and minutes and drops any remaining seconds.
        // For example, 90061 gives days 1 (86400), hours 3661 / 3600 = 1 and minutes 61 / 60 = 1.
        // Zero parts are left out, so an input below 60, including any negative one, returns an
        // empty string.
        long days = totalSeconds / (24 * 3600);
        long hours = (totalSeconds - days * 24 * 3600) / 3600;
        long minutes = (totalSeconds - days * 24 * 3600 - hours * 3600) / 60;
        StringBuilder sb = new StringBuilder();
        // Each part is followed by its own decoded suffix.
        if (days > 0)
            sb.append(days + decodeString(0, 1, 5732));
        if (hours > 0)
            sb.append(hours + decodeString(1, 3, 2169));
        if (minutes > 0)
            sb.append(minutes + decodeString(3, 5, 3381));
        return sb.toString();
    }

    /**
     * Fills one row. The defaults set here (description, hidden tag, calories and time) are
     * changed afterwards by the branch for the item type.
     */
    @Override
    public void u0(@NonNull BaseViewHolder helper, FollowFriendPunchEntity item) {
        long endTime = item.getActionEndTime();
        long startTime = item.getActionStartTime();
        FollowFriendPunchEntity.ActionDataDTO actionData = item.getActionData();

        // The date is set only when the start time is non-zero.
        if (startTime != 0) {
            String text = TimeFormatter.millisToString(startTime, decodeString(5, 16, 2479));
            helper.setText(R.id.tv_date, text);
        }

        helper.setGone(R.id.view_line, false);

        helper.setText(R.id.ry_desc, actionData.getEventDetail());
        // The description is hidden when the event detail is empty according to isEmpty7.
        if (NullEmptyUtils.isEmpty7(actionData.getEventDetail())) {
            helper.setGone(R.id.ry_desc, true);
        } else {
            helper.setGone(R.id.ry_desc, false);
        }

        // The tag, calories and time are hidden first; only the type branches below show them
        // again.
        helper.setBackgroundColor(R.id.tv_type, g1().getResources().getColor(R.color.white));
        helper.setGone(R.id.tv_type, true);
        helper.setGone(R.id.tv_calories, true);
        helper.setGone(R.id.tv_time, true);

        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        int spanCount = 5;//重点！、设置列表为grid布局，每一行显示的个数

        // Every bind creates a new five-column grid and a new PicAdapter over the action's image
        // list.
        rvPic.setLayoutManager(new GridLayoutManager(D0(), spanCount));
        PicAdapter picAdapter = new PicAdapter(R.layout.common_item_lifeevent_pic, actionData.getActionImgs());
        rvPic.setAdapter(picAdapter);
        picAdapter.d0(R.id.iv_lifeevent_food_pic);
        picAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            private final short[] encoded = {5148, 5187, 5206, 5185, 5184, 5212, 5213, 5202, 5215, 5148, 5200, 5206,
                    5213, 5191, 5206, 5185, 5148, 5189, 5210, 5206, 5188, 5148, 5210, 5214, 5202, 5204, 5206, 3507,
                    3511, 3515, 3517, 3519, 3471, 3496, 3510};

            private String decodeString(int start, int end, int mask) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ mask);
                }
                return new String(chars);
            }

            @Override
            public void onItemChildClick(@NotNull @NonNull BaseAdapter2<?, ?> adapter, @NotNull @NonNull View view, int position) {
                // position indexes the same image list that was given to PicAdapter, so the route
                // receives the tapped image's entry.
                Router.getInstance().build(decodeString(0, 27, 5171)).withString(
                        decodeString(27, 35, 3546), actionData.getActionImgs().get(position)).navigation();
            }

        });


        // A shared decoded suffix that cases 2, 3 and 4 append.
        String unit = decodeString(16, 19, 3513);
        int type = item.getType();
        // Types 1 to 7 each have a branch; any other value keeps the defaults set above.
        switch (type) {
            case 1://饮食
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_food);
                bindEventType(helper, actionData.getEventType(),
                        R.drawable.bg_radius10_1affc54a_solid,
                        g1().getResources().getColor(R.color.color_FF8800));
                break;
            case 2://运动
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_sport_small);
                bindEventType(helper, actionData.getEventType(),
                        R.drawable.bg_radiu10_1a4489ff_solid,
                        g1().getResources().getColor(R.color.color_4489FF));

                // Calories are shown only when a consume value exists, followed by the unit string
                // from resources.
                if (!NullEmptyUtils.isEmpty7(actionData.getEventConsume())) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setVisible(R.id.tv_calories, true);
                    helper.setText(R.id.tv_calories, actionData.getEventConsume() + D0().getString(R.string.personalcenter_calories_unit));
                }
                if (endTime != startTime) {
                    // The millisecond difference becomes seconds. For example, 5,400,000 ms gives
                    // 5400 s, which formats as 1 hour and 30 minutes. A result under one minute is
                    // empty, and the time view then stays hidden.
                    String needDuration = formatDuration((endTime - startTime) / 1000);
                    if (NullEmptyUtils.isNotEmpty(needDuration)) {
                        helper.setVisible(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, needDuration + unit);
                    }
                }
                break;
            case 3://用药
                helper.setImageResource(R.id.iv_icon, R.mipmap.common_icon_pills);
                bindEventType(helper, actionData.getEventType(),
                        R.drawable.bg_radius22_1a00e6b7_solid,
                        g1().getResources().getColor(R.color.color_00D5B8));
                // The description becomes detail plus unit plus consume value plus unit text. The
                // two helpers return "" when their values are missing, so no "null" text appears.
                helper.setText(R.id.ry_desc, actionData.getEventDetail() + unit + getConsumeText(actionData) + getUnitText(actionData));
                break;
            case 4://血糖
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_needle);
                helper.setText(R.id.ry_desc, actionData.getEventDetail() + unit + getConsumeText(actionData) + getUnitText(actionData));
                bindEventType(helper, actionData.getEventType(),
                        R.drawable.bg_radius22_1a00d8d7_solid,
                        g1().getResources().getColor(R.color.color_00D8D7));
                break;
            case 5://睡觉
                helper.setImageResource(R.id.iv_icon, R.mipmap.common_icon_sleep);
                if (endTime != startTime) {
                    // Sleep shows the formatted duration without the shared suffix.
                    String needDuration = formatDuration((endTime - startTime) / 1000);
                    if (!NullEmptyUtils.isEmpty7(needDuration)) {
                        helper.setVisible(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, needDuration);
                    }
                }
                break;
            case 6://血压
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_blodd);
                String eventType = actionData.getEventType();
                NullEmptyUtils.isEmpty7(eventType);
                // Blood pressure shows the detail with a fixed decoded suffix and sets no tag.
                helper.setText(R.id.ry_desc, actionData.getEventDetail() + decodeString(19, 28, 5197));
                break;
            case 7://心情
                // Mood hides the description and shows only the icon chosen by bindMoodIcon.
                helper.setGone(R.id.ry_desc, true);
                bindMoodIcon(helper, actionData.getEventDetail());
                break;
        }
    }

    public final String getConsumeText(FollowFriendPunchEntity.ActionDataDTO actionData) {
        // Returns "" for a null action or an empty consume value, so callers can concatenate the
        // result directly.
        if (actionData == null || !NullEmptyUtils.isNotEmpty(actionData.getEventConsume()))
            return "";
        return actionData.getEventConsume();
    }

    public final String getUnitText(FollowFriendPunchEntity.ActionDataDTO actionData) {
        // The unit is returned only when a consume value is also present, so a unit never appears
        // without a number.
        if (actionData == null || !NullEmptyUtils.isNotEmpty(actionData.getUnit()) || !NullEmptyUtils.isNotEmpty(getConsumeText(actionData)))
            return "";
        return actionData.getUnit();
    }


    public final void bindMoodIcon(BaseViewHolder helper, String type) {
        // An empty type gets the default mood icon. Otherwise the type is compared with five
        // decoded strings, and a type that matches none of them leaves the icon unchanged.
        if (NullEmptyUtils.isEmpty7(type)) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_mood);
        } else {
            if (decodeString(28, 30, 10397).equals(type)) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.percenalcenter_health_happy);
            } else if (decodeString(30, 33, 11136).equals(type)) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.percenalcenter_health_sad);
            } else if (decodeString(33, 35, 6518).equals(type)) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.percenalcenter_health_angry);
            } else if (decodeString(35, 37, 138).equals(type)) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.percenalcenter_health_sickness);
            } else if (decodeString(37, 38, 905).equals(type)) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.percenalcenter_health_tired);
            }
        }
    }


    public final void bindEventType(BaseViewHolder helper, String eventType, int background, int color) {
        // An empty event type leaves the tag hidden as u0 set it; otherwise the text, background
        // and colour passed in are applied.
        if (!NullEmptyUtils.isEmpty7(eventType)) {
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type, eventType);
            helper.setBackgroundResource(R.id.tv_type, background);
            helper.setTextColor(R.id.tv_type, color);
        }
    }
}
