/*
 * Lists six record categories in a vertical RecyclerView and, when one is tapped, navigates
 * through Router to a path decoded from a local table, passing the tapped position as an int
 * extra. The receiving screen gets only that position, so the order in which setupRecyclerView
 * adds the strings is the meaning of each index. init attaches the title-bar close handler and
 * then builds the list.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.LifeEventsViewModel;

import unnamed.ActivityLifeEventsBinding;
import unnamed.BR;
import unnamed.EventIconAdapter;
import unnamed.Router;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

/**
 * 我的-生命历程
 */
@Route(path = "/personal/center/life/events")
@Deprecated
public class LifeEventsActivity extends BaseActivity<ActivityLifeEventsBinding, LifeEventsViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_life_events;
    }
    @Override
    public int getVariableId() {
        return BR.lifeEventsViewModel;
    }
    /**
     * Builds the list, adapter and click handler in one pass; the shown code calls it only from
     * init.
     */
    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        // Index 0 is the diet record and index 5 the health-status record; reordering these lines
        // changes what each position sent to the next screen means.
        list.add(getString(R.string.personalcenter_diet_record));
        list.add(getString(R.string.personalcenter_motion_record));
        list.add(getString(R.string.personalcenter_medication_record));
        list.add(getString(R.string.personalcenter_insulin));
        list.add(getString(R.string.personalcenter_sleep_record));
        list.add(getString(R.string.personalcenter_health_status_record));
        // EventIconAdapter renders each string with the life-event item layout.
        mu<String, BaseViewHolder> sectionQuickAdapter = new EventIconAdapter(R.layout.personalcenter_item_life_event, list);
        binding.recyclerView.setAdapter(sectionQuickAdapter);
        sectionQuickAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            // The first 30 entries decode with one key into the route path, and the last four with
            // another key into the name of the int extra.
            private static short[] ENCODED = {4514, 4605, 4584, 4607, 4606, 4578, 4579, 4588, 4577, 4514, 4590, 4584, 4579,
                    4601, 4584, 4607, 4514, 4584, 4603, 4584, 4579, 4601, 4606, 4514, 4607, 4584, 4590, 4578, 4607,
                    4585, 8495, 8482, 8491, 8510};

            // Decodes a slice of ENCODED with the given XOR key
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // The raw adapter position is sent, so a tap on the third row sends 2, the
                // medication record.
                Router.getInstance()
                        .build(decode(0, 30, 4493))
                        .withInt(decode(30, 34, 8539), position)
                        .navigation();
            }
        });
    }
    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int type, String titleMessage) {
                // Only click type 2 closes the screen.
                if (type == 2) {
                    finish();
                }
            }
        });
        // Called after the title-bar listener is set; this is the only place the list is built.
        setupRecyclerView();
    }
}
