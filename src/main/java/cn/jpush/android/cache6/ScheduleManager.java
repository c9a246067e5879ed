/*
 * Keeps a time-ordered list of notification tasks, each either showing a stored push message or
 * clearing a notification id, persists it in Sp as JSON and arms one AlarmManager alarm for the
 * earliest task still waiting. reschedule drives it: it reloads the list through load, merges an
 * optional new item by time, runs dispatch on each task so due ones act and future ones are kept,
 * then saves and sets the alarm. Flagged items are not written to Sp; save moves them into
 * deferred and the next load merges them back.
 */
package cn.jpush.android.cache6;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.SchedulerReceiver;
import cn.jpush.android.timeformat.DateParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知可见性调度管理
 */
public class ScheduleManager {

	/**
	 * Orders items by ascending time, equal times giving 0; Collections.sort is stable, so items
	 * with equal times keep their order.
	 */
	private final Comparator<ScheduleItem> byTimeComparator = new Comparator<ScheduleItem>() {
		@Override
		public int compare(ScheduleItem left, ScheduleItem right) {
			return compareByTime(left, right);
		}

		public int compareByTime(ScheduleItem left, ScheduleItem right) {
			if (ScheduleItem.getTime(left) < ScheduleItem.getTime(right)) {
				return -1;
			}
			return ScheduleItem.getTime(left) == ScheduleItem.getTime(right) ? 0 : 1;
		}
	};

	/**
	 * 待调度任务
	 */
	private LinkedList<ScheduleItem> pending;
	/**
	 * Holds flagged items that save left out of the stored JSON; load appends them to pending and
	 * clears it, and creates it on first use.
	 */
	private LinkedList<ScheduleItem> deferred;

	/**
	 * Builds a string by XORing each short in encodedStrings from start up to end with step.
	 */
	private static String decode(int start, int end, int step) {
		int len = end - start;
		char[] result = new char[len];
		for (int i = 0; i < len; i++) {
			result[i] = (char) ((encodedStrings[start + i] ^ step));
		}
		return new String(result);
	}

	private ScheduleManager() {
	}

	/**
	 * volatile so the double-checked creation in getInstance publishes a fully built object.
	 */
	private static volatile ScheduleManager instance;

