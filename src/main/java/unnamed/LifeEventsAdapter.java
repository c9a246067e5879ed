/*
 * Binds a sectioned list of life-event records into rows. Header sections carry a String shown as
 * a date. Item sections carry a record whose type code picks the icon, the tag colors, and which
 * of the description, calories and time views appear. bindItem first resets the optional views,
 * fills the shared fields, runs the type switch, and finally calls setItemBackground to round card
 * corners from the neighboring sections. headerShown is shared by bindHeader, bindItem and
 * setItemBackground, and refreshUnitSetting must run before glucose rows are bound. Short labels
 * and separators come from decodeString over the static encodedStrings table.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventsNewSection;

public class LifeEventsAdapter extends BaseSectionAdapter<LifeEventsNewSection, BaseViewHolder> {

    /**
     * The section head and item layout ids pass to BaseSectionAdapter; data may be null.
     */
    public LifeEventsAdapter(int sectionHeadResId, int layoutResId, @Nullable List<LifeEventsNewSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    /**
     * Read only by decodeString; each call names a half-open index range and an XOR key, so
     * editing an entry changes every string whose range covers it.
     */
    private static short[] encodedStrings = {
            2619, 2660, 2673, 2662, 2663, 2683, 2682, 2677, 2680, 2619,
            2679, 2673, 2682, 2656, 2673, 2662, 2619, 2658, 2685, 2673,
            2659, 2619, 2685, 2681, 2677, 2675, 2673,
            85, 81, 93, 91, 89, 105, 78, 80,
            24548, 17225, 31408, 18369, -32424,
            1526, 1526, 1430, 1503, 1503, 1435, 1523, 1523, 1409, 1494,
            1494, 7383, 11519, 11519, 11519,
            5265, 5265, 5267, 5264, 5331, 5296,
            1957, 1967, 2023, 1964, 1924
    };

    /**
     * Builds end - start chars, each the table entry XORed with key and narrowed to char; end is
     * exclusive, so (51, 52, key) yields one char. End below start throws
     * NegativeArraySizeException, and an index past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Navigates to a decoded route and passes the i-th entry of getActionImgs() under a decoded
     * key; i is the clicked grid position, so it indexes the same list that PicAdapter was built
     * from.
     */
    public static void openImagePreview(LifeEventEntity.RecordsDTO.ActionDataDTO eventUtil, BaseAdapter2 adapter, View view, int i) {
        RouterHelper.getInstance().build(decodeString( 0, 27, 2580)).withString(decodeString( 27, 35, 60), eventUtil.getActionImgs().get(i)).navigation();
    }

    /**
     * Set by bindHeader and cleared by the next bindItem right after a header.
     */
    public boolean headerShown = false;
    /**
     * Selects both the glucose conversion and the unit label in case 6; it is false until
     * refreshUnitSetting runs.
     */
    public boolean isImperial;


    /**
     * Only a String payload sets the date text and raises headerShown; any other header payload
     * leaves the view untouched.
     */
    @Override
    public void bindHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull LifeEventsNewSection lifeEventsNewSection) {
        if(lifeEventsNewSection.getObject() instanceof  String){
            baseViewHolder.setText( ru.lanrivo.common.R.id.tv_head_date,(String)lifeEventsNewSection.getObject());
            headerShown = true;
        }
    }
    
    /**
     * Returns the consume value, or an empty string when the action data is null or the value is
     * empty, so callers can concatenate the result directly.
     */
    public final String safeEventConsume (LifeEventEntity.RecordsDTO.ActionDataDTO eventUtil){
        if(eventUtil != null && CollectionUtils2.isNotEmpty(eventUtil.getEventConsume())){
            return eventUtil.getEventConsume();
        }
        return "";
    }
    
        /**
         * Returns the unit only when both the unit and the consume amount are non-empty, so in the
         * type 3 and 4 descriptions a unit never appears without an amount.
         */
        public final String safeUnit (LifeEventEntity.RecordsDTO.ActionDataDTO eventUtil){
        if(eventUtil != null && CollectionUtils2.isNotEmpty(eventUtil.getUnit()) && CollectionUtils2.isNotEmpty(safeEventConsume(eventUtil))){
            return eventUtil.getUnit();
        }
        return "";
    }
    /**
     * Reads the setting under the key from DateUtils2.getUnitKey(); call before the list rebinds
     * so that glucose rows pick up the new unit.
     */
    public void refreshUnitSetting() {
        isImperial = UserSettingsStore.getInstance().isUnitMmol(DateUtils2.getUnitKey());
    }

    /**
     * Expects the section payload to be a RecordsDTO with non-null action data, because both are
     * cast or dereferenced without checks.
     */
    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, LifeEventsNewSection lifeEventsNewSection) {
        long actionEndTime;
        long actionStartTime;
        LifeEventEntity.RecordsDTO.ActionDataDTO eventUtil;
        LifeEventEntity.RecordsDTO object = (LifeEventEntity.RecordsDTO) lifeEventsNewSection.getObject();
        actionEndTime = object.getActionEndTime();
        actionStartTime = object.getActionStartTime();
        eventUtil = object.getActionData();

        
        // A start time of 0 skips the date and leaves tv_date unchanged.
        if(actionStartTime != 0){
            String time = TimeFormatter.format(actionStartTime, decodeString( 40, 51, 1467));
            baseViewHolder.setText( ru.lanrivo.common.R.id.tv_date,time);
        }
        // Hides the divider only on the item right after a header.
        int itemPosition = getItemPosition(lifeEventsNewSection);
        // The itemPosition > 0 check keeps getItem in range for the first row; clearing
        // headerShown here lets setItemBackground act on this row.
        if (itemPosition > 0 && getItem(itemPosition - 1).getObject() instanceof String) {
            baseViewHolder.setGone( ru.lanrivo.common.R.id.view_line,true);
            headerShown = false;
        }else {
            baseViewHolder.setGone( ru.lanrivo.common.R.id.view_line,false);
        }
        String detail = eventUtil.getEventDetail();
        String remark = eventUtil.getFoodRemark();
        // If both texts are blank, the description is hidden. If both are present, they are joined
        // by a one-char decoded separator; otherwise whichever is present is shown. Types 3, 4 and
        // 6 overwrite this text later, and type 7 hides it.
        if (CollectionUtils2.isEmpty7(detail) && CollectionUtils2.isEmpty7(remark)) {
            baseViewHolder.setGone( ru.lanrivo.common.R.id.ry_desc,true);

        } else {
            baseViewHolder.setGone( ru.lanrivo.common.R.id.ry_desc,false);
            if (CollectionUtils2.isNotEmpty(detail) && CollectionUtils2.isNotEmpty(remark)) {
                baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc,detail + decodeString( 51, 52, 7389) + remark);
            } else {
                if (CollectionUtils2.isNotEmpty(detail)) {
                    baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc,detail);
                }
                if (CollectionUtils2.isNotEmpty(remark)) {
                    baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc, remark);
                }
            }
        }
        baseViewHolder.setBackgroundColor( ru.lanrivo.common.R.id.tv_type,getRecyclerView().getResources().getColor(ru.lanrivo.common.R.color.white));

        // Hides the tag, calories and time views before the switch so a recycled holder does not
        // keep views that a previous item's type revealed; each case then shows only what it
        // needs.
        baseViewHolder.setGone( ru.lanrivo.common.R.id.tv_type,true);
        baseViewHolder.setGone( ru.lanrivo.common.R.id.tv_calories,true);

        baseViewHolder.setGone( ru.lanrivo.common.R.id.tv_time,true);
        /*图片展示*/
        RecyclerView rvPic = baseViewHolder.getView(ru.lanrivo.common.R.id.rv_pic);
        // A fresh 5-column grid and PicAdapter are attached on every bind. The click listener
        // captures this item's eventUtil, so a tap opens the preview from the bound item's own
        // image list.
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseAdapter2 picAdapter = new PicAdapter(ru.lanrivo.common.R.layout.common_item_lifeevent_pic, eventUtil.getActionImgs());
        rvPic.setAdapter(picAdapter);
        picAdapter.addChildClickViewIds(ru.lanrivo.common.R.id.iv_lifeevent_food_pic);
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            openImagePreview(eventUtil,adapter,view,position);
        });
        // Type codes with no case fall through to default and leave the icon view as the holder
        // last had it.
        switch (object.getType()) {
            /*饮食*/
            case 1:
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_food_big);
                setTypeTag(baseViewHolder,eventUtil.getEventType(),ru.lanrivo.common.R.drawable.bg_radius10_1affc54a_solid
                ,getRecyclerView().getResources().getColor(ru.lanrivo.common.R.color.color_FF8800));
                break;
            /*运动*/
            case 2:
                baseViewHolder.setImageResource(ru.lanrivo.common.R.id.iv_icon, ru.lanrivo.common.R.drawable.icon_sport_big);
                setTypeTag(baseViewHolder,eventUtil.getEventType() ,ru.lanrivo.common.R.drawable.bg_radiu10_1a4489ff_solid
                ,getRecyclerView().getResources().getColor(ru.lanrivo.common.R.color.color_4489FF));
                /*显示卡路里*/
                if(!CollectionUtils2.isEmpty7(eventUtil.getEventConsume())){
                    // The calories text is the consume value followed by the localized unit
                    // string; tv_time is hidden here but may be shown again by the duration block
                    // below.
                    baseViewHolder.setGone( ru.lanrivo.common.R.id.tv_time,true);
                    baseViewHolder.setVisible( ru.lanrivo.common.R.id.tv_calories,true);
                    baseViewHolder.setText( ru.lanrivo.common.R.id.tv_calories,eventUtil.getEventConsume() + getContext().getString(ru.lanrivo.common.R.string.common_calories_unit));
                }
                /*展示运动时间*/
                if(actionEndTime != actionStartTime){
                    // The time difference is divided by 1000 into seconds: a difference of
                    // 5,400,000 gives 5400 seconds, which formatDuration turns into 1 hour and 30
                    // minutes. A result under a minute formats as empty and keeps tv_time hidden.
                    long allSeconds = (actionEndTime - actionStartTime) / 1000;
                    String runTime = formatDuration(allSeconds);
                    if(CollectionUtils2.isNotEmpty(runTime)){
                        baseViewHolder.setVisible( ru.lanrivo.common.R.id.tv_time,true);
                        baseViewHolder.setText( ru.lanrivo.common.R.id.tv_time,runTime + decodeString( 52, 55, 11487));
                    }
                }
                break;
            /*降糖药*/
            case 3:
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_pills_big);
                setTypeTag(baseViewHolder,eventUtil.getEventType(),ru.lanrivo.common.R.drawable.bg_radius22_1a00e6b7_solid
                                ,getRecyclerView().getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
                // The text is the detail, a three-char decoded segment, then the amount and unit;
                // the safe helpers make a missing amount or unit add an empty string.
                baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc,eventUtil.getEventDetail() + decodeString( 52, 55, 11487) + safeEventConsume(eventUtil) + safeUnit(eventUtil));
                break;
            /*胰岛素*/
            case 4:
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_insulin_big);
                // Same text layout as case 3. The tag is set after the text, but the order is free
                // because they touch different views.
                baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc,eventUtil.getEventDetail() + decodeString( 52, 55, 11487) + safeEventConsume(eventUtil) + safeUnit(eventUtil));
                setTypeTag(baseViewHolder,eventUtil.getEventType(),ru.lanrivo.common.R.drawable.bg_radius22_1a00d8d7_solid
                        ,getRecyclerView().getResources().getColor(ru.lanrivo.common.R.color.color_00D8D7));
                break;
            /*睡眠*/
            case 5:
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_sleep_big);
                /*计算睡眠时间*/
                if(actionEndTime != actionStartTime){
                    // Sleep rows make no setTypeTag call, so the tag stays hidden, and the
                    // duration is shown without the decoded suffix that sport rows add.
                    long allSeconds = (actionEndTime - actionStartTime) / 1000;
                    String susTime = formatDuration(allSeconds);
                    if(!CollectionUtils2.isEmpty7(susTime)){
                        baseViewHolder.setVisible( ru.lanrivo.common.R.id.tv_time,true);
                        baseViewHolder.setText( ru.lanrivo.common.R.id.tv_time,susTime);
                    }
                }
                break;
            /*血糖*/
            case 6:
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_finger_blood_big);
                CollectionUtils2.isEmpty7(eventUtil.getEventType());
                String glucose = eventUtil.getEventDetail();
                // Only numeric strings are parsed and converted through
                // GlucoseStats2.formatGlucose by isImperial; a non-numeric detail is shown as it
                // is, followed by the unit.
                if(CollectionUtils2.isNotEmpty(glucose) && StringUtils2.isNumeric(glucose)){
                    float g = Float.parseFloat(glucose);
                    /*根据用户的单位进行换算*/
                    glucose = String.valueOf(GlucoseStats2.formatGlucose(g,isImperial));
                }
                String unit;
                // The label comes from the same isImperial flag that chose the conversion, so the
                // value and its unit agree.
                if(isImperial){
                    unit = decodeString( 55, 61, 5372);
                }else{
                    unit = decodeString( 61, 66, 1992);
                }
                baseViewHolder.setText( ru.lanrivo.common.R.id.ry_desc,glucose + unit
                        + decodeString( 52, 55, 11487));
                break;
            /*感觉*/
            case 7:
                /*不需要显示详情*/
                baseViewHolder.setGone( ru.lanrivo.common.R.id.ry_desc,true);
                setMoodIcon(baseViewHolder,eventUtil.getEventDetail());
                break;
            default:
                break;
        }

        // Runs after the switch so it sees headerShown as updated above; while headerShown is
        // still true, the lay_item background is left untouched.
        setItemBackground(headerShown,baseViewHolder,lifeEventsNewSection);
    }

    /**
     * Compares detail with five localized status strings in order, and the first exact match picks
     * the icon; an empty or unmatched detail gets the generic mood icon. The comparison uses
     * getString for the current locale, so text in any other language falls to the default.
     */
    public final void setMoodIcon(BaseViewHolder baseViewHolder,String detail) {
        if (!CollectionUtils2.isEmpty7(detail)){
            if (getContext().getString(ru.lanrivo.common.R.string.bsmonitoring_health_status_happy).equals(detail)){
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.percenalcenter_health_happy);
            }else if (getContext().getString(ru.lanrivo.common.R.string.bsmonitoring_health_status_sad).equals(detail)){
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.percenalcenter_health_sad);
            }
            else if (getContext().getString(ru.lanrivo.common.R.string.bsmonitoring_health_status_angry).equals(detail)){
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.percenalcenter_health_angry);
            }
            else if (getContext().getString(ru.lanrivo.common.R.string.bsmonitoring_health_status_sickness).equals(detail)){
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.percenalcenter_health_sickness);
            }

            else if (getContext().getString(ru.lanrivo.common.R.string.bsmonitoring_health_status_tired).equals(detail)){
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.percenalcenter_health_tired);
            }
            else {
                baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_mood);
            }
        }else {
            baseViewHolder.setImageResource( ru.lanrivo.common.R.id.iv_icon,ru.lanrivo.common.R.drawable.icon_mood);
        }
    }

    /**
     * When t is false, picks the corner shape from the neighbors. A row counts as first when the
     * previous section is a header, and as last when there is no next section or it is a header.
     * For header, A, B, header: A gets top corners, B bottom corners, a lone row gets all corners,
     * and middle rows get plain white. Position 0 has no previous section, so it never counts as
     * first.
     */
    public final void setItemBackground(boolean t, BaseViewHolder baseViewHolder, LifeEventsNewSection lifeEventsNewSection) {
        if (!t){
            int selectPosition = getItemPosition(lifeEventsNewSection);
            LifeEventsNewSection preSection = null, nextSection = null;
            if (selectPosition - 1 >= 0){
                preSection = getItem(selectPosition - 1);
            }
            if (selectPosition + 1 < getItemCount()){
                nextSection = getItem(selectPosition + 1);
            }
            boolean isFirst = preSection!=null && preSection.getObject() instanceof String;
            boolean isLast = nextSection == null;
            if (nextSection != null){
                if (nextSection.getObject() instanceof String){
                    isLast = true;
                }
            }
            if (isFirst && isLast){
                baseViewHolder.setBackgroundResource(ru.lanrivo.common.R.id.lay_item,ru.lanrivo.common.R.drawable.bg_radius12_white_solid);
            }else if (isFirst){
                baseViewHolder.setBackgroundResource(ru.lanrivo.common.R.id.lay_item,ru.lanrivo.common.R.drawable.bg_top_round12_white);
            }else if (isLast) {
                baseViewHolder.setBackgroundResource(ru.lanrivo.common.R.id.lay_item,ru.lanrivo.common.R.drawable.bg_bottom_round12_white);
            }else {
                baseViewHolder.setBackgroundResource(ru.lanrivo.common.R.id.lay_item, ru.lanrivo.common.R.color.white);
            }
        }
    }

    /**
     * Only a non-empty tag shows tv_type; otherwise it stays hidden from the reset in bindItem.
     * textColorRes receives a color already resolved by getColor and goes straight to
     * setTextColor.
     */
    public final void setTypeTag(BaseViewHolder baseViewHolder,String tag,int res,int textColorRes){
        if(!CollectionUtils2.isEmpty7(tag)){
            baseViewHolder.setVisible( ru.lanrivo.common.R.id.tv_type,true);
            baseViewHolder.setText( ru.lanrivo.common.R.id.tv_type,tag);
            baseViewHolder.setBackgroundResource( ru.lanrivo.common.R.id.tv_type,res);
            baseViewHolder.setTextColor( ru.lanrivo.common.R.id.tv_type,textColorRes);
        }
    }


     /**
      * Splits seconds into days, hours and whole minutes, dropping any leftover seconds and
      * omitting zero parts. For example, 90061 gives days 1, a remainder of 3661, hours 1 and
      * minutes 1. Zero, negative, or anything under 60 returns an empty string.
      */
     public final String formatDuration(long duration) {
        long days = duration / 86400;
        duration -= days * 86400;
        long hours = duration / 3600;
        long minutes = (duration - hours * 3600) / 60;
        StringBuilder sb = new StringBuilder();

        // Each nonzero part is followed by its own short decoded suffix, and the parts are
        // appended in the order days, hours, minutes.
        if (days > 0) {
            sb.append(days + decodeString( 35, 36, 1741));
        }

        if (hours > 0) {
            sb.append(hours + decodeString( 36, 38, 8006));
        }

        if (minutes > 0) {
            sb.append(minutes + decodeString( 38, 40, 5575));
        }

        return sb.toString();
    }
}
