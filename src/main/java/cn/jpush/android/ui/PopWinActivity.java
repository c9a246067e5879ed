package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.cache2.PushMessage;

/**
 * Shows a rich push as a pop window over the app (the activity takes a dialog theme in the
 * manifest): the page the message links to, as PushActivity does full screen.
 */
public class PopWinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushMessage message = PushActivity.messageOf(getIntent().getExtras());
        if (message == null || TextUtils.isEmpty(message.linkUrl)) {
            finish();
            return;
        }
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(message.linkUrl);
    }
}
