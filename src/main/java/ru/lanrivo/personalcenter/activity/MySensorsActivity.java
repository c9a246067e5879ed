/*
 * Displays a list of ten identical sensor entries built from constant text, with a title bar whose
 * action 2 closes the screen.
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
import ru.lanrivo.personalcenter.entity.MySensorsBean;
import ru.lanrivo.personalcenter.viewmodel.MySensorsViewModel;

import unnamed.BaseAdapter2;
import unnamed.MySensorsBinding;
import unnamed.BaseAdapter2.OnItemClickListener;
import unnamed.SensorsAdapter;

@Route(path = "/personal/center/my/sensors")
@Deprecated
public class MySensorsActivity extends BaseActivity<MySensorsBinding, MySensorsViewModel> {
    /**
     * Constant table sliced by $(int, int, int) to produce the name, connection code and
     * activation time text.
     */
    private static short[] $ = {24457, 26860, -24622, 24066, 2592, 2616, 2654, 2653, 2652, 2653, 2652, 2654, 2606, 2599,
            6256, 6258, 6256, 6258, 17974, 6256, 32586, 6257, 32167};

    /**
     * Returns the characters at indices i through i1 - 1, each XOR-ed with i2. For example, $(0,
     * 4, k) gives 4 characters.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_my_sensors;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // The list is built entirely in setupRecyclerView; this screen loads nothing from its view
        // model.
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<MySensorsBean> beans = new ArrayList<>();
        // Every bean gets the same three decoded strings, so all ten rows look alike.
        for (int i = 0; i < 10; i++) {
            MySensorsBean bean = new MySensorsBean();
            bean.setSensorsName($(0, 4, 4265));
            bean.setBleConnectCode($(4, 14, 2668));
            bean.setActivationTime($(14, 23, 6210));
            beans.add(bean);
        }
        // SensorsAdapter is held through its base type, so item-click handling can be attached
        // directly.
        BaseAdapter2<MySensorsBean, BaseViewHolder> adapter = new SensorsAdapter(R.layout.personalcenter_item_sensors, beans);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseAdapter2<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }
}
