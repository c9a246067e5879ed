/*
 * Shows blood-glucose alarm records in two swipeable tabs, one for lower and one for upper alarms.
 * setupTabs creates two AlarmRecordFragment instances that differ only in the integer argument, 1
 * or 2, stored under the same key. It serves them to a ViewPager2 from a fixed list and links the
 * pager to the TabLayout with custom tab views. A selection listener then keeps bold text and the
 * underline on the selected tab only.
 */
package ru.lanrivo.personalcenter.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.AlarmRecordFragment;
import unnamed.BaseTabBinding;

@Route(path = "/personal/center/alarm/events")
public class BloodGlucoseAlarmRecordActivity extends BaseActivity<BaseTabBinding, BaseViewModel> {

    private static short[] encoded = {337, 326, 349, 343, 351, 342, 364, 327, 330, 323, 342};

    // Decodes a string from the XOR-encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_blood_glucose_alarm_record;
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
        setupTabs();
    }

    public final void setupTabs() {
        String[] titles = {
                getString(R.string.personalcenter_lower_bg_alarm_record),
                getString(R.string.personalcenter_upper_bg_alarm_record)
        };

        Fragment fragment1 = new AlarmRecordFragment();
        Bundle bundle1 = new Bundle();
        // Both fragments use the same key; through list order, value 1 pairs with the lower-alarm
        // title and value 2 with the upper-alarm title.
        bundle1.putInt(decode(0, 11, 307), 1);
        fragment1.setArguments(bundle1);

        Fragment fragment2 = new AlarmRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt(decode(0, 11, 307), 2);
        fragment2.setArguments(bundle2);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);

        // createFragment hands out the two pre-built instances by position, and getItemCount is
        // always 2.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // Called once per tab during attach(); the custom view is inflated with no parent and then
        // set on the tab.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {

            View view = LayoutInflater.from(this).inflate(R.layout.personalcenter_item_bs_alarm_record_tab, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            tab.setCustomView(view);
            // This is the same view already held in tvTitle, looked up a second time.
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            View line = view.findViewById(R.id.line);

            // The initial style follows the pager's current item at attach time, which is 0 for a
            // new pager, so the first tab starts bold with its line showing.
            if (binding.viewPager.getCurrentItem() == position) {
                tv_title.setTypeface(Typeface.DEFAULT_BOLD);
                line.setVisibility(View.VISIBLE);
            } else {
                tv_title.setTypeface(Typeface.DEFAULT);
                line.setVisibility(View.INVISIBLE);
            }
            // Titles are indexed by position, so the titles order must match the fragments list.
            tvTitle.setText(titles[position]);
        }).attach();

        // After attach, only this listener restyles the tabs; the configure callback sets just the
        // initial look.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab got a custom view during attach, so getCustomView returns it here.
                View customView = tab.getCustomView();
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                customView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTitle.setTypeface(Typeface.DEFAULT);
                customView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            // Nothing to change on reselection, because the tab is already styled as selected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
