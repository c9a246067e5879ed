/*
 * Lets a thread block until a subclass-defined condition becomes true or a time limit runs out.
 * await and signal both lock on the waiter object itself. await checks checkCondition and then
 * waits on the monitor in a loop. signal wakes waiters with notifyAll only when someone is waiting
 * and the condition now holds. Code that makes the condition true must then call signal, because a
 * waiter that is never notified wakes only when its time runs out.
 */
package com.qiyukf.nimlib.sync.condition;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.sync.wait.WaitTimeoutException;

public abstract class ConditionWaiter {

    private static short[] encodedStrings = {9043, 9029, 9037, 9040, 9037, 9034, 9027, 8970, 8970, 8970, 7140, 7154, 7162, 7143,
            7091, 7159, 7164, 7165, 7158, 7090, 5891, 5909, 5917, 5888, 5972, 5904, 5915, 5914, 5905, 5972, 5909, 5895,
            5972, 5888, 5917, 5913, 5905, 5915, 5889, 5888, 5973, 4465, 4455, 4463, 4466, 4390, 4466, 4463, 4459, 4451,
            4390, 4457, 4467, 4466, 4672, 4694, 4702, 4675, 4631, 4691, 4696, 4697, 4690, 4631, 4694, 4676, 4631, 4702,
            4697, 4675, 4690, 4677, 4677, 4674, 4679, 4675, 4690, 4691, 4630, 4631, 4690, 4618, 4769, 4768, 4747, 4792,
            4779, 4768, 4794, 4846, 4769, 4768, 4846, 4794, 4774, 4796, 4779, 4783, 4778, 4851, 85, 84, 79, 82, 93, 66,
            27, 90, 87, 87, 21, 21, 21};

    /**
     * Guarded by this object's monitor; it is true while an await call is inside its loop, and it
     * lets signal skip notifying when nobody waits.
     */
    private boolean waiting;

    /**
     * 将 encodedStrings 中 [start, end) 段逐个与 key 异或，还原为字符串
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 结果检查接口
     */
    public abstract boolean checkCondition();

    /**
     * 等待
     */
    public final boolean await(long maxWaitTime) throws InterruptedException, WaitTimeoutException {
        // Used to deduct elapsed time on each pass; it is reset after every wake so the same time
        // is never deducted twice.
        long startTime = System.currentTimeMillis();
        synchronized (this) {
            //如果检测结果已经拿到，则直接返回
            if (checkCondition()) {
                return true;
            }
            // A non-positive limit never waits: the condition is checked again and that result is
            // returned, so false is possible here and no timeout is thrown.
            if (maxWaitTime <= 0){
                return checkCondition();
            }
            // The loop re-checks after each wake because wait may return on timeout, on notifyAll,
            // or spuriously.
            do {
                try {
                    Logger3.logSyncWait(decode(0, 10, 8996));
                    waiting = true;
                    //调用 wait() 方法后，thread 会立即释放 object 上的锁。
                    wait(maxWaitTime);
                    Logger3.logSyncWait(decode(10, 20, 7059));
                } catch (InterruptedException e) {
                    waiting = false;
                    Logger3.logSyncWait(decode(54, 82, 4663) + e.getMessage());
                    //如果发生了中断异常，也只能抛给调用者处理
                    throw e;
                }
                //如果已经拿到了检查结果，即成功返回，否则继续等待
                if (checkCondition()) {
                    waiting = false;
                    return true;
                }
                //扣除已等待的时间，没有剩余时间则结束等待
                long now = System.currentTimeMillis();
                // Example: with a limit of 1000 and a wake after 400 ms, 600 remains for the next
                // wait; once the remainder reaches zero or below, the loop ends.
                maxWaitTime -= now - startTime;
                startTime = now;

            } while (maxWaitTime > 0);

            waiting = false;
            Logger3.logSyncWait(decode(20, 41, 6004));
            // Running out of time always ends in WaitTimeoutException, never in a false return.
            throw new WaitTimeoutException(decode(41, 54, 4358));
        }
    }

    /**
     * 唤醒
     */
    public final void signal() {
        synchronized (this) {
            // Skips notifying when nobody is waiting.
            if (!waiting) {
                return;
            }
            // Waiters are notified only if the condition already holds, so the state must be
            // changed before calling signal; otherwise waiters sleep on until their timeout.
            Logger3.logSyncWait(decode(82, 100, 4814) + Thread.currentThread().getId());
            //检查结果已经拿到
            if (checkCondition()) {
                Logger3.logSyncWait(decode(100, 113, 59));
                //唤醒所有等待当前锁的线程，被唤醒的线程将结束 wait() 方法
                this.notifyAll();
            }
        }
    }
}
