/*
 * Binds blood-glucose entities into list rows: a countdown index, a formatted time, and either an
 * abnormal label or a clamped, unit-converted glucose value. The index is derived from total, so
 * setTotal needs to be called before rows bind.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

public class BloodGlucoseDataAdapter extends BaseAdapter2<BloodGlucoseEntity, BaseViewHolder> {
    private static short[] encodedStrings = {3117, 3117, 3117, 3117, 3195, 3097, 3097, 3195, 3120, 3120, 3188, 3100, 3100, 3182, 3129, 3129
    };
    public int total = 0;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }

        return new String(chars);
    }

    public BloodGlucoseDataAdapter(int layoutResId, @Nullable List<BloodGlucoseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BloodGlucoseEntity item) {
        // The index counts down from total. With total 10, position 0 shows 10 and position 9
        // shows 1. While total keeps its default of 0, rows show 0 and negative numbers.
        helper.setText(ru.lanrivo.common.R.id.tv_index, String.valueOf(total - helper.getLayoutPosition()));

        helper.setText(ru.lanrivo.common.R.id.tv_time, TimeFormatter.formatTime(item.getProcessedTimeMill(), decodeString(0, 16, 3156)));

        int alarmState = item.getAlarmStatus();

        // Alarm states 2, 3 and 4 replace the number with the shared abnormal string, and every
        // other state shows the value.
        if (alarmState == 2 || alarmState == 3 || alarmState == 4){
            //此为异常数据
            helper.setText(ru.lanrivo.common.R.id.tv_bg_value, getContext().getString(ru.lanrivo.common.R.string.common_abnormal));
        }else{ //如果血糖值小于2.2或大于25，将该值限制在2.2-25之间
            float glucose = item.getGlucoseValue();
            // Clamping writes back through setGlucoseValue, so the entity itself keeps the bounded
            // value. For example, 1.8 becomes 2.2 and 30.0 becomes 25.0 before toDisplayUnit runs.
            if (glucose < 2.2f) {
                item.setGlucoseValue(2.2f);
            }

            if (glucose > 25.0f){
                item.setGlucoseValue(25.0f);
            }

            helper.setText(ru.lanrivo.common.R.id.tv_bg_value, "" + GlucoseStats2.toDisplayUnit(item.getGlucoseValue()));
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
