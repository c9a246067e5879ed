/*
 * Fills one list row for each follow-report record. The row shows the report name, the device name
 * in a formatted resource string, and a wearing period built from the record's first and last data
 * times. Each time is a millisecond string that is formatted with a fixed pattern, and the two are
 * joined by a decoded separator.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity;
import ru.lanrivo.personalcenter.R;

public class MyFollowReportAdapter extends mu<MyFollowFriendReportEntity.RecordsDTO, BaseViewHolder> {
    private static short[] encodedStrings = {1994, 1994, 1994, 1994, 1948, 2046, 2046, 1948, 2007, 2007, 4325};

    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }

    public MyFollowReportAdapter(int layoutResId, @Nullable List<MyFollowFriendReportEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }


    @Override
    public void u0(@NotNull BaseViewHolder holder, MyFollowFriendReportEntity.RecordsDTO item) {
        holder.setText(R.id.tv_report_time, item.getReportName());
        // The device name is placed into the personalcenter_sensors_name format string.
        holder.setText(R.id.tv_sensors_name, D0().getString(R.string.personalcenter_sensors_name, item.getDeviceName()));
        String pattern = decodeString(0, 10, 1971);
        // An empty or missing time leaves its side of the period blank. A non-empty value that is
        // not a valid long makes Long.parseLong throw NumberFormatException.
        String startTime = NullEmptyUtils.isNotEmpty(item.getFirstDataTime()) ? TimeFormatter.formatMillis(Long.parseLong(item.getFirstDataTime()), pattern) : "";
        String endTime = NullEmptyUtils.isNotEmpty(item.getLastDataTime()) ? TimeFormatter.formatMillis(Long.parseLong(item.getLastDataTime()), pattern) : "";
        // The separator is placed even when one or both sides are empty, so an item with no times
        // still shows the separator by itself.
        String time = startTime + decodeString(10, 11, 4296) + endTime;
        holder.setText(R.id.tv_wearing_cycle, D0().getString(R.string.personalcenter_wearing_cycle, time));
    }
}
