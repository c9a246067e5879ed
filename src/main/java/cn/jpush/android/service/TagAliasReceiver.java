package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.tagalias.TagAliasManager;

/**
 * Receives the results of tag/alias requests made with the older callback API (TagAliasManager
 * registers it while such requests are pending) and hands each, with its request id and result
 * code, to TagAliasManager.dispatchResult.
 */
public class TagAliasReceiver extends BroadcastReceiver {
    /** Extras of a tag/alias result, as the SDK puts them. */
    public static final String EXTRA_SEQUENCE = "tagalias_seqid";
    public static final String EXTRA_ERROR_CODE = "tagalias_errorcode";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        long sequence = intent.getLongExtra(EXTRA_SEQUENCE, -1L);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        TagAliasManager.getInstance().dispatchResult(context, sequence, errorCode, intent);
    }
}
