package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.cache2.PushMessage;

/**
 * Shows a rich push full screen: the page the message links to. The message comes as the JSON of
 * PushMessage.toJson in the intent's single string extra (NotificationHelper.createPushActivityIntent).
 */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushMessage message = messageOf(getIntent().getExtras());
        if (message == null || TextUtils.isEmpty(message.linkUrl)) {
            finish();
            return;
        }
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(message.linkUrl);
    }

    static PushMessage messageOf(Bundle extras) {
        if (extras == null) {
            return null;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                PushMessage message = PushMessage.parseFull((String) value);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }
}
