/*
 * Shows a report file in a WebView and lets the user open the saved file from the title bar. init
 * injects the route extras, then wires the title bar and sets up the WebView. prepareReportFile
 * then builds a local path under the app's external files directory. When a URL is given,
 * downloadReport fetches it on a cached background thread and loads the result into the WebView.
 * reportFile is shared between the download task and the export click, which acts only once the
 * file exists, and onDestroy cancels any pending download.
 */
package ru.lanrivo.personalcenter.activity;

import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.FileOpener;
import unnamed.FileUtils;
import unnamed.NullEmptyUtils;
import unnamed.ReportActivityBinding;
import unnamed.Router;
import unnamed.TimeFormatter;

@Route(path = "/personal/center/view/report")
public class ViewReportActivity extends BaseActivity<ReportActivityBinding, BaseViewModel> {
    //编码后的字符串数据
    private static short[] encoded = {2429, -7622, 2271, 15920, 9204, 4445, 5113, 9494, 25876, 25861, 25861, 25912, 25882,
            25873, 25872, 25881, 25898, 25859, 25876, 25863, 30111, 30100, 30094, 30088, 30107, 30100, 30105, 30111,
            30132, 30107, 30103, 30111, 30117, 30092, 30107, 30088, 26249, 26270, 26251, 26260, 26249, 26255, 26287,
            26242, 26251, 26270, 26276, 26253, 26266, 26249, 26045, 26026, 26047, 26016, 26045, 26043, 25990, 26027,
            26000, 26041, 26030, 26045, 11567, 11567, 11567, 11567, 11641, 11547, 11547, 11641, 11570, 11570, 3692,
            7159, 7081, 7101, 7103};

    @Autowired(name = "reportUrl")
    public String reportUrl;

    @Autowired(name = "reportName")
    public String reportName;
    @Autowired(name = "reportType")
    public int reportType;

    @Autowired(name = "fbReportEndTime")
    public String fbReportEndTime;
    /**
     * Kept so onDestroy can cancel a download that has not finished.
     */
    public ThreadUtils.SimpleTask<File> reportTask;
    /**
     * Set by prepareReportFile before any download, so it can name a file that does not exist yet;
     * readers check exists().
     */
    public File reportFile;
    /**
     * Chosen in init from reportType and sent with both analytics events.
     */
    public String reportTitle;
    public PdfRenderer pdfRenderer;

    //按区间异或解码字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static accessors that let the anonymous listener and the download task reach the activity's
     * fields.
     */
    public static File getReportFile(ViewReportActivity activity) {
        return activity.reportFile;
    }

    public static String getReportTitle(ViewReportActivity activity) {
        return activity.reportTitle;
    }

    public static ViewDataBinding getBinding(ViewReportActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_view_report;
    }