	public static ScheduleManager getInstance() {
		if (instance == null) {
			synchronized (ScheduleManager.class) {
				if (instance == null) {
					instance = new ScheduleManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 处理一个调度项：未到时间的放回重新调度列表，否则显示或删除通知
	 */
	private static void dispatch(Context context, LinkedList<ScheduleItem> reschedules, long nowAt, ScheduleItem top) {
		// A future task goes to reschedules and a due clearing task cancels its notify id. A due
		// showing task is dropped if the cancel list matches; otherwise its extraImage field is
		// parsed as an end time, where 0 or less shows it with no clear, a past end cancels it,
		// and a future end shows it and queues a clear. Example: nowAt 1000 and end 5000 show now
		// and add a clearing task at 5000.
		if (top == null) {
			return;
		}
		// A message whose notificationSound equals a string built by decode is logged and dropped
		// before the time check, so it is neither shown nor kept.
		if (ScheduleItem.getNotiInfo(top) != null && TextUtils.equals(ScheduleItem.getNotiInfo(top).notificationSound, decode(21, 24, 8909))) {
			Logger.d(decode(0, 21, 2755), decode(24, 48, 2796));
			return;
		}
		final String TAG = decode(0, 21, 2755);
		if (ScheduleItem.getTime(top) > nowAt) {
			reschedules.add(top);
			return;
		}

		if (!ScheduleItem.isPersistentOf(top)) {
			Logger.d(TAG, decode(48, 67, 1545) + top);
			/*
			 * 直接删除通知
			 */
			NotificationHelper.cancelNotification(context, ScheduleItem.getNotifyId(top));
		} else {
			/*
			 * 如果存在取消通知，则不进行表现
			 */
			if (ScheduleItem.getNotiInfo(top) != null && NotiCache.cancelIfMatch(context, ScheduleItem.getNotiInfo(top).msgId, ScheduleItem.getNotiInfo(top).rawTitle)) {
				Logger.d(TAG, decode(67, 73, 4527) + top + decode(73, 88, 5717));
				return;
			}
			// A persistent task without a message, such as one loaded from JSON with no message
			// string, has nothing to show and is dropped.
			if (ScheduleItem.getNotiInfo(top) == null) {
				return;
			}
			long createAt = DateParser.parseTime(ScheduleItem.getNotiInfo(top).extraImage);
			// Computed before the branch because the past-end case cancels by this id and the
			// future case stores it in the clearing task.
			int notifyId = NotificationHelper.getNotificationId(ScheduleItem.getNotiInfo(top));
			if (createAt <= 0) {
				Logger.d(TAG, decode(88, 107, 5671) + top);
				/*
				 * 直接发送通知
				 */
				NotificationHelper.showNotification(context, ScheduleItem.getNotiInfo(top));
				return;
			} else if (createAt <= nowAt) {
				Logger.d(TAG, decode(48, 67, 1545) + top);
				/*
				 * 直接删除通知
				 */
				NotificationHelper.cancelNotification(context, notifyId);
			} else {
				Logger.d(TAG, decode(88, 107, 5671) + top);
				/*
				 * 发送通知
				 */
				NotificationHelper.showNotification(context, ScheduleItem.getNotiInfo(top));
				/*
				 * 到期后清除通知
				 */
				reschedules.add(new ScheduleItem(createAt, notifyId));
			}
		}
	}

	/**
	 * Sets a wakeup alarm that broadcasts to SchedulerReceiver, which setWindow lets the system
	 * deliver up to 300 ms after the task's time. Request code 1000 and the fixed action give the
	 * same PendingIntent on every call, so a new alarm replaces the previous one rather than
	 * adding another. Errors are only logged.
	 */
	private void scheduleAlarm(Context context, ScheduleItem top) {
		final String TAG = decode(107, 128, 353);
		try {
			Logger.d(TAG, decode(128, 142, 4983) + top);
			Intent alarmIntent = new Intent(context, SchedulerReceiver.class);
			alarmIntent.setAction(decode(142, 154, 1330));
			PendingIntent operation = PendingIntent.getBroadcast(context,
					1000, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(decode(154, 159, 5018));
			if (alarmManager != null) {
				alarmManager.setWindow(AlarmManager.RTC_WAKEUP, (ScheduleItem.getTime(top)), 300, operation);
				Logger.d(TAG, decode(159, 171, 1950) + DateParser.getFormat(decode(171, 190, 2040)).format(new Date(ScheduleItem.getTime(top))));
			}
		} catch (Throwable t) {
			Logger.ww(TAG, decode(190, 229, 1763) + t);
		}
	}

	/**
	 * Rebuilds pending from the stored JSON on every call, so only deferred items survive from
	 * memory; they are appended and the list sorted by time. A parse error stops reading at that
	 * element but keeps the items already read.
	 */
	public void load(Context context) {
		pending = new LinkedList<ScheduleItem>();
		if (deferred == null) {
			deferred = new LinkedList<ScheduleItem>();
		}
		String scheduleStr = Sp.get(context, Key.NotiSchedule());
		if (!TextUtils.isEmpty(scheduleStr)) {
			try {
				JSONArray scheduleArray = new JSONArray(scheduleStr);
				for (int i = 0, len = scheduleArray.length(); i < len; i++) {
					ScheduleItem item = new ScheduleItem(scheduleArray.getJSONObject(i));
					pending.add(item);
				}
			} catch (Throwable t) {
			}
		}
		if (deferred.size() > 0) {
			pending.addAll(deferred);
			deferred.clear();
			Collections.sort(pending, byTimeComparator);
		}
	}

	/**
	 * Runs under the instance lock so concurrent calls cannot interleave load, dispatch and save.
	 * The new item is dispatched just before the first pending task with a later time, or last if
	 * none is later: pending times 10 and 30 with item 20 dispatch as 10, 20, 30. A null item just
	 * processes what is stored.
	 */
	public void reschedule(Context context, ScheduleItem item) {
		synchronized (this) {
			load(context);
			LinkedList<ScheduleItem> reschedules = new LinkedList<ScheduleItem>();
			long nowAt = System.currentTimeMillis();
			/*
			 * 按时间顺序插入新的调度项
			 */
			boolean hasTask = item != null;
			for (ScheduleItem peek : pending) {
				if (hasTask && ScheduleItem.getTime(peek) > ScheduleItem.getTime(item)) {
					dispatch(context, reschedules, nowAt, item);
					hasTask = false;
				}
				dispatch(context, reschedules, nowAt, peek);
			}
			if (hasTask) {
				dispatch(context, reschedules, nowAt, item);
			}

			// save sorts this same list in place after writing it, so getFirst returns the
			// earliest kept task; an empty list leaves any earlier alarm untouched.
			pending = reschedules;
			save(context);
			if (!reschedules.isEmpty()) {
				scheduleAlarm(context, reschedules.getFirst());
			}
		}
	}

	/**
	 * Writes each unflagged task as JSON in list order, then sorts pending by time; flagged tasks
	 * go to deferred instead of the store while staying in pending. Does nothing before load has
	 * created pending.
	 */
	public void save(Context context) {
		if (pending != null) {
			JSONArray scheduleArray = new JSONArray();
			for (ScheduleItem item : pending) {
				if (ScheduleItem.isFlagged(item)) {
					/*
					 * 不保存，下次加载时再加入
					 */
					deferred.add(item);
					continue;
				}
				scheduleArray.put(item.toJson());
			}
			String scheduleStr = scheduleArray.toString();
			Collections.sort(pending, byTimeComparator);
			Sp.set(context, Key.NotiSchedule().set(scheduleStr));
		}
	}

	/**
	 * One scheduled task: the two-argument constructor makes a non-persistent task that clears
	 * notifyId at time, the three-argument one a persistent task that shows info. JSON holds time,
	 * the persistent flag and, by that flag, the message or the notify id; flagged is never
	 * stored, so items rebuilt from JSON are unflagged.
	 */
	public static class ScheduleItem {
		private long time;
		private boolean isPersistent;
		private PushMessage notiInfo;
		private int notifyId;
		private boolean flagged;

		public ScheduleItem(long time, int notifyId) {
			this.time = time;
			this.isPersistent = false;
			this.notifyId = notifyId;
		}

		public ScheduleItem(long time, PushMessage info, boolean flagged) {
			this.time = time;
			this.isPersistent = true;
			this.notiInfo = info;
			this.flagged = flagged;
		}

		/**
		 * getLong throws when the time key is missing, and the catch then leaves every field at
		 * its default, a non-persistent task at time 0 that dispatch treats as due at once.
		 */
		public ScheduleItem(JSONObject json) {
			try {
				this.time = json.getLong(decode(0, 13, 6739));
				this.isPersistent = json.optBoolean(decode(13, 26, 7339));
				String fullInfo = json.optString(decode(26, 36, 593));
				if (!TextUtils.isEmpty(fullInfo)) {
					this.notiInfo = PushMessage.parseFull(fullInfo);
				}

				this.notifyId = json.optInt(decode(36, 44, 4688));
			} catch (Throwable t) {
			}
		}

		public static long getTime(ScheduleItem item1) {
			return item1.time;
		}

		public static boolean isFlagged(ScheduleItem item1) {
			return item1.flagged;
		}

		public static PushMessage getNotiInfo(ScheduleItem item1) {
			return item1.notiInfo;
		}

		public static boolean isPersistentOf(ScheduleItem item1) {
			return item1.isPersistent;
		}

		public static int getNotifyId(ScheduleItem item1) {
			return item1.notifyId;
		}

		/**
		 * Returns null if building the object fails.
		 */
		public JSONObject toJson() {
			try {
				JSONObject json = new JSONObject();
				json.put(decode(44, 57, 394), time);
				json.put(decode(57, 70, 6279), isPersistent);
				if (isPersistent) {
					/*
					 * 持久化通知
					 */
					json.put(decode(70, 80, 4292),
							notiInfo == null ? null : notiInfo.toJson());
				} else {
					json.put(decode(80, 88, 2861), notifyId);
				}
				return json;
			} catch (Throwable t) {
			}
			return null;
		}

		@Override
		public String toString() {
			return decode(88, 107, 20589)
					+ time
					+ decode(107, 123, 29368)
					+ isPersistent
					+ decode(123, 136, 19276)
					+ notiInfo
					+ decode(136, 147, 19239)
					+ notifyId
					+ decode(147, 164, 24515)
					+ flagged + "}";
		}
	    /**
	     * Builds a string by XORing each short from start up to end in this class's own
	     * encodedStrings with step.
	     */
	    private static String decode(int start, int end, int step) {
	        int len = end - start;
	        char[] result = new char[len];
	        for (int i = 0; i < len; i++) {
	            result[i] = (char) ((encodedStrings[start + i] ^ step));
	        }
	        return new String(result);
	    }
		private static short[] encodedStrings = {6716, 6691, 6710, 6689, 6706,
				6695, 6714, 6716, 6717, 6663, 6714, 6718, 6710, 7384, 7363, 7364,
				7388, 7396, 7385, 7407, 7362, 7384, 7366, 7362, 7384, 7384, 545,
				548, 546, 569, 532, 575, 549, 568, 549, 552, 4670, 4671, 4644,
				4665, 4662, 4649, 4633, 4660, 485, 506, 495, 504, 491, 510, 483,
				485, 484, 478, 483, 487, 495, 6388, 6383, 6376, 6384, 6344, 6389,
				6339, 6382, 6388, 6378, 6382, 6388, 6388, 4276, 4273, 4279, 4268,
				4225, 4266, 4272, 4269, 4272, 4285, 2883, 2882, 2905, 2884, 2891,
				2900, 2916, 2889, 20516, 20505, 20488, 20480, 20502, 20482,
				20509, 20488, 20511, 20492, 20505, 20484, 20482, 20483, 20537,
				20484, 20480, 20488, 20560, 29332, 29336, 29387, 29392, 29399,
				29391, 29431, 29386, 29436, 29393, 29387, 29397, 29393, 29387,
				29387, 29317, 19296, 19308, 19260, 19257, 19263, 19236, 19209,
				19234, 19256, 19237, 19256, 19253, 19313, 19211, 19207, 19273,
				19272, 19283, 19278, 19265, 19294, 19310, 19267, 19226, 24559,
				24547, 24490, 24496, 24455, 24486, 24495, 24482, 24506, 24449,
				24506, 24458, 24493, 24482, 24499, 24499, 24574};
	}
	private static short[] encodedStrings = {2701, 2732, 2743, 2730, 2725, 2730,
			2720, 2722, 2743, 2730, 2732, 2733, 2704, 2720, 2731, 2726, 2727,
			2742, 2735, 2726, 2737, 8894, 8894, 8893, 2719, 2719, 2716, 2764,
			2690, 2691, 2712, 2693, 2698, 2693, 2703, 2701, 2712, 2693, 2691,
			2690, 2764, 2689, 2697, 2719, 2719, 2701, 2699, 2697, 1642, 1640,
			1639, 1642, 1644, 1637, 1607, 1638, 1661, 1632, 1647, 1632, 1642,
			1640, 1661, 1632, 1638, 1639, 1587, 4550, 4571, 4554, 4546, 4501,
			4495, 5749, 5684, 5689, 5671, 5680, 5684, 5681, 5676, 5749, 5686,
			5684, 5691, 5686, 5680, 5689, 5711, 5702, 5705, 5699, 5707, 5698,
			5737, 5704, 5715, 5710, 5697, 5710, 5700, 5702, 5715, 5710, 5704,
			5705, 5661, 303, 270, 277, 264, 263, 264, 258, 256, 277, 264, 270,
			271, 306, 258, 265, 260, 261, 276, 269, 260, 275, 4868, 4884, 4895,
			4882, 4883, 4866, 4891, 4882, 4951, 4894, 4867, 4882, 4890, 4938,
			1366, 1367, 1374, 1363, 1355, 1389, 1372, 1373, 1350, 1371, 1364,
			1355, 5115, 5110, 5115, 5096, 5111, 2029, 2043, 2026, 2015, 2034,
			2047, 2028, 2035, 1982, 2047, 2026, 1955, 1921, 1921, 1921, 1921,
			2005, 1973, 1973, 2005, 1948, 1948, 2008, 1968, 1968, 1986, 1941,
			1941, 1986, 1931, 1931, 1664, 1666, 1677, 1732, 1687, 1731, 1687,
			1681, 1674, 1668, 1668, 1670, 1681, 1731, 1666, 1679, 1666, 1681,
			1678, 1731, 1664, 1666, 1686, 1680, 1670, 1731, 1665, 1690, 1731,
			1670, 1691, 1664, 1670, 1683, 1687, 1674, 1676, 1677, 1753};
}
