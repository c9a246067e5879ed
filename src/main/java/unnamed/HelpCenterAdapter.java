/*
 * Binds help-center groups to list rows, each showing the group name over a nested vertical list
 * of that group's records. A record click opens one of three routes chosen by its content type. It
 * then logs two analytics events with the user id and titles. Route paths, extra keys and event
 * keys are rebuilt from an XOR-encoded table inside the click listener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.HelpCenterBean;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterBean, BaseViewHolder> {

    public HelpCenterAdapter(int layoutResId, @Nullable List<HelpCenterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HelpCenterBean item) {
        holder.setText(R.id.tv_group_name, item.getGroupName());
        RecyclerView recyclerView = holder.getView(R.id.ry_fun);
        // Each bind sets a new layout manager and, when there are records, a new child adapter, so
        // a recycled row never keeps the last group's setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<EventsEntity.RecordsDTO> recordsDTOS = item.getRecordsDTOS();
        // For a null or empty record list, the child adapter is removed.
        if (NullEmptyUtils.isNotEmpty(recordsDTOS)) {
            // Declared final so the click listener can read items from this exact child adapter.
            final RecordsAdapter recordAdapter = new RecordsAdapter(R.layout.personalcenter_item_help_center_child, recordsDTOS);
            recyclerView.setAdapter(recordAdapter);
            recordAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {

                // Each decode call reads its own slice of this table with its own XOR factor to
                // build a route, extra key or event key.
                private static short[] encoded = {2125, 2066, 2055, 2064, 2065, 2061, 2060, 2051, 2062, 2125, 2049, 2055, 2060, 2070, 2055, 2064, 2125, 2066, 2054, 2052, 2125, 2068, 2059, 2055, 2069, 2125, 2049, 2061, 2060, 2052, 2059, 2053, 6659, 6679, 6677, 6700, 6661, 6682, 6678, 6660, 6700, 6672, 6684, 6685, 6677, 6682, 6676, 2209, 2297, 2283, 2284, 2209, 2275, 2287, 2279, 2272, 1024, 1031, 1049, 7667, 7596, 7609, 7598, 7599, 7603, 7602, 7613, 7600, 7667, 7615, 7609, 7602, 7592, 7609, 7598, 7667, 7594, 7605, 7608, 7609, 7603, 7667, 7615, 7603, 7602, 7610, 7605, 7611, 2094, 2097, 2108, 2109, 2103, 2055, 2107, 2103, 2102, 2110, 2097, 2111, 3521, 3536, 3536, 3565, 3535, 3524, 3525, 3532, 3583, 3542, 3521, 3538, 7789, 7806, 7781, 7784, 7807, 7778, 7780, 7781, 7775, 7794, 7803, 7790, 7764, 7805, 7786, 7801, 4606, 4589, 4598, 4603, 4588, 4593, 4599, 4598, 4566, 4601, 4597, 4605, 4551, 4590, 4601, 4586, 9375, 9358, 9352, 9354, 9377, 9358, 9346, 9354, 9392, 9369, 9358, 9373};

                private static String decode(int offset, int end, int factor) {
                    char[] result = new char[end - offset];
                    for (int i = 0; i < end - offset; i++) {
                        result[i] = (char) (encoded[offset + i] ^ factor);
                    }
                    return new String(result);
                }

                @Override
                public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                    // The position belongs to the child list, so the record comes from
                    // recordAdapter rather than from the outer group list.
                    EventsEntity.RecordsDTO record = recordAdapter.getItem(position);
                    int contentType = record.getContentType();
                    // Content type 0 passes the whole record as a parcelable, 1 passes only the
                    // record's link as a string, and any other value passes the record to a third
                    // route.
                    if (contentType == 0) {
                        Router.getInstance().build(decode(0, 32, 2146)).withParcelable(decode(32, 47, 6771), record).navigation();
                    } else if (contentType == 1) {
                        Router.getInstance().build(decode(47, 56, 2190)).withString(decode(56, 59, 1141), record.getLink()).navigation();
                    } else {
                        Router.getInstance().build(decode(59, 88, 7644)).withParcelable(decode(88, 100, 2136), record).navigation();
                    }
                    // The first key is shared by both events and always paired with the current
                    // user id.
                    String sharedKey = decode(100, 112, 3488);
                    // Event 115 logs user, group name (item from the enclosing convert call) and
                    // record title; event 116 logs user and title only.
                    AnalyticsTracker.INSTANCE.logEvent(115, new String[]{sharedKey, decode(112, 128, 7691), decode(128, 144, 4504)},
                            new String[]{AppState.getUserId(), item.getGroupName(), record.getTitle()});
                    AnalyticsTracker.INSTANCE.logEvent(116, new String[]{sharedKey, decode(144, 156, 9455)},
                            new String[]{AppState.getUserId(), record.getTitle()});
                }
            });
        } else {
            // With a null or empty record list the row gets no adapter, so it shows no children.
            recyclerView.setAdapter(null);
        }
    }
}
