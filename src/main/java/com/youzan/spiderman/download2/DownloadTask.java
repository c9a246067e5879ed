/*
 * Background task, queued by CachingInputStream.close, that finishes that stream's download into
 * the cache; anything thrown while it runs is logged.
 */
package com.youzan.spiderman.download2;

import com.youzan.spiderman.task.BackgroundTask;
import com.youzan.spiderman.utils.Logger;

class DownloadTask extends BackgroundTask {

    private static short[] encoded = {4225, 4262, 4280, 4285, 4284, 4251, 4284, 4282, 4269, 4265, 4261, 4255, 4282, 4265,
            4280, 4280, 4269, 4282};

    public final CachingInputStream input;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public DownloadTask(CachingInputStream input) {
        this.input = input;
    }

    @Override
    public void execute() throws Throwable {
        // Goes through the static entry point because the copy method is private to the stream
        // class.
        CachingInputStream.startCopy(this.input);
    }

    @Override
    public void onError(Throwable e) {
        // The log tag is 18 characters decoded from this class's own table.
        Logger.e(decode(0, 18, 4296), e);
    }
}
