/*
 * Hosts the user's reports in a ViewPager2 with a linked tab strip. init injects route data, wires
 * the back action, creates and registers a WeChat API handle using an id decoded from
 * ENCODED_STRINGS, and then builds the tabs. Pages and tab labels come from a fragment list and a
 * title array that are both read by position.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyReportViewModel;

import unnamed.BR;
import unnamed.FingerBloodReportFragment;
import unnamed.ActivityMyReportBinding;
import unnamed.MyReportDynamicFragment;
import unnamed.Router;

@Route(path = "/personal/center/my/report")
public class MyReportActivity extends BaseActivity<ActivityMyReportBinding, MyReportViewModel> {

  /**
   * Holds one encoded string, slice 0..18, decoded with key 29156 in init.
   */
  private static short[] ENCODED_STRINGS = {29075, 29084, 29140, 29063, 29058, 29140, 29062, 29140, 29056, 29062,
      29139, 29138, 29140, 29148, 29140, 29057, 29056, 29148};

  /**
   * WeChat API handle, created and registered in init.
   */
  public IWXAPI wxApi;

  // Decodes a slice of ENCODED_STRINGS by XOR-ing each value with the key
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public int getLayoutId() {
    return R.layout.personalcenter_activity_my_report;
  }

  @Override
  public int getVariableId() {
    return BR.myReportViewModel;
  }

  @Override
  public void init() {
    super.init();
    // Injects route data into this activity before the rest of setup runs.
    Router.getInstance().inject(this);
    initTitleBar();
    // The id is decoded once, so creation and registration use the same value.
    String appId = decodeString(0, 18, 29156);
    wxApi = WXAPIFactory.createWXAPI(this, appId, false);
    wxApi.registerApp(appId);
    setupTabs();
  }

  public final void initTitleBar() {
    binding.titleBar.setOnTitleBarClickListener(
        new TitleBar.a() {
          @Override
          public void a(View view, int action, String title) {
            if (action == 2) {
              finish();
            }
          }
        });
  }

  public final void setupTabs() {
    // 定义 fragments 和 titles
    final String[] titles = {getString(R.string.personalcenter_dynamic_report)};
    MyReportDynamicFragment reportFragment = new MyReportDynamicFragment();
    FingerBloodReportFragment fingerBloodReportFragment = new FingerBloodReportFragment();

    // Only reportFragment is added, so the pager and the tab strip each show a single page.
    List<Fragment> fragments = new ArrayList<Fragment>();
    fragments.add(reportFragment);

    // 设置 ViewPager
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

    // 绑定 TabLayout 和 ViewPager2
    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
      @Override
      public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.D(titles[position]);
      }
    }).a();

    // 监听 Tab 切换事件
    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void a(TabLayout.Tab tab) {
      }

      @Override
      public void b(TabLayout.Tab tab) {
      }

      @Override
      public void c(TabLayout.Tab tab) {
      }
    });
  }
}
