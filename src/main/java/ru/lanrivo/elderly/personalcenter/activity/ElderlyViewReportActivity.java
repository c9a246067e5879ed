/*
 * Shows one report in a WebView and lets the user share it. init injects reportUrl and reportName,
 * sets up the title bar and WebView, then prepareReportFile chooses a local path. If a url is
 * present, downloadReport copies the report there on a background thread and loads the file into
 * the WebView. The share button works only once that file exists. exportTask is kept so onDestroy
 * can cancel an unfinished download.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.elderly.R;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.ElderlyViewReportActivityBinding;
import unnamed.ShareUtils;
import unnamed.FileUtils;
import unnamed.NullEmptyUtils;
import unnamed.Router;

@Route(path = "/elderly/view/report")
public class ElderlyViewReportActivity extends BaseActivity<ElderlyViewReportActivityBinding, BaseViewModel> {
    /**
     * Slices 0 to 1 and 1 to 5 are the separator and four-character suffix used to build the local
     * path; the rest are event keys and values.
     */
    private static short[] $ = {1336, 875, 821, 801, 803, 28261, 28276, 28276, 28233, 28267, 28256, 28257, 28264, 28251,
            28274, 28261, 28278, 27489, 27498, 27504, 27510, 27493, 27498, 27495, 27489, 27466, 27493, 27497, 27489,
            27483, 27506, 27493, 27510, 29794, 29813, 29792, 29823, 29794, 29796, 29764, 29801, 29792, 29813, 29775,
            29798, 29809, 29794, 26909, 26890, 26911, 26880, 26909, 26907, 26918, 26891, 26928, 26905, 26894, 26909,
            5021, 8500, 9104, 5503};

    @Autowired(name = "reportUrl")
    String reportUrl;
    @Autowired(name = "reportName")
    String reportName;

    /**
     * Kept so onDestroy can cancel the download.
     */
    ThreadUtils.SimpleTask<File> exportTask;
    /**
     * Set in prepareReportFile, written by the background task, and read by the share button.
     */
    private File reportFile;

    // Decodes a string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_activity_view_report;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Must run before prepareReportFile, which reads both injected fields.
        Router.getInstance().inject(this);
        initTitleBar();

        configureWebView();
        prepareReportFile();

        Analytics tracker = Analytics.INSTANCE;
        // Event 90 takes four keys and four values, including the user id, channel name and
        // region.
        tracker.logEvent(90,
                new String[]{$(5, 17, 28164), $(17, 33, 27396), $(33, 47, 29712), $(47, 59, 26991)},
                new String[]{AppState.getUserId(), tracker.getChannelName(), $(59, 63, 16693), tracker.getRegion()});
    }

    public final void initTitleBar() {
        TextView rightTextView = binding.titleBar.getRightTextView();
        rightTextView.setText(getString(R.string.elderly_export_report));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            private final short[] $ = {-31957, -31942, -31942, -31993, -31963, -31954, -31953, -31962, -31979, -31940,
                    -31957, -31944, -31779, -31798, -31777, -31808, -31779, -31781, -31749, -31786, -31777, -31798,
                    -31760, -31783, -31794, -31779, -31851, -31870, -31849, -31864, -31851, -31853, -31826, -31869,
                    -31816, -31855, -31866, -31851, -18179, -18198, -18197, -18197, -18192, -18191, -18223, -18178,
                    -18190, -18182, -18240, -18199, -18178, -18195, -10020, -5515, -5935, -8642, -14537, -13007, -402,
                    -14207};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // Nothing happens, and nothing is logged, until the download has produced the
                // file.
                if (reportFile != null && reportFile.exists()) {
                    ShareUtils.shareFile(ElderlyViewReportActivity.this, reportFile);
                    Analytics tracker = Analytics.INSTANCE;
                    tracker.logEvent(91,
                            new String[]{$(0, 12, -31926), $(12, 26, -31825), $(26, 38, -31769), $(38, 52, -18273)},
                            new String[]{AppState.getUserId(), $(52, 56, -30092), tracker.getRegion(), $(56, 60, -25397)});
                }
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    public void prepareReportFile() {
        // getName keeps only the last path segment, so a name like "a/b" becomes "b" and the file
        // stays directly in the files directory.
        String fileName = NullEmptyUtils.isEmpty7(reportName) ? "" : new File(reportName).getName();
        if (fileName.isEmpty()) {
            // A null or empty name, or one with no last segment, falls back to the current epoch
            // milliseconds as digits.
            fileName = "" + System.currentTimeMillis();
        }
        // The path is the external files directory, a one-character piece, the file name and a
        // four-character suffix, all in one string.
        String path = getExternalFilesDir("") + $(0, 1, 1303) + fileName + $(1, 5, 837);
        reportFile = new File(path);

        // With no url nothing is downloaded, so reportFile never exists and the share button stays
        // inert.
        if (NullEmptyUtils.isNotEmpty(reportUrl)) {
            downloadReport(reportUrl);
        }
    }

    public final void downloadReport(String reportUrl) {
        exportTask = new ThreadUtils.SimpleTask<File>() {
            private final short[] $ = {5848, 5847, 5842, 5851, 5764, 5777, 5777, 5777, 5855, 5840, 5850, 5836, 5841,
                    5847, 5850, 5857, 5855, 5837, 5837, 5851, 5834, 5777, 5832, 5847, 5851, 5833, 5851, 5836, 5776,
                    5846, 5834, 5843, 5842, 5761, 5848, 5847, 5842, 5851, 5763};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public File doInBackground() throws Throwable {
                try {
                    URL url = new URL(reportUrl);
                    InputStream inputStream = url.openStream();
                    FileUtils.writeStreamToFile(reportFile, inputStream);
                    return reportFile;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void onSuccess(File file) {
                // The progress prompt from showProgress is dismissed whether or not the download
                // worked.
                dismissPrompt();
                if (file != null && file.exists()) {
                    // The prefix decoded from the table is joined with the absolute path; nothing
                    // is loaded when the file is missing.
                    binding.webView.loadUrl($(0, 39, 5822) + file.getAbsolutePath());
                }
            }
        };

        // Shown before the task is queued so the prompt covers the whole download.
        showProgress("");
        ThreadUtils.executeByCached(exportTask);
    }

    public final void configureWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPrompt();
        // Stops a download still running when the screen is destroyed.
        ThreadUtils.cancel(exportTask);
    }
}
