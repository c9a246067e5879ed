/*
 * Lists the user's reports and opens the one the user picks. init registers a WeChat API client,
 * binds the adapter to records and then calls loadData. loadData requests the list and observes
 * two view-model streams. Tapping an item's view button stores its name in reportName and asks the
 * view model for that report's detail. When the detail string arrives, the second observer routes
 * to another page with the string and reportName as extras. reportName is shared between the click
 * listener and that observer, so the name sent is always the one from the most recent tap.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyReportViewModel;

import unnamed.Analytics;
import unnamed.BR;
import unnamed.DateUtils2;
import unnamed.ElderlyReportActivityBinding;
import unnamed.ReportListAdapter;
import unnamed.Router;
import unnamed.OnAdapterItemChildClickListener;
import unnamed.mu;
import androidx.annotation.NonNull;

@Route(path = "/elderly/report")
public class ElderlyReportActivity extends BaseActivity<ElderlyReportActivityBinding, ElderlyReportViewModel> {
    /**
     * Each string this class needs is a slice of this table, with every entry XORed with a
     * per-call key; for example, $(0, 18, 26764) yields an 18-character string.
     */
    private static short[] $ = {26875, 26868, 26812, 26863, 26858, 26812, 26862, 26812, 26856, 26862, 26811, 26810,
            26812, 26804, 26812, 26857, 26856, 26804, 23432, 23450, 23445, 23432, 23510, 23432, 23454, 23433, 23442,
            23453, 23510, 23446, 23454, 23455, 23442, 23438, 23446, 6324, 6309, 6309, 6296, 6330, 6321, 6320, 6329,
            6282, 6307, 6324, 6311, 11613, 11606, 11596, 11594, 11609, 11606, 11611, 11613, 11638, 11609, 11605, 11613,
            11623, 11598, 11609, 11594, 11871, 11854, 11848, 11850, 11884, 11847, 11854, 11841, 11841, 11850, 11843,
            11888, 11865, 11854, 11869, 22156, 26623, 28126, 22768, 11552};

    /**
     * This is the adapter's backing list and the list the click handler indexes by position. The
     * list observer replaces it, so it must stay the same list the adapter was last given.
     */
    List<ReportListEntity.RecordsDTO> records = new ArrayList<>();
    IWXAPI wxApi;
    ReportListAdapter adapter;
    /**
     * Written by the item click listener and read later by the detail observer, which can run
     * after further taps.
     */
    private String reportName;

    // Decodes a string from the table above.
    private static String $(int start, int end, int key) {
        // start is inclusive and end is exclusive, so the length is end - start. Bounds outside
        // the table throw ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // XOR of the stored short and the key, narrowed to a 16-bit char.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void init() {
        super.init();

        initTitleBar();
        // The same decoded app id is used both to create the client and to register it.
        final String WECHAT_APPID = $(0, 18, 26764);
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APPID, false);
        wxApi.registerApp(WECHAT_APPID);

        binding.reportList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportListAdapter(R.layout.elderly_adapter_item_report, records);
        binding.reportList.setAdapter(adapter);
        // Only clicks on the tv_view_report child view reach the listener below; taps elsewhere on
        // a row do nothing.
        adapter.addChildClickViewIds(R.id.tv_view_report);
        adapter.setOnItemChildClickListener(new OnAdapterItemChildClickListener() {
            private final short[] $ = {3942, 3959, 3959, 3914, 3944, 3939, 3938, 3947, 3928, 3953, 3942, 3957, 2829,
                    2822, 2844, 2842, 2825, 2822, 2827, 2829, 2854, 2825, 2821, 2829, 2871, 2846, 2825, 2842, 5495,
                    5472, 5493, 5482, 5495, 5489, 5457, 5500, 5493, 5472, 5466, 5491, 5476, 5495, 2491, 2476, 2489,
                    2470, 2491, 2493, 2432, 2477, 2454, 2495, 2472, 2491, 210, 197, 196, 196, 223, 222, 254, 209, 221,
                    213, 239, 198, 209, 194, 17990, 30517, 32020, 18490, 21781, 26556, 25880, 21495, 31812, 27818,
                    30980, 20459};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void a(@NonNull mu adapter, @NonNull View view, int position) {
                // position is looked up in the current records list, so it matches only while the
                // adapter shows that same list.
                ReportListEntity.RecordsDTO entity = records.get(position);
                // The name is stored before the request so the detail observer can pass it on when
                // the result arrives.
                reportName = entity.getName();
                viewModel.loadReportDetail(entity.getReportId());

                Analytics tracker = Analytics.INSTANCE;
                // The channel name is set to the report id and then read back as one of the logged
                // values.
                tracker.setChannelName(String.valueOf(entity.getReportId()));
                // Event 89 takes two parallel arrays of five keys and five values.
                tracker.logEvent(89,
                        new String[]{$(0, 12, 3847), $(12, 28, 2920), $(28, 42, 5381), $(42, 54, 2505), $(54, 68, 176)},
                        new String[]{$(68, 72, 5941), tracker.getChannelName(), $(72, 76, 1981), String.valueOf(entity.getReportId()), $(76, 80, 7073)});
            }
        });

        // Runs after the adapter exists, because the list observer hands new data to it.
        loadData();
    }

    public final void initTitleBar() {
        TextView rightTextView = binding.titleBar.getRightTextView();
        rightTextView.setText(getString(R.string.elderly_appointment_interpretation));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            private final short[] $ = {-27558, -27573, -27573, -27530, -27564, -27553, -27554, -27561, -27548, -27571,
                    -27558, -27575, -31351, -31358, -31336, -31330, -31347, -31358, -31345, -31351, -31326, -31347,
                    -31359, -31351, -31309, -31334, -31347, -31330, -10897, -7140, -4547, -9453, -1746, -4677, -1638,
                    -12427, -14040, 4951, 842, -13734, -14116};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                Analytics tracker = Analytics.INSTANCE;
                tracker.logEvent(92,
                        new String[]{$(0, 12, -27589), $(12, 28, -31252)},
                        new String[]{$(28, 32, -31716), $(32, 41, -25793)});

                // The request is sent only if WeChat is installed; otherwise a toast is shown.
                if (wxApi.isWXAppInstalled()) {
                    wxApi.sendReq(DateUtils2.buildWeChatRequest());
                } else {
                    ToastUtils.showShort(getString(R.string.elderly_not_install_wechat));
                }
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Only action code 2 closes the screen; any other code is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        TextView centralText = binding.titleBar.getCenterTextView();
        // The single-argument setTextSize takes scaled pixels, so this is 24sp.
        centralText.setTextSize(24);
        // The font family name comes from the string table.
        centralText.setTypeface(Typeface.create($(18, 35, 23547), Typeface.NORMAL));
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_activity_report;
    }

    public final void loadData() {
        viewModel.loadReportList();
        viewModel.reportList.j(this, new Observer<ReportListEntity>() {
            @Override
            public void onChanged(ReportListEntity reportListEntity) {
                // A null entity, null records or an empty list all hide the list and show rootView
                // instead.
                if (reportListEntity == null || reportListEntity.getRecords() == null || reportListEntity.getRecords().size() <= 0) {
                    binding.reportList.setVisibility(View.GONE);
                    binding.rootView.setVisibility(View.VISIBLE);
                } else {
                    binding.reportList.setVisibility(View.VISIBLE);
                    binding.rootView.setVisibility(View.GONE);
                    // The field is reassigned so later click positions index into the list the
                    // adapter now shows.
                    records = reportListEntity.getRecords();
                    adapter.e2(records);
                    adapter.x();
                }
            }
        });

        viewModel.reportDetail.j(this, new Observer<String>() {
            private final short[] $ = {9202, 9144, 9137, 9145, 9144, 9135, 9137, 9124, 9202, 9131, 9140, 9144, 9130,
                    9202, 9135, 9144, 9133, 9138, 9135, 9129, 6535, 6544, 6533, 6554, 6535, 6529, 6560, 6535, 6553,
                    9651, 9636, 9649, 9646, 9651, 9653, 9615, 9632, 9644, 9636};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(String url) {
                // The route path and both extra keys come from the table. The url is whatever
                // string the view model delivered.
                Router.getInstance().build($(0, 20, 9181)).withString($(20, 29, 6645), url)
                        .withString($(29, 39, 9665), reportName).navigation();
            }
        });

        // Event 88 is logged once per loadData call, with three keys and three values; the middle
        // value is the current channel name.
        Analytics tracker = Analytics.INSTANCE;
        tracker.logEvent(88,
                new String[]{$(35, 47, 6357), $(47, 63, 11576), $(63, 78, 11823)},
                new String[]{$(78, 82, 2047), tracker.getChannelName(), $(82, 83, 11533)});
    }
}
