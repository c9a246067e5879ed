/*
 * Shows a web page in a WebView and lets that page drive native features through JsBridge. Launch
 * extras are injected in onBeforeCreate, then init builds the bridge, the WeChat API, the settings
 * and both clients before loading url, so the first load already has them. The page calls onAction
 * with a numeric action and string params, and onAction switches to the UI thread to load other
 * URLs, open share popups, launch a WeChat mini program, navigate through Router or close the
 * screen. File choosing and media access also cross the bridge: onShowFileChooser holds a callback
 * that the permission flow and onActivityResult answer, and page permission requests are granted
 * only when their origin matches videoServiceUrl, which action 11 sets.
 */
package ru.lanrivo.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.common.entity.personalcenter.SugarControlProgramEntity;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.common.view.popup.CommonSharePop;
import ru.lanrivo.web.pop.YearEndReportLinkSharePop;
import ru.lanrivo.web.pop.YearEndReportPicSharePop;

import unnamed.ActivityWebviewBinding;
import unnamed.AppState;
import unnamed.ClipboardHelper;
import unnamed.MediaPickerHelper;
import unnamed.NullEmptyUtils;
import unnamed.ServiceHelper;
import unnamed.UrlConfig;
import unnamed.Router;
import androidx.annotation.Nullable;
import unnamed.RequiresApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 加载H5页面
 */
@Route(path = "/web/main")
public class WebActivity extends BaseActivity<ActivityWebviewBinding, BaseViewModel> implements JsBridge.JsCallback {
    public static final int REQUEST_CODE_PICK = 100;
    /**
     * Table read by decodeString. Each slice, XORed with the key passed alongside it, yields the
     * WeChat app id, the marker tested in init, the JS interface name, or the keys and separators
     * used by openMiniProgram.
     */
    private static short[] encodedStrings = {31648, 31663, 31719, 31668, 31665, 31719, 31669, 31719, 31667, 31669,
            31712, 31713, 31719, 31727, 31719, 31666, 31667, 31727, 16782, 16769, 16769, 16794, 16782, 16771, 16797,
            16778, 16799, 16768, 16797, 16795, 967, 982, 982, 1007, 968, 978, 963, 980, 967, 965, 978, 11894, 11883,
            11888, 11902, 11888, 11895, 11856, 11901, 4025, 4008, 4029, 4001, 2589, 2572, 2591, 2572, 2560, 2590,
            11480, 6401, 1997, 2557, 2550, 2529, 2550, 2532, 2548, 2533, 2558, 2535, 2531, 2477, 2552, 2535, 2546,
            2553, 2496, 2511, 2522, 2558, 2553, 2558, 2503, 2533, 2552, 2544, 2533, 2550, 2554, 2516, 2550, 2555,
            2555, 2549, 2550, 2548, 2556, 2495, 2480, 2532, 2530, 2548, 2548, 2546, 2532, 2532, 2480, 2494};
    /**
     * Router.inject fills this from the launch Intent in onBeforeCreate. When it is null or empty,
     * init leaves the title bar visible and loads nothing.
     */
    @Autowired
    public String url;
    @Autowired
    public String title;
    /**
     * Read only by action 3, which does nothing while this is null.
     */
    @Autowired(name = "ping_an_interrogation")
    public MyRightsEntity.RecordsDTO rightsRecord;
    /**
     * Read only by action 4, which likewise returns early while this is null.
     */
    @Autowired(name = "sugar_control")
    public SugarControlProgramEntity sugarControlProgram;
    public JsBridge jsBridge;
    /**
     * Pending file-chooser answer for the page, with at most one held at a time. Each path that
     * ends a choice passes a result or null and then clears the field.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Created and registered in init and used by openMiniProgram, so it stays null until init has
     * run.
     */
    public IWXAPI wxApi;
    /**
     * Used by action 11 to ask for camera and microphone together, and created before init runs.
     */
    public PermissionsManager permissionsManager;
    /**
     * Set when the launch URL contains the marker tested in init. It hides the title bar and
     * changes how onBackPressed behaves.
     */
    public boolean titleBarHidden = false;
    /** The video customer-service page that the user allowed the camera and microphone for. */
    public String videoServiceUrl;

