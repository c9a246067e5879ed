/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface, and turns
 * most of them into numbered actions for a host callback. Each forwarding method passes one
 * ACTION_ constant and one string, an empty string when the page sends no argument, and does
 * nothing while no callback is set. A few calls act directly instead: one sets an analytics token
 * and navigates through the router, and cancelBtn closes WebActivity. The host must call
 * setCallback before forwarded actions reach it.
 */
package ru.lanrivo.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import unnamed.Analytics;
import unnamed.Router;

//平台交互回调接口
public class JsBridge {
    /**
     * XOR-encoded text for the tracking token and route path used by jumpFingerBloodPunch, read in
     * slices by decode with a key per call.
     */
    private static short[] encoded = {
      23622, 22972, 25974, 29951, 28430, 20637, 21328, 20950, 14461,
      14384, 14369, 14399, 14461, 14388, 14395, 14396, 14389, 14391,
      14368, 14461, 14384, 14398, 14397, 14397, 14390, 14461, 14368,
      14391, 14385, 14397, 14368, 14390
};
    private static String decode(int start, int end, int key) {
    char[] characters = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      characters[i] = (char)(encoded[start + i] ^ key);
    }
    return new String(characters);
  }
    public Context context;

    /**
     * Null until setCallback is called; every forwarding method checks it, so calls from the page
     * before then are dropped rather than failing.
     */
    public JsCallback callback;

    public JsBridge(Context context) {
        this.context = context;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    //获取APPToken
    @JavascriptInterface
    public void getAppToken(){
        if(callback!=null){
            callback.onAction(ACTION_GET_APP_TOKEN,"");
        }
    }

    //唤起分享面板分享
    @JavascriptInterface
    public void arouseShare(){
        if(callback!=null){
            callback.onAction(ACTION_AROUSE_SHARE,"");
        }
    }

    @JavascriptInterface
    public void jumpFingerBloodPunch(){
        // The tracking token is set first, then the route is built and navigated; the two strings
        // come from slices 0 to 8 and 8 to 32.
        Analytics.tracker.setTrackingToken(decode(0,8,565));
        Router.getInstance().build(decode(8,32,14418)).navigation();
    }

    //去商城
    @JavascriptInterface
    public void openVantShop(String url){
        if(callback!=null){
            callback.onAction(ACTION_OPEN_VANT_SHOP,url);
        }
    }

    @JavascriptInterface
    public void setAppSugarControl(){
        if(callback!=null){
            callback.onAction(ACTION_SET_APP_SUGAR_CONTROL,"");
        }
    }

    @JavascriptInterface
    public void setAppParams(){
        if(callback!=null){
            callback.onAction(ACTION_SET_APP_PARAMS,"");
        }
    }

    @JavascriptInterface
    public void cancelBtn(){
        // Finishes WebActivity through the utility library instead of the callback, so it works
        // even when no callback is set.
        com.blankj.utilcode.util.ActivityUtils.finishActivity(WebActivity.class);
    }

    @JavascriptInterface
    public void confirmInformation(String json){
    }

    //打开小程序
    @JavascriptInterface
    public void openWXMiniProgram(String json){
        if(callback!=null){
            callback.onAction(ACTION_OPEN_WX_MINI_PROGRAM,json);
        }
    }

    //预览年报
    @JavascriptInterface
    public void yearEndReportPre(String path){
        if(callback!=null){
            callback.onAction(ACTION_YEAR_REPORT_PRE,path);
        }
    }

    //链接方式分享年报
    @JavascriptInterface
    public void yearEndReportLinkShare(String url){
        if(callback!=null){
            callback.onAction(ACTION_YEAR_REPORT_LINK_SHARE,url);
        }
    }

    //图片形式分享年报
    @JavascriptInterface
    public void yearEndReportPicShare(String path){
        if(callback!=null){
            callback.onAction(ACTION_YEAR_REPORT_PIC_SHARE,path);
        }
    }

    //跳转到七鱼客服
    @JavascriptInterface
    public void jumpQiYuCustomServiceByGroupId(String groupId){
        if(callback!=null){
            callback.onAction(ACTION_JUMP_QIYU_CUSTOM_SERVICE_BY_GROUP_ID,groupId);
        }
    }

    //跳转到视频客服
    @JavascriptInterface
    public void jumpQiyuVideoCustomService(){
        if(callback!=null){
            callback.onAction(ACTION_JUMP_QIUYU_VIDEO_CUSTOM_SERVICE, "");
        }
    }

    //关闭工单页面
    @JavascriptInterface
    public void closeWorkOrderPage() {
        if (callback != null) {
            callback.onAction(ACTION_CLOSE_WORK_ORDER_PAGE, "");
        }
    }

    //查看授权信息
    @JavascriptInterface
    public void viewAuthorizeInfo(String yzToken){
    }

    /**
     * Receives the action code and its arguments; every caller in this class passes exactly one
     * string, so implementations can read args[0].
     */
    public interface JsCallback {
        void onAction(int action, String... args);
    }

    /**
     * Codes 1 to 12 are distinct and each matches one forwarding method; reusing a value would
     * make two page calls look the same to the callback.
     */
    public static final int ACTION_GET_APP_TOKEN = 1;
    public static final int ACTION_AROUSE_SHARE = 2;
    public static final int ACTION_SET_APP_PARAMS = 3;
    public static final int ACTION_SET_APP_SUGAR_CONTROL = 4;
    public static final int ACTION_OPEN_WX_MINI_PROGRAM = 5;
    public static final int ACTION_OPEN_VANT_SHOP = 6;
    public static final int ACTION_YEAR_REPORT_PRE = 7;
    public static final int ACTION_YEAR_REPORT_LINK_SHARE = 8;
    public static final int ACTION_YEAR_REPORT_PIC_SHARE = 9;
    public static final int ACTION_JUMP_QIYU_CUSTOM_SERVICE_BY_GROUP_ID = 10;
    public static final int ACTION_JUMP_QIUYU_VIDEO_CUSTOM_SERVICE = 11;
    public static final int ACTION_CLOSE_WORK_ORDER_PAGE = 12; // 关闭工单页面
}
