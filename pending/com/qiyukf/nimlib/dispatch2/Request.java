/*
 * Carries one service call from the proxy through dispatch: the invoked Method, its arguments and
 * a lookup key built from the service and method names. It also holds the threading settings and
 * the Response filled in when the call completes. Setters return this, so the proxy can build a
 * request in one chain; setMethod must come before any getter that reads the method. The caller's
 * Looper is captured only for calls that are not thread-bound, and takeHandler() later hands it
 * out once.
 */
package com.qiyukf.nimlib.dispatch2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public final class Request {
    /**
     * True for calls that must return a value directly. Such requests skip looper capture, and the
     * proxy substitutes defaults for their results.
     */
    private boolean threadBound;
    private int level;
    /**
     * Transient fields are left out of Java serialization; only the id, thread flag and level are
     * kept.
     */
    private transient boolean needsResult;
    private transient Looper looper;
    private transient int retryCount = 0;
    /**
     * Assigned at construction from a process-wide counter. ServiceRegistry uses it as the key of
     * its pending-future table.
     */
    private int requestId = IdGenerator.nextId();
    private transient Call call = new Call();
    private transient Response response = new Response();

    /**
     * Must be called after setThreadBound, because it reads the flag. Looper.myLooper() gives null
     * on a thread without a looper, and takeHandler() then returns null.
     */
    public final Request captureLooper() {
        if (!this.threadBound) {
            this.looper = Looper.myLooper();
        }
        return this;
    }

    public final Request setMethod(Method method) {
        this.call.method = method;
        // Overwrites any key set earlier. The key is the declaring class's simple name, a one-char
        // separator and the method name, so overloads of one method share a key.
        this.call.key = getServiceName() + decode(0, 1, 2146) + getMethodName();
        return this;
    }

    public final Request setThreadBound(boolean threadBound2) {
        this.threadBound = threadBound2;
        return this;
    }

    public final Request setArgs(Object[] args) {
        this.call.args = args;
        return this;
    }

    public final Method getMethod() {
        return this.call.method;
    }

    public final String getKey() {
        return this.call.key;
    }

    public final String getServiceName() {
        // Throws NullPointerException until setMethod has been called; getMethodName has the same
        // precondition.
        return this.call.method.getDeclaringClass().getSimpleName();
    }

    public final String getMethodName() {
        return this.call.method.getName();
    }

    public final Object[] getArgs() {
        return this.call.args;
    }

    public final Request setLevel(int level2) {
        this.level = level2;
        return this;
    }

    /**
     * Replaces the key that setMethod derived; calling setMethod afterwards rebuilds it and
     * discards this value.
     */
    public final Request setKey(String key) {
        this.call.key = key;
        return this;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final Request succeed(Object value) {
        // A success sets code 200 and stores the result as the value.
        this.response.code = 200;
        this.response.value = value;
        return this;
    }

    public final Request setError(Throwable t) {
        // A failure sets code 1000 and stores the Throwable itself as the value, so readers must
        // check the code before casting.
        this.response.code = 1000;
        this.response.value = t;
        return this;
    }

    public final int getCode() {
        return this.response.code;
    }

    public final Object getValue() {
        return this.response.value;
    }

    public final Request setCode(int code) {
        this.response.code = code;
        return this;
    }

    public final Request setValue(Object value) {
        this.response.value = value;
        return this;
    }

    public final boolean isThreadBound() {
        return this.threadBound;
    }

    public final int getLevel() {
        return this.level;
    }

    public final Request setNeedsResult(boolean needsResult2) {
        this.needsResult = needsResult2;
        return this;
    }

    // hands out a handler for the captured looper once, if its thread is still alive
    public final Handler takeHandler() {
        Handler result;
        Looper looper2 = this.looper;
        // A looper whose thread has ended gives null rather than a Handler bound to a dead queue.
        if (looper2 == null || !looper2.getThread().isAlive()) {
            result = null;
        } else {
            result = new Handler(this.looper);
        }
        // Cleared on every call, even when it returns null, so a second call always returns null.
        this.looper = null;
        return result;
    }

    public final void post() {
        // Hands the finished request, with its response, to RequestDispatcher.complete.
        RequestDispatcher.complete(this);
    }

    @Override
    public final String toString() {
        // Formats the id, thread flag, level, call and response; Call and Response supply their
        // own toString.
        return String.format(decode(1, 53, 19291), new Object[]{Integer.valueOf(this.requestId), Boolean.valueOf(this.threadBound), Integer.valueOf(this.level), this.call, this.response});
    }

    private static short[] encodedChars = {2125, 19215, 19241, 19258, 19253, 19240, 19258, 19256, 19247, 19250, 19252, 19253, 19297, 19323, 19200, 19250, 19263, 19297, 19323, 19326, 19240, 19319, 19323, 19240, 19234, 19253, 19256, 19297, 19323, 19326, 19240, 19319, 19323, 19243, 19241, 19250, 19252, 19241, 19250, 19247, 19234, 19297, 19323, 19326, 19240, 19319, 19323, 19323, 19326, 19240, 19326, 19240, 19206};

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The invoked method, its derived or overridden key and the raw argument array.
     */
    public static final class Call {
        public Method method;
        public String key;
        public Object[] args;

        private static short[] encodedChars = {30231, 30298, 30290, 30275, 30303, 30296, 30291, 30221, 30231};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final String toString() {
            return decode(0, 9, 30263) + this.key;
        }
    }

    public static final class IdGenerator {
        private static AtomicInteger counter = new AtomicInteger(0);

        public static int nextId() {
            // incrementAndGet starts the ids at 1 and wraps to negative values after
            // Integer.MAX_VALUE calls.
            return counter.incrementAndGet();
        }
    }

    public static final class Response {
        public int code;
        public Object value;

        private static short[] encodedChars = {16655, 16643, 16721, 16710, 16720, 16726, 16719, 16727, 16665, 16643};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final String toString() {
            // Code 0 means no result has been set yet, so the request prints no response text.
            if (this.code == 0) {
                return "";
            }
            return decode(0, 10, 16675) + this.code;
        }
    }
}
