/*
 * Declares a Looper-bound, handler-style contract for posting Runnables now or after a delay,
 * building Message2 objects from a what code with optional int arguments and an object, sending
 * them, and checking or removing pending work by what code, Runnable or token.
 */
package unnamed;

import android.os.Looper;
import androidx.annotation.Nullable;

public interface MessageHandler {

    /**
     * A message made by the obtain methods. getTarget returns the handler it is tied to, and
     * sendToTarget delivers it there.
     */
    public static interface Message2 {

        public void sendToTarget();

        public MessageHandler getTarget();
    }

    public boolean hasMessages(int msg);

    public boolean post(Runnable r);

    public Looper getLooper();

    public boolean postDelayed(Runnable run, long time);

    public void removeCallbacksAndMessages(@Nullable Object token);

    public boolean removeCallbacks(Runnable run);

    public boolean hasMessagesWithArg(int what, int arg);

    public boolean removeMessages(int what);

    public Message2 obtainMessageBasic(int what, int arg1, int arg2);

    public Message2 obtainMessage(int what);

    public Message2 obtainMessageWithObj(int what, @Nullable Object obj);

    public Message2 obtainMessageFull(int what, int arg1, int arg2, @Nullable Object obj);

    public void cancelMessages(int what);

    public boolean sendEmptyMessageDelayed(int what, long delay);

    public boolean sendMessage(Message2 msg);
}
