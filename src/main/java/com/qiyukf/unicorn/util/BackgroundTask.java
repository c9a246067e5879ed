/*
 * Runs work on a named background thread and delivers the result on the main thread. Subclasses
 * implement doInBackground and may override onPostExecute. execute posts the work to a Handler
 * over the thread that ThreadManager keeps for the constructor's name. Tasks built with the same
 * name share that thread and run one after another, in posting order.
 */
package com.qiyukf.unicorn.util;

import android.os.Handler;

public abstract class BackgroundTask<Param, Result> {

    private static short[] obfuscatedChars = {-3365, -3360, -3353, -3347, -3359, -3332, -3360, -3421, -3386, -3366, -3366, -3362};
    /**
     * Must stay after the table, because static fields are initialised in source order.
     */
    public static String HTTP_TAG = decodeString(0, 12, -3442);
    private Handler uiHandler = ThreadManager.getMainHandler();
    private Handler executorHandler;

    // XOR-decodes the slice [start, end) of obfuscatedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public abstract Result doInBackground(Param... params);

    public void onPostExecute(Result result) {
    }

    /**
     * The name selects the worker thread. An equal name reuses the same thread, and an empty name
     * falls back to a default thread name in ThreadManager.
     */
    public BackgroundTask(String str) {
        this.executorHandler = ThreadManager.getInstance().getHandler(str);
    }

    // Runs doInBackground on the named worker thread, then onPostExecute on the main thread
    public void execute(final Param... params) {
        this.executorHandler.post(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, the exception leaves this Runnable and onPostExecute
                // is never posted.
                final Result result = BackgroundTask.this.doInBackground(params);
                BackgroundTask.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BackgroundTask.this.onPostExecute(result);
                    }
                });
            }
        });
    }
}