    /**
     * Returns a string of end - start chars taken from encodedStrings[start] to encodedStrings[end
     * - 1], each XORed with key and cut to 16 bits. For example, (0, 18, key) gives the 18-char
     * app id used in init.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decoded);
    }

    @Override
    public void onBeforeCreate() {
        super.onBeforeCreate();
        // Injection must come before init, which reads url to choose the title bar state and the
        // first page to load.
        Router.getInstance().inject(this);
        permissionsManager = new PermissionsManager(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        KeyboardUtils.d(this);
        initTitleBar();
        // 初始化JS通信桥梁
        jsBridge = new JsBridge(this);
        jsBridge.setCallback(this);
        // 初始化微信相关
        String wxAppId = decodeString(0, 18, 31703);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        wxApi.registerApp(wxAppId);
        // 配置WebView
        configureWebSettings();
        // 设置监听
        initListener();
        // 设置标题栏是否显示
        if (NullEmptyUtils.isNotEmpty(url) && url.contains(decodeString(18, 30, 16879))) {
            titleBarHidden = true;
            binding.titleBar.setVisibility(View.GONE);
        } else {
            binding.titleBar.setVisibility(View.VISIBLE);
        }
        // Runs after initListener has set both clients, so progress, title and link handling
        // already cover the first page.
        loadUrlIfValid(url);
    }

    /**
     * Installs the WebView and Chrome clients that drive the progress bar, the title, link
     * routing, file choosing and media permission requests.
     */
    public final void initListener() {
        // 设置系统回调接口
        binding.webView.setWebViewClient(new WebViewClient() {
            // Holds the log tag used in onPageFinished.
            private static short[] encodedStrings = {19316, 19204};

            private static String decodeString(int start, int end, int key) {
                char[] decoded = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    decoded[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(decoded);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d(decodeString(0, 2, 7236), url);
                // Hides the bar when a page finishes, even if onProgressChanged never reported
                // 100.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at each navigation start, and onProgressChanged or
                // onPageFinished hides it again.
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any resource error hides the bar, including one for a subresource of a page that
                // is still loading.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A link to a page off the shown page's host leaves this screen and its JS bridge: the system opens it.
                Uri link = request.getUrl();
                // Example: while a page on host A is shown, a tapped main-frame, non-redirect link
                // to host B with a scheme starting with http goes to ACTION_VIEW, and returning
                // true keeps the WebView where it is. A link on host A, a redirect or a subframe
                // load falls through to default handling. With no page loaded, String.valueOf
                // turns the current URL into the text null, which parses with no host, so any http
                // link that has a host opens externally.
                if (request.isForMainFrame() && !request.isRedirect() && link.getScheme() != null && link.getScheme().startsWith("http")
                        && !TextUtils.equals(link.getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, link));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            // 授权权限: only to the video customer-service page that the user allowed them for
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The decision runs on the UI thread, where action 11 writes videoServiceUrl.
                runOnUiThread(() -> {
                    Uri page = videoServiceUrl == null ? null : Uri.parse(videoServiceUrl);
                    // Scheme and authority (host, port and any user info) must both match the
                    // stored page. A request from the same host on another port is denied, and
                    // every request is denied while videoServiceUrl is null.
                    if (page != null && TextUtils.equals(request.getOrigin().getScheme(), page.getScheme())
                            && TextUtils.equals(request.getOrigin().getAuthority(), page.getAuthority())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Below that it is shown again if an earlier finish hid it,
                // so the progress of a new load stays visible.
                if (newProgress >= 100) {
                    binding.progressBar.setVisibility(View.GONE);// 当加载完毕进度条已经不显示
                } else {
                    if (binding.progressBar.getVisibility() == View.GONE)
                        binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);// 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            // 读取页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title leaves the title bar text unchanged.
                if (NullEmptyUtils.isNotEmpty(title))
                    binding.setTitle(title);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one callback can be pending, so an older one is answered with null first
                // and its earlier request does not stay open.
                if (WebActivity.this.filePathCallback != null) {
                    WebActivity.this.filePathCallback.onReceiveValue(null);
                    WebActivity.this.filePathCallback = null;
                }
                WebActivity.this.filePathCallback = filePathCallback;
                // Returning true tells the WebView the app will answer the callback itself,
                // through requestAlbumPermission and then onActivityResult.
                requestAlbumPermission();
                return true;
            }
        });
    }

    /**
     * A null or empty url is only logged and nothing loads.
     */
    public final void loadUrlIfValid(String url) {
        LogUtils.d(url);
        if (NullEmptyUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    public final void initTitleBar() {
        // Action 2 steps back in page history and closes the screen only when there is no history
        // left. Action 1 and any other value do nothing.
        binding.titleBar.setOnTitleBarClickListener((view, action, s) -> {
            switch (action) {
                case 1:
                    break;
                case 2:
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        finish();
                    }
                    break;
            }
        });
    }

    /**
     * On denial the pending callback gets null, which ends the page's chooser. On grant a
     * one-image picker opens, and its result arrives in onActivityResult.
     */
    public final void requestAlbumPermission() {
        new PermissionsManager(this).requestPermissionsWithFlag(true,
                getString(R.string.common_album_permission_explain_title),
                getString(R.string.common_album_permission_explain_content2),
                new PermissionsManager.PermissionCallback() {

                    @Override
                    public void onDenied() {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }

                    @Override
                    public void onGranted() {
                        MediaPickerHelper.pickImages(WebActivity.this, null, true, 1, 1, true);
                    }

                    @Override
                    public void onRationale() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, so shares started from onAction can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 188 为相册选择返回的请求码
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> images = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (filePathCallback != null && !images.isEmpty()) {
                Uri uri = Uri.fromFile(new File(images.get(0).E()));
                filePathCallback.onReceiveValue(new Uri[]{uri});
                filePathCallback = null;
            }
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the title bar is hidden, back presses are consumed with no effect. Otherwise back
        // steps through page history before leaving the screen.
        if (!titleBarHidden) {
            if (binding.webView.canGoBack()) {
                // 上一个界面
                binding.webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy runs.
        binding.webView.setVisibility(View.GONE);
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scripts are switched off while the screen is paused and back on in onResume, alongside
        // the WebView's own pause and resume.
        binding.webView.getSettings().setJavaScriptEnabled(false);
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.onResume();
    }

    @Override
    public void onAction(int action, String... params) {
        // Each action runs on the UI thread because it touches the WebView, popups or the
        // activity. Numbers outside 1 to 12 are ignored.
        runOnUiThread(new Runnable() {
            // Table for the keys, URL parts, route path and service names used by the actions
            // below.
            private static short[] encodedStrings = {-18482, -18484, -18465, -18487, -18461, -18472, -18496, -18481,
                    -18488, -18465, -25673, -25671, -19421, -19416, -19393, -19416, -19398, -19414, -19397, -19424,
                    -19399, -19395, -19341, -19398, -19416, -19393, -19412, -19427, -19418, -19422, -19412, -19417,
                    -19359, -19346, -20886, -20895, -20883, -20886, -17216, -17205, -17188, -17205, -17191, -17207,
                    -17192, -17213, -17190, -17186, -17264, -17203, -17201, -17186, -17173, -17190, -17190, -17158,
                    -17205, -17192, -17205, -17209, -17191, -17278, -17267, -23130, -23107, -23111, -23113, -23108,
                    -20307, -20320, -18571, -18574, -18585, -18574, -18573, -18571, -17109, -17108, -17095, -17110,
                    -17108, -17140, -17103, -17099, -17091, -19043, -19046, -19068, -16167, 10894, -3434, -4066,
                    -23297, -23385, -23371, -23374, -23297, -23383, -23361, -23387, -23382, -23375, -23362, -23297,
                    -23385, -23371, -23374, -24469, -24480, -24457, -24480, -24462, -24478, -24461, -24472, -24463,
                    -24459, -24517, -24466, -24463, -24476, -24465, -24489, -24480, -24465, -24459, -24494, -24471,
                    -24466, -24463, -24510, -24480, -24467, -24467, -24477, -24480, -24478, -24470, -24535, -24536,
                    -24518, -23450, -23433, -23439, -23437, -21648, -21655, -21661, -21675, -21646, -21652, -18075,
                    15144, -5743, -10308, -11531, -7010, -20258, -20317};

            private static String decodeString(int start, int end, int key) {
                char[] decoded = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    decoded[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(decoded);
            }

            @Override
            public void run() {
                // These strings are decoded on each run and shared: urlSuffix by actions 1, 3 and
                // 4, reportUrlPrefix and userKey by 3 and 4, urlKey by 6 and 8, and paramKey by 6.
                final String paramKey = decodeString(0, 10, -18515);
                final String urlSuffix = decodeString(10, 12, -25712);
                final String reportUrlPrefix = decodeString(38, 63, -17238);
                final String userKey = decodeString(63, 68, -23086);
                final String urlKey = decodeString(85, 88, -18968);
                if (action == 1) {
                    // The session user and token are spliced into fixed pieces before urlSuffix. A
                    // null user or token would appear as the text null through string
                    // concatenation.
                    binding.webView.loadUrl(decodeString(12, 34, -19383) + AppState.getSessionUser()
                            + decodeString(34, 38, -20915) + AppState.getSessionToken() + urlSuffix);
                } else if (action == 2) {
                    // The chosen platform receives a link made from the web base URL, a fixed path
                    // and the session token, with fixed title and description strings.
                    CommonSharePop share = new CommonSharePop(WebActivity.this);
                    share.setShareListener(new Function1<SHARE_MEDIA, Unit>() {
                        private static short[] encodedStrings = {5900, 5897, 5891, 5937, 5903, 5918, 5918, 5953, 5916,
                                5899, 5901, 5899, 5895, 5912, 5899, 5952, 5894, 5914, 5891, 5890, 5969, 5898, 5899,
                                5912, 5895, 5901, 5899, 5946, 5911, 5918, 5899, 5971, 5894, 5979, 5960, 5915, 5917,
                                5899, 5916, 5927, 5898, 5971};

                        private static String decodeString(int start, int end, int key) {
                            char[] decoded = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                decoded[i] = (char) (encodedStrings[start + i] ^ key);
                            }
                            return new String(decoded);
                        }

                        @Override
                        public Unit invoke(SHARE_MEDIA media) {
                            UMWeb web = new UMWeb(UrlConfig.getWebBaseUrl() + decodeString(0, 42, 5998) + AppState.getSessionToken());
                            web.setTitle(getString(R.string.common_rights_share_title));
                            web.setDescription(getString(R.string.common_rights_share_content));
                            new ShareAction(WebActivity.this).setPlatform(media).withMedia(web).share();
                            return null;
                        }
                    });
                    new XPopup.Builder(WebActivity.this).asCustom(share).W();
                } else if (action == 3) {
                    try {
                        // Example: with rights status 2, the JSON holds the user, the record id
                        // and the status as the string "2", and its text sits between
                        // reportUrlPrefix and urlSuffix in the loaded URL. A JSONException from
                        // put is only printed.
                        if (rightsRecord == null) return;
                        JSONObject json = new JSONObject();
                        json.put(userKey, AppState.getSessionUser());
                        json.put(decodeString(68, 70, -20284), rightsRecord.getId());
                        json.put(decodeString(70, 76, -18682), "" + rightsRecord.getRightsStatus());
                        String s = json.toString();
                        String url = reportUrlPrefix + s + urlSuffix;
                        binding.webView.loadUrl(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action == 4) {
                    try {
                        // Built the same way as action 3, but carrying the plan time as text next
                        // to the user.
                        if (sugarControlProgram == null) return;
                        JSONObject json = new JSONObject();
                        json.put(userKey, AppState.getSessionUser());
                        json.put(decodeString(76, 85, -17064), "" + sugarControlProgram.getPlanTime());
                        String s = json.toString();
                        String url = reportUrlPrefix + s + urlSuffix;
                        binding.webView.loadUrl(url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action == 5) {
                    // Nothing happens when NullEmptyUtils reports params empty. Any failure inside
                    // openMiniProgram, including malformed JSON, is only logged.
                    if (NullEmptyUtils.isEmpty(params)) return;
                    String json = params[0];
                    try {
                        openMiniProgram(json);
                    } catch (Exception e) {
                        LogUtils.dTag(WebActivity.class.getSimpleName(), e.getMessage());
                    }
                } else if (action == 6) {
                    try {
                        // params[0] must be a JSON object with both keys. A missing key throws
                        // JSONException, which is logged before navigation, so neither the route
                        // nor the following fixed page load happens.
                        JSONObject json = new JSONObject(params[0]);
                        String paramValue = json.getString(paramKey);
                        String urlValue = json.getString(urlKey);
                        LogUtils.dTag(decodeString(88, 92, -22576), paramValue, urlValue);
                        Router.getInstance().build(decodeString(92, 107, -23344)).withString(paramKey, paramValue).withString(urlKey, urlValue).navigation();
                        binding.webView.loadUrl(decodeString(107, 141, -24575));
                    } catch (JSONException e) {
                        LogUtils.dTag(WebActivity.class.getSimpleName(), e.getMessage());
                    }
                } else if (action == 7) {
                    finish();
                } else if (action == 8) {
                    // The raw JSON is logged first. A missing key or a failure while building the
                    // popup is caught by the broad catch below.
                    LogUtils.dTag(WebActivity.class.getSimpleName(), params[0]);
                    try {
                        JSONObject json = new JSONObject(params[0]);
                        String url = json.getString(urlKey);
                        String salesId = json.getString(decodeString(141, 145, -23530));
                        YearEndReportLinkSharePop share = new YearEndReportLinkSharePop(WebActivity.this, salesId);
                        share.setShareCallback(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer index) {
                                // Index 0 shares to WeChat Moments and 1 to WeChat; any other
                                // index below 3, including a negative one, goes to SINA. Index 3
                                // and above copies a formatted message holding the link and shows
                                // a toast.
                                if (index < 3) {
                                    SHARE_MEDIA media = index == 0 ? SHARE_MEDIA.WEIXIN_CIRCLE : index == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
                                    UMWeb web = new UMWeb(url);
                                    web.setTitle(getString(R.string.common_diabetes_report_online));
                                    web.setDescription(getString(R.string.common_time_witness));
                                    new ShareAction(WebActivity.this).setPlatform(media).withMedia(web).share();
                                } else {
                                    ClipboardHelper.copyText(getString(R.string.common_year_end_report_link_share, url));
                                    ToastUtils.showShort(getString(R.string.common_copy_link_success));
                                }
                                return null;
                            }
                        });
                        new XPopup.Builder(WebActivity.this).asCustom(share).W();
                    } catch (Exception e) {
                        LogUtils.dTag(WebActivity.class.getSimpleName(), e.getMessage());
                    }
                } else if (action == 9) {
                    try {
                        JSONObject json = new JSONObject(params[0]);
                        // The image text is split on a one-character separator and the second
                        // piece is Base64-decoded. Text without that separator throws
                        // ArrayIndexOutOfBoundsException, caught below, and bytes that are not an
                        // image make decodeByteArray return null.
                        String imageData = json.getString(decodeString(145, 151, -21760));
                        String[] imageParts = imageData.split(decodeString(151, 152, -18103));
                        byte[] bytes = Base64.decode(imageParts[1], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        YearEndReportPicSharePop share = new YearEndReportPicSharePop(WebActivity.this);
                        share.setBitmap(bitmap);
                        share.setShareCallback(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer index) {
                                // The same bitmap serves as both image and thumbnail, scaled for
                                // the thumb and quality-compressed for the main image. Indices
                                // other than 0 and 1 go to SINA.
                                SHARE_MEDIA media = index == 0 ? SHARE_MEDIA.WEIXIN_CIRCLE : index == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
                                UMImage image = new UMImage(WebActivity.this, bitmap);
                                UMImage thumb = new UMImage(WebActivity.this, bitmap);
                                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                                image.compressStyle = UMImage.CompressStyle.QUALITY;
                                image.setThumb(thumb);
                                new ShareAction(WebActivity.this).setPlatform(media).withMedia(image).share();
                                return null;
                            }
                        });
                        new XPopup.Builder(WebActivity.this).asCustom(share).W();
                    } catch (Exception e) {
                        LogUtils.dTag(WebActivity.class.getSimpleName(), e.getMessage());
                    }
                } else if (action == 10) {
                    // Opens customer service in a fixed group, passing params[0] through
                    // unchanged.
                    ServiceHelper.getInstance().openServiceWithGroup(WebActivity.this, decodeString(152, 159, -20330),
                            getString(ru.lanrivo.common.R.string.common_eco_customer_service), params[0]);
                } else if (action == 11) {
                    // Camera and microphone are requested together. Only on grant is the video
                    // page address stored in videoServiceUrl and loaded, which lets
                    // onPermissionRequest accept that page's origin; on denial nothing loads.
                    permissionsManager.requestDualPermissions(getString(R.string.common_video_permission_explain_title),
                            getString(R.string.common_video_permission_explain_content),
                            new PermissionsManager.PermissionCallback() {
                                // Holds the video customer-service address.
                                private static short[] encodedStrings = {9207, 9195, 9195, 9199, 9196, 9125, 9136, 9136,
                                        9196, 9189, 9208, 9205, 9209, 9196, 9137, 9198, 9206, 9190, 9194, 9204, 9209,
                                        9137, 9212, 9200, 9202, 9136, 9212, 9203, 9206, 9210, 9201, 9195, 9120, 9204,
                                        9122, 9210, 9128, 9126, 9214, 9128, 9135, 9135, 9129, 9214, 9211, 9129, 9210,
                                        9129, 9212, 9131, 9126, 9214, 9132, 9129, 9212, 9213, 9211, 9126, 9135, 9130,
                                        9210, 9210, 9129, 9213, 9209, 9126, 9129, 9145, 9192, 9199, 9122, 9134, 9145,
                                        9208, 9206, 9211, 9122, 9131, 9127, 9131, 9127, 9129, 9127, 9129, 9133, 9126,
                                        9145, 9196, 9199, 9204, 9209, 9122, 9134};

                                private static String decodeString(int start, int end, int key) {
                                    char[] decoded = new char[end - start];
                                    for (int i = 0; i < end - start; i++) {
                                        decoded[i] = (char) (encodedStrings[start + i] ^ key);
                                    }
                                    return new String(decoded);
                                }

                                @Override
                                public void onDenied() {

                                }

                                @Override
                                public void onGranted() {
                                    videoServiceUrl = decodeString(0, 93, 9119);
                                    binding.webView.loadUrl(videoServiceUrl);
                                }

                                @Override
                                public void onRationale() {
                                }
                            });
                } else if (action == 12) {
                    // Closes the screen the same way action 7 does.
                    finish();
                }
            }
        });
    }

    /**
     * Configures scripts, storage, zoom, caching and scrolling on the WebView, then registers the
     * bridge under a fixed interface name.
     */
    public final void configureWebSettings() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network and bypasses the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport plus overview mode lets a page laid out wider than the screen fit by
        // zooming out.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // 设置滚动条渐变消失
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes jsBridge to page scripts, so it must already have been built, as init does
        // before calling this method.
        binding.webView.addJavascriptInterface(jsBridge, decodeString(30, 41, 934));
    }

    /**
     * Reads the mini-program id, page path and a params object from the page's JSON, appends a
     * query built from params to the path, then launches through wxApi. A missing required key
     * throws JSONException, which action 5 logs.
     */
    public final void openMiniProgram(String json) throws Exception {
        JSONObject params = new JSONObject(json);
        String appId = params.getString(decodeString(41, 49, 11801));//小程序原始id
        String path2 = params.getString(decodeString(49, 53, 4041));//小程序页面路径
        JSONObject params2 = params.getJSONObject(decodeString(53, 59, 2669));//小程序参数
        // Each key and value are joined by one separator S1 and followed by another S2, and the
        // final S2 is trimmed. Example: params {a: 1, b: 2} give a S1 1 S2 b S1 2; empty params
        // leave the path unchanged.
        StringBuilder paramPart = new StringBuilder();
        if (NullEmptyUtils.isNotEmptyObject(params2)) {
            Iterator<String> keys = params2.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params2.getString(key);
                paramPart.append(key).append(decodeString(59, 60, 11493));
                paramPart.append(value).append(decodeString(60, 61, 6439));
            }
            if (paramPart.length() > 0) {
                paramPart.deleteCharAt(paramPart.length() - 1);
            }
        }
        if (paramPart.length() > 0) {
            path2 = path2 + decodeString(61, 62, 2034) + paramPart;
        }
        // Without WeChat installed only a toast appears, and no request is sent.
        if (wxApi.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appId;
            req.path = path2;
            req.miniprogramType = 0;
            wxApi.sendReq(req);
            // The fixed page loads right after the request is sent, without waiting for WeChat to
            // reply.
            binding.webView.loadUrl(decodeString(62, 109, 2455));
        } else {
            ToastUtils.showShort(getString(R.string.personalcenter_not_install_wechat));
        }
    }
}
