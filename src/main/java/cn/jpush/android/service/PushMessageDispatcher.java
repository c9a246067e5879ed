/*
 * Acts as the callback object handed to the remote service with each message, and delivers what
 * the service sends back to the app. It reads a tag from the DataBuffer's field a, and a message
 * id and a payload from its bundle b. If ReportManager names a receiver class, that class is
 * instantiated by reflection and called directly. Otherwise the bundle, with the tag added, is
 * broadcast with a fixed action to the app's own package. Any failure is swallowed.
 */
package cn.jpush.android.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.asus.push.DataBuffer;
import cn.jiguang.push.asus.PushMessageReceiver;
import cn.jpush.android.logging.LogWrapper;
import cn.jpush.android.report3.ReportManager;

import unnamed.PushCallbackStub;

public final class PushMessageDispatcher extends PushCallbackStub {
    
    @Override
    public final void call(DataBuffer dataBuffer) {
        try {
            LogWrapper.debug(decode(0, 18, 25646),
                    new StringBuilder(decode(18, 30, 22815)).append(String.valueOf(dataBuffer)).append(decode(30, 35, 30659))
                    .append(dataBuffer.a).toString());
            String tag = dataBuffer.a;
            // The message id defaults to -1 when the bundle has no such key.
            long messageId = dataBuffer.b.getLong(decode(35, 46, 27058), -1);
            String payload = dataBuffer.b.getString(decode(46, 61, 28820));

            String receiverName = ReportManager.getReceiverName(ReportManager.appContext);
            if (!TextUtils.isEmpty(receiverName)) {
                // The named class needs an accessible no-argument constructor and must extend
                // PushMessageReceiver. Otherwise forName, newInstance or the cast throws, and the
                // message is dropped in the catch below.
                PushMessageReceiver receiverInstance = (PushMessageReceiver) (Class.forName(receiverName).newInstance());
                receiverInstance.a(ReportManager.appContext, messageId, tag, payload);
            } else {
                Intent intent = new Intent();
                // The tag is written into the incoming bundle itself before putExtras copies it,
                // so the broadcast carries the tag next to the payload.
                dataBuffer.b.putString(decode(61, 72, 30566), dataBuffer.a);
                intent.putExtras(dataBuffer.b);
                intent.setAction(decode(72, 98, 26293));
                // setPackage limits delivery to receivers inside ReportManager.packageName.
                intent.setPackage(ReportManager.packageName);
                ReportManager.appContext.sendBroadcast(intent);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Decodes the range cArr[start] up to cArr[length - 1] by XORing each value with key.
     */
    private static String decode(int start, int length, int key) {
        char[] arr = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            arr[i] = (char) (cArr[(start + i)] ^ key);
        }
        return new String(arr);
    }

    private static short[] cArr = {25709, 25666, 25671, 25675, 25664, 25690, 25711, 25703, 25706, 25698, 25709, 25679, 25666, 25666, 25708, 25679, 25677, 25669, 22852, 22908, 22910, 22899, 22899, 22850, 22847, 22907, 22910, 22891, 22910, 22821, 30703, 30624, 30638, 30631, 30713, 27103, 27095, 27073, 27073, 27091, 27093, 27095, 27117, 27072, 27099, 27094, 28921, 28913, 28903, 28903, 28917, 28915, 28913, 28875, 28919, 28923, 28922, 28896, 28913, 28922, 28896, 30475, 30467, 30485, 30485, 30471, 30465, 30467, 30521, 30469, 30475, 30466, 26326, 26330, 26328, 26267, 26304, 26309, 26310, 26267, 26309, 26304, 26310, 26333, 26267, 26341, 26336, 26342, 26365, 26346, 26343, 26352, 26342, 26341, 26362, 26363, 26342, 26352};
}
