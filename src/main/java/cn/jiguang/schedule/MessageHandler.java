package cn.jiguang.schedule;

import android.os.Message;

/**
 * A task MessageScheduler runs when its message comes due: handleMessage gets the message; the
 * scheduler sets type (what happens after a run: 1 repeats at the retry interval, 3 stays
 * registered, any other is dropped) and the delay it was scheduled with.
 */
public abstract class MessageHandler {
    public int type;
    public long delay;

    public abstract void handleMessage(Message message);
}
