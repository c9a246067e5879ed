/*
 * Shows a PDF described by the injected pdfConfig. init injects route parameters, then sets up the
 * title bar and the WebView, then calls loadPdf. loadPdf downloads the PDF on a cached background
 * thread into a file under the app's external files directory. On success, the WebView loads a
 * decoded prefix joined to that file's absolute path, and the share button sends the same file.
 * cacheFile and pdfLoadTask are shared by loadPdf, the click listener and onDestroy.
 */
package ru.lanrivo.personalcenter.activity;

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
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.FileUtils;
import unnamed.PdfConfigBinding;
import unnamed.Router;
import unnamed.ShareUtils;

@Route(path = "/personal/center/pdf/view/config")
public class PDFConfigActivity extends BaseActivity<PdfConfigBinding, BaseViewModel> {

    /**
     * Each call site passes its own slice bounds and XOR key, and every slice must stay within
     * these five entries.
     */
    private static short[] encodedChars = {4165, 11987, 11917, 11929, 11931};

    // XOR-decodes a slice of encodedChars
    private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
            decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_pdf_config;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Set by the generated injector from the launching intent, and read by initTitleBar and
     * loadPdf.
     */
    @Autowired(name = "pdf_view_config")
    public FrequentlyAskedQuestionsEntity pdfConfig;

    /**
     * Assigned in loadPdf before the download starts, so the share button only sends it once
     * exists() is true.
     */
    public File cacheFile;

    /**
     * Kept as a field so onDestroy can hand it to ThreadUtils.cancel.
     */
    public ThreadUtils.SimpleTask<File> pdfLoadTask;

    public void loadPdf() {
        // The path wraps pdfConfig's id between two decoded pieces, so the same id always maps to
        // the same cache file.
        String path = getExternalFilesDir("") + decode(0, 1, 4202) + pdfConfig.getId() + decode(1, 5, 12029);
        cacheFile = new File(path);
        pdfLoadTask = new ThreadUtils.SimpleTask<File>() {
            private static short[] encodedChars = {2723, 2732, 2729, 2720, 2815, 2794, 2794, 2794, 2724, 2731, 2721,
                    2743, 2730, 2732, 2721, 2714, 2724, 2742, 2742, 2720, 2737, 2794, 2739, 2732, 2720, 2738, 2720,
                    2743, 2795, 2733, 2737, 2728, 2729, 2810, 2723, 2732, 2729, 2720, 2808};

            private static String decode(int firstNum, int lastNum, int offset) {
                char[] decodeChars = new char[lastNum - firstNum];
                for (int i = 0; i < lastNum - firstNum; i++) {
                    decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
                }
                return new String(decodeChars);
            }

            @Override
            public File doInBackground() throws Throwable {
                try {
                    // Any exception while opening or copying the stream becomes a null result, so
                    // the task reaches onSuccess rather than a failure callback.
                    InputStream in = new URL(pdfConfig.getContentPdf()).openStream();
                    FileUtils.writeStreamToFile(cacheFile, in);
                    return cacheFile;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void onSuccess(File result) {
                // The prompt closes on both outcomes, but the WebView loads only when a file came
                // back and still exists on disk.
                dismissPrompt();
                if (result != null && result.exists()) {
                    binding.webView.loadUrl(decode(0, 39, 2757) + result.getAbsolutePath());
                }
            }
        };

        // The prompt must be shown before the task is submitted, so that the dismissPrompt in
        // onSuccess has something to close.
        showProgress("");
        ThreadUtils.executeByCached(pdfLoadTask);
    }

    @Override
    public void init() {
        super.init();
        // Must run before initTitleBar and loadPdf, because both dereference pdfConfig.
        Router.getInstance().inject(this);
        initTitleBar();
        // The settings are applied before loadPdf, so they are already in place when onSuccess
        // loads the local file.
        initWebSettings();
        loadPdf();
    }

    public final void initTitleBar() {
        binding.titleBar.setCenterText(pdfConfig.getHelpContentTopic());
        View rightCustomView = binding.titleBar.getRightCustomView();
        TextView textView = rightCustomView.findViewById(R.id.tv_text);
        // The share label is given text but hidden, while the whole right custom view still takes
        // clicks.
        textView.setVisibility(View.GONE);
        textView.setText(getString(R.string.personalcenter_share));
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cacheFile != null && cacheFile.exists()) {
                    ShareUtils.shareFile(PDFConfigActivity.this, cacheFile);
                }
            }
        });
        // Callback ids other than 2 are ignored, and id 2 closes the activity.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int id, String name) {
                if (id == 2) {
                    finish();
                }
            }
        });
    }

    public final void initWebSettings() {
        WebSettings settings = binding.webView.getSettings();
        // Pinch zoom stays on while the on-screen zoom buttons are hidden, and wide viewport plus
        // overview mode fit the page width to the screen.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // File access stays enabled so the file path passed to loadUrl in onSuccess can be opened.
        // Universal access from file URLs is turned off.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPrompt();
        // Passes the pending or running download to ThreadUtils.cancel when the activity is
        // destroyed.
        ThreadUtils.cancel(pdfLoadTask);
    }

}