    public int getPageMode() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Runs before anything else reads reportUrl, reportName, reportType or fbReportEndTime,
        // since prepareReportFile and the branch below depend on them.
        Router.getInstance().inject(this);
        initTitleBar();
        setupWebView();
        prepareReportFile();
        // Only type 2 gets the first title; every other value, including the default 0, gets the
        // second.
        if (reportType == 2) {
            reportTitle = decode(0, 4, 27258);
        } else {
            reportTitle = decode(4, 8, 29020);
        }
        // Event 90 pairs four decoded keys, in order, with user id, region, the chosen title and
        // channel name.
        Analytics.INSTANCE.logEvent(90,
                new String[]{decode(8, 20, 25973), decode(20, 36, 30202), decode(36, 50, 26363), decode(50, 62, 26063)},
                new String[]{AppState.getUserId(), Analytics.INSTANCE.getRegion(), reportTitle,
                        Analytics.INSTANCE.getChannelName()});
    }

    public final void initTitleBar() {
        // The right custom view must contain a TextView with id tv_text, or the setText call below
        // fails on null.
        View menu = binding.titleBar.getRightCustomView();
        TextView menuName = menu.findViewById(R.id.tv_text);
        menuName.setText(getString(R.string.personalcenter_export_report));
        //导出报告点击
        menu.setOnClickListener(new View.OnClickListener() {
            private final short[] encoded = {-25220, -25235, -25235, -25264, -25230, -25223, -25224, -25231, -25278, -25237,
                    -25220, -25233, -16666, -16655, -16668, -16645, -16666, -16672, -16704, -16659, -16668, -16655,
                    -16693, -16670, -16651, -16666, -29584, -29593, -29582, -29587, -29584, -29578, -29621, -29594,
                    -29603, -29580, -29597, -29584, -27100, -27085, -27086, -27086, -27095, -27096, -27128, -27097,
                    -27093, -27101, -27111, -27088, -27097, -27084, -7798, -5236, -10029, -4548};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // Does nothing until the download has written the file; a non-null reportFile is
                // not enough, because prepareReportFile sets it before any bytes exist.
                if (getReportFile(ViewReportActivity.this) != null && getReportFile(ViewReportActivity.this).exists()) {
                    FileOpener.open(ViewReportActivity.this, getReportFile(ViewReportActivity.this));
                    // Event 91 is logged only after the file has been handed to FileOpener, with
                    // the fourth value decoded locally.
                    Analytics.INSTANCE.logEvent(91,
                            new String[]{decode(0, 12, -25315), decode(12, 26, -16748), decode(26, 38, -29694),
                                    decode(38, 52, -27066)},
                            new String[]{AppState.getUserId(), getReportTitle(ViewReportActivity.this),
                                    Analytics.INSTANCE.getChannelName(), decode(52, 56, -17802)});
                }
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Only action 2 closes the screen; every other title bar action is ignored here.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * 准备报告文件，链接不为空则下载
     */
    public void prepareReportFile() {
        String title;
        // Types 0 and 1 name the file after reportName, falling back to the current epoch
        // milliseconds, so an empty name at time 12345 gives title "12345"; any other type builds
        // a finger-blood title with a formatted time.
        if (reportType == 0 || reportType == 1) {
            if (NullEmptyUtils.isEmpty(reportName)) {
                title = "" + System.currentTimeMillis();
            } else {
                title = reportName;
            }
        } else {//指血血糖报告
            String time;
            if (NullEmptyUtils.isEmpty(fbReportEndTime)) {
                time = "" + System.currentTimeMillis();
            } else {
                time = fbReportEndTime;
            }
            // fbReportEndTime must be a decimal millisecond count, because Long.parseLong throws
            // NumberFormatException otherwise and that would propagate out of init.
            title = getString(R.string.personalcenter_finger_blood_bs_evaluation_Report)
                    + TimeFormatter.formatTime(Long.parseLong(time), decode(62, 72, 11606));
        }

        // The path is the external files directory, a decoded one-char separator, the title, then
        // a decoded four-char suffix; the same reportName therefore maps to the same file each
        // time.
        String reportPath = getExternalFilesDir("") + decode(72, 73, 3651) + title + decode(73, 77, 7129);
        reportFile = new File(reportPath);
        // With no URL nothing is downloaded and the WebView stays empty, but a file already at
        // this path still enables the export click.
        if (NullEmptyUtils.isNotEmpty(reportUrl)) {
            downloadReport(reportUrl);
        }
    }

    //执行文件下载
    public final void downloadReport(String reportUrl) {
        // The task declares its own table and decode, which shadow the activity's, so decode
        // inside it reads the 39-entry table below.
        reportTask = new ThreadUtils.SimpleTask<File>() {
            private final short[] encoded = {1299, 1308, 1305, 1296, 1359, 1370, 1370, 1370, 1300, 1307, 1297, 1287, 1306,
                    1308, 1297, 1322, 1300, 1286, 1286, 1296, 1281, 1370, 1283, 1308, 1296, 1282, 1296, 1287, 1371,
                    1309, 1281, 1304, 1305, 1354, 1299, 1308, 1305, 1296, 1352};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public File doInBackground() throws Throwable {
                try {
                    // Runs off the main thread; reportUrl here is the method parameter captured by
                    // the anonymous class.
                    InputStream inputStream = new URL(reportUrl).openStream();
                    FileUtils.writeStreamToFile(getReportFile(ViewReportActivity.this), inputStream);
                    return getReportFile(ViewReportActivity.this);
                } catch (Exception e) {
                    // On any Exception the possibly partial file is deleted so the export click
                    // sees no file, and null tells onSuccess the download failed.
                    getReportFile(ViewReportActivity.this).delete();
                    return null;
                }
            }

            @Override
            public void onSuccess(File file) {
                // Closes the progress shown before the task was queued, on both the file and the
                // null result.
                dismissPrompt();
                if (file == null || !file.exists()) return;
                // Loads a decoded 39-char prefix followed by the absolute path of the downloaded
                // file.
                binding.webView.loadUrl(decode(0, 39, 1397) + file.getAbsolutePath());
            }
        };
        // Progress is shown before the task is queued, so onSuccess has a prompt to dismiss.
        showProgress("");
        ThreadUtils.executeByCached(reportTask);
    }

    public final void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        // Enables pinch zoom without the on-screen buttons; the wide viewport and overview mode
        // start the page fitted to the screen width.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // The file access settings matter because onSuccess hands the WebView a local file path;
        // universal access from file URLs stays off.
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAllowFileAccessFromFileURLs(true);//设置可以访问文件
        settings.setAllowUniversalAccessFromFileURLs(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPrompt();
        // Cancels a download still in flight so its result is not delivered to a destroyed
        // activity.
        ThreadUtils.cancel(reportTask);
    }
}
