/*
 * Hands a ResultCallback a token at once when SpiderMan's registered SpiderCacheCallback returns a
 * non-blank one, and otherwise parks the callback until dispatchToken supplies a token. One lazily
 * created instance owns the waiting list, so fetchOrQueue and dispatchToken share state; each
 * parked callback receives the next non-blank token once, then the list is emptied.
 */
package com.youzan.spiderman.callback;

import com.youzan.spiderman.cache.SpiderCacheCallback;
import com.youzan.spiderman.cache.SpiderMan;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 令牌可用时直接回调，否则排队等待令牌分发
 */
public class TokenCallbackQueue {
    private static TokenCallbackQueue instance;
    /**
     * Character table that decode slices into log tags and messages.
     */
    private static short[] encoded = {6548, 6575, 6571, 6565, 6574, 6536, 6565, 6572, 6576, 6565, 6578, 1589, 1558, 1551,
            1538, 1539, 1556, 1573, 1543, 1541, 1550, 1539, 1573, 1543, 1546, 1546, 1540, 1543, 1541, 1549, 1606, 1557,
            1550, 1545, 1555, 1546, 1538, 1606, 1540, 1539, 1606, 1545, 1536, 1536, 1539, 1556, 1539, 1538, 1606, 1554,
            1545, 1606, 1556, 1539, 1554, 1555, 1556, 1544, 1606, 1554, 1545, 1549, 1539, 1544, 4024, 3971, 3975, 3977,
            3970, 4004, 3977, 3968, 3996, 3977, 3998, 5781, 5791, 5768, 5765, 5830, 5778, 5769, 5773, 5763, 5768, 5834,
            5830, 5763, 5790, 5765, 5763, 5782, 5778, 5775, 5769, 5768};

    private List<ResultCallback> callbacks = new LinkedList<>();

    /**
     * Each output character is the entry at start + index XORed with key, so the result has end -
     * start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private TokenCallbackQueue() {
    }

    public static TokenCallbackQueue getInstance() {
        if (instance == null) {
            instance = new TokenCallbackQueue();
        }
        return instance;
    }

    /**
     * The host is asked for a token on every call, even when callback is null; with no host
     * callback registered, the callback is neither run nor queued, only logged.
     */
    public void fetchOrQueue(ResultCallback callback) {
        SpiderCacheCallback spiderCacheCallback = SpiderMan.getInstance().getSpiderCacheCallback();
        if (spiderCacheCallback != null) {


            String token = spiderCacheCallback.onTokenNeeded();
            if (callback != null) {
                // Null, empty and whitespace-only tokens all count as missing, so "  " queues the
                // callback.
                if (StringUtils.isEmpty(token) || token.trim().isEmpty()) {
                    callbacks.add(callback);

                } else {
                    callback.onResult(token);
                }
            }
        }else{
            Logger.e(decode(0, 11, 6592), decode(11, 64, 1638));
        }

    }


    public void dispatchToken(String token) {
        // A blank token leaves queued callbacks waiting for a later dispatch.
        if (StringUtils.isEmpty(token) || token.trim().isEmpty()) {
            return;
        }

        for (ResultCallback callback : callbacks) {
            try {
                callback.onResult(token);
            } catch (Exception e) {
                Logger.e(decode(64, 75, 4076), decode(75, 96, 5862), e);

            }
        }
        // Clearing after the loop drops every callback that was run, including ones that threw.
        callbacks.clear();

    }
}
