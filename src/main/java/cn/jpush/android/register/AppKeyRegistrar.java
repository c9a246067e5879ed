/*
 * Validates an app key and either answers at once through the callback or starts an asynchronous
 * registration request. An empty key, or one whose length is not 24, is reported as
 * ErrorCodes.invalidAppKey with an empty id. A registration id already stored in AppPrefs is
 * reported as success code 0 without sending anything. Otherwise the key becomes
 * ReportManager.appTag, a JSON payload is built, the callback is stored in PushDispatcher under a
 * PushRequest, and ReportManager.sendAsync sends the payload.
 */
package cn.jpush.android.register;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.logging.LogWrapper;
import cn.jpush.android.model.ActionRecord;
import cn.jpush.android.model.ResultCallback;
import cn.jpush.android.prefs.AppPrefs;
import cn.jpush.android.report3.ErrorCodes;
import cn.jpush.android.report3.PushDispatcher;
import cn.jpush.android.report3.PushRequest;
import cn.jpush.android.report3.ReportManager;

import org.json.JSONObject;

public final class AppKeyRegistrar {

	public static void register(Context context, String appKey, ResultCallback callback) {
		// The same action string and the sequence value from ReportManager.nextSequence are passed
		// to both the PushRequest and sendAsync.
		String action = decode(0, 12, 8257);
		if (TextUtils.isEmpty(appKey)) {
			String message = decode(31, 45, 8457);
			LogWrapper.errorDetail(decode(12, 31, 7618), message);
			if (callback != null) {
				callback.onResult(new ActionRecord(ErrorCodes.invalidAppKey, "", message));
			}
			return;
		}
		// The key must be exactly 24 characters long. For example, a 23-character key is logged
		// and reported as invalidAppKey with an empty id, and no request is built.
		if (appKey.length() != 24) {
			LogWrapper.errorDetail(decode(12, 31, 7618), new StringBuilder(
					decode(45, 61, 1516)).append(appKey).append(
					decode(61, 93, 4498)).toString());
			if (callback != null) {
				callback.onResult(new ActionRecord(ErrorCodes.invalidAppKey, "",
						decode(93, 106, 7302)));
			}
			return;
		}
		try {
			String registrationId  = AppPrefs.getStoredString(context);
			// A stored id short-circuits registration: the callback gets code 0 with that id, and
			// ReportManager.appTag is left unchanged.
			if (!TextUtils.isEmpty(registrationId)) {
				LogWrapper.warn(decode(12, 31, 7618), new StringBuilder(
						decode(106, 125, 8264)).append(registrationId).toString());
				if (callback != null) {
					callback.onResult(new ActionRecord(0, registrationId, decode(125, 137, 7901)));
				}
				return;
			}
			// 设置AppTag
			ReportManager.appTag = appKey;
			LogWrapper.debugDetail(decode(12, 31, 7618), new StringBuilder(decode(137, 155, 3902)).append(appKey).toString());
			JSONObject payload = new JSONObject();
			payload.put(decode(155, 167, 5541), appKey);
			// The stored boolean is read before AppPrefs.disableFlag runs, so the payload carries
			// the value as it was when this call began.
			boolean disable = AppPrefs.getStoredBoolean(context);
			payload.put(decode(167, 181, 689), disable);
			AppPrefs.disableFlag(context);
			long timestamp  = ReportManager.nextSequence();
			PushRequest request = new PushRequest(action, timestamp);
			// 添加回调
			PushDispatcher.addCallback(request, callback);
			// 发送请求
			ReportManager.sendAsync(context, action, timestamp, payload);
		} catch (Throwable th) {
            th.printStackTrace();
		}
	}

	/**
	 * Returns the characters cArr[start] up to cArr[length - 1], each XORed with key. Despite its
	 * name, length is an exclusive end index, so decode(0, 12, k) yields 12 characters.
	 */
	private static String decode(int start, int length, int key) {
		char[] arr = new char[length - start];
		for (int i = 0; i < length - start; i++) {
			arr[i] = (char) (cArr[(start + i)] ^ key);
		}
		return new String(arr);
	}

	/**
	 * Encoded character values, one per decoded character. Each decode call reads its own
	 * contiguous range of this array.
	 */
	private static short[] cArr = {8244, 8241, 8242, 8303, 8243, 8228, 8230, 8232, 8242, 8245, 8228, 8243, 7570, 7607, 7601, 7594, 7570, 7598, 7587, 7606, 7588, 7597, 7600, 7599, 7567, 7587, 7596, 7587, 7589, 7591, 7600, 8552, 8569, 8569, 8512, 8557, 8489, 8544, 8570, 8489, 8556, 8548, 8569, 8573, 8560, 1445, 1410, 1434, 1421, 1408, 1413, 1416, 1484, 1421, 1436, 1436, 1445, 1416, 1484, 1494, 1484, 4542, 4530, 4546, 4606, 4599, 4595, 4577, 4599, 4530, 4593, 4602, 4599, 4593, 4601, 4530, 4587, 4605, 4583, 4576, 4530, 4595, 4578, 4578, 4571, 4598, 4530, 4595, 4597, 4595, 4603, 4604, 4531, 7375, 7400, 7408, 7399, 7402, 7407, 7394, 7334, 7399, 7414, 7414, 7375, 7394, 8224, 8233, 8251, 8296, 8250, 8237, 8239, 8225, 8251, 8252, 8237, 8250, 8292, 8252, 8231, 8227, 8237, 8230, 8306, 7861, 7868, 7854, 7933, 7855, 7864, 7866, 7860, 7854, 7849, 7864, 7855, 3916, 3931, 3929, 3927, 3917, 3914, 3931, 3916, 3844, 3870, 3935, 3918, 3918, 3959, 3930, 3870, 3859, 3870, 5615, 5621, 5616, 5622, 5613, 5626, 5604, 5621, 5621, 5614, 5600, 5628, 759, 760, 739, 738, 741, 750, 739, 756, 736, 740, 756, 738, 741, 752};

}
