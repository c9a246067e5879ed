/*
 * Keeps a cache of push messages in two static lists: one for msgType 40 and one for every other
 * type. Each list is mirrored to its own file. init must run first, because it stores the Context
 * and reloads both lists from their files. add inserts a message into its list; when the list is
 * full it first evicts the entries with the earliest showTime, then sorts the list by priority and
 * saves it. nextFor chooses the message to show for the current activity, and removeByKey deletes
 * a message and saves its list again. Expired messages are reported and dropped whenever a list is
 * loaded, saved or chosen by nextFor.
 */
package cn.jpush.android.cache3;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.FileCache;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class MessageCache {

	/**
	 * Character data for log text, tags and file names. Each string is a slice [start, end) of
	 * this array, turned back into text by decode with its own key.
	 */
	private static short[] ENCODED = {3736, 3716, 3721, 3788, 3714, 3715, 3736, 3717, 3722, 3733, 3788, 3713, 3721, 3743,
            3743, 3725, 3723, 3721, 3788, 3727, 3725, 3727, 3716, 3721, 3788, 3725, 3712, 3742, 3721, 3725, 3720, 3733,
            3776, 3788, 3713, 3721, 3743, 3743, 3725, 3723, 3721, 3749, 3720, 3798, 3788, 6863, 6888, 6855, 6902, 6902,
            6853, 6887, 6885, 6894, 6883, 6859, 6881, 6900, 5468, 5499, 5460, 5477, 5477, 5462, 5492, 5494, 5501, 5488,
            5464, 5490, 5479, 2177, 2178, 2188, 2185, 2210, 2191, 2183, 2184, 2190, 2201, 2206, 2253, 2176, 2184, 2206,
            2206, 2188, 2186, 2184, 2253, 2178, 2200, 2201, 2253, 2178, 2187, 2253, 2185, 2188, 2201, 2184, 2241, 2253,
            2184, 2179, 2185, 2233, 2180, 2176, 2184, 2263, 2253, 1515, 1500, 1503, 1489, 1492, 1535, 1490, 1498, 1493,
            1491, 1476, 1475, 1517, 1424, 1474, 1493, 1489, 1491, 1496, 1424, 1501, 1489, 1480, 1424, 1491, 1489, 1491,
            1496, 1493, 1424, 1501, 1493, 1475, 1475, 1489, 1495, 1493, 1424, 1491, 1503, 1477, 1502, 1476, 1418, 1424,
            7453, 7441, 7509, 7491, 7518, 7489, 7441, 7516, 7508, 7490, 7490, 7504, 7510, 7508, 7441, 7506, 7518, 7492,
            7519, 7493, 7435, 7441, 663, 660, 666, 671, 731, 660, 665, 657, 670, 664, 655, 648, 731, 670, 649, 649, 660,
            649, 705, 5452, 5455, 5441, 5444, 5376, 5455, 5442, 5450, 5445, 5443, 5460, 5376, 5459, 5449, 5466, 5445,
            5402, 5376, 1664, 1665, 1690, 1671, 1672, 1687, 1713, 1671, 1664, 1679, 1694, 1694, 1713, 1674, 1679, 1690,
            1679, 1652, 1651, 1660, 1645, 1645, 1602, 1657, 1660, 1641, 1660, 5057, 5094, 5065, 5112, 5112, 5067, 5097,
            5099, 5088, 5101, 5061, 5103, 5114, 6865, 6899, 6884, 6905, 6911, 6910, 6832, 6845, 6832, 6883, 6897, 6886,
            6901, 6879, 6898, 6906, 6901, 6899, 6884, 6883, 1249, 1262, 1259, 1250, 1191, 1262, 1268, 1191, 1257, 1266,
            1259, 1259, 1452, 1470, 1449, 1466, 1424, 1469, 1461, 1466, 1468, 1451, 1452, 1535, 1458, 1466, 1452, 1452,
            1470, 1464, 1466, 1535, 1456, 1450, 1451, 1535, 1456, 1465, 1535, 1467, 1470, 1451, 1466, 1523, 1535, 1466,
            1457, 1467, 1419, 1462, 1458, 1466, 1509, 1535, 4875, 4899, 4913, 4902, 4917, 4895, 4914, 4922, 4917, 4915,
            4900, 4899, 4877, 4976, 4898, 4917, 4913, 4915, 4920, 4976, 4925, 4913, 4904, 4976, 4915, 4913, 4915, 4920,
            4917, 4976, 4925, 4917, 4899, 4899, 4913, 4919, 4917, 4976, 4915, 4927, 4901, 4926, 4900, 4970, 4976, 2425,
            2421, 2353, 2343, 2362, 2341, 2421, 2360, 2352, 2342, 2342, 2356, 2354, 2352, 2421, 2358, 2362, 2336, 2363,
            2337, 2415, 2421, 7185, 7171, 7188, 7175, 7234, 7213, 7168, 7176, 7175, 7169, 7190, 7185, 7234, 7234, 7175,
            7184, 7184, 7181, 7184, 7256, 1951, 1981, 1936, 1944, 1943, 1937, 1926, 1982, 1947, 1921, 1926, 2002, 1947,
            1921, 2002, 1948, 1927, 1950, 1950, 2002, 1949, 1920, 2002, 1921, 1947, 1928, 1943, 2002, 1947, 1921, 2002,
            1986, 5828, 5859, 5836, 5885, 5885, 5838, 5868, 5870, 5861, 5864, 5824, 5866, 5887, 3639, 3637, 3642, 3699,
            3616, 3700, 3635, 3633, 3616, 3700, 3634, 3645, 3640, 3633, 3623, 3700, 3632, 3645, 3622, 5911, 5910, 5919,
            5910, 5895, 5910, 5950, 5910, 5888, 5888, 5906, 5908, 5910, 5971, 5918, 5888, 5908, 5946, 5943, 5966, 6382,
            6345, 6374, 6359, 6359, 6372, 6342, 6340, 6351, 6338, 6378, 6336, 6357, 2711, 2710, 2701, 2704, 2719, 2688,
            2726, 2704, 2711, 2712, 2697, 2697, 2726, 2717, 2712, 2701, 2712, 5058, 5061, 5066, 5083, 5083, 5108, 5071,
            5066, 5087, 5066, 1776, 1751, 1784, 1737, 1737, 1786, 1752, 1754, 1745, 1756, 1780, 1758, 1739, 816, 771,
            794, 794, 854, 795, 787, 773, 773, 791, 785, 787, 854, 798, 791, 786, 854, 773, 798, 793, 769, 858, 854,
            789, 771, 772, 772, 787, 792, 770, 854, 770, 783, 774, 787, 854, 795, 787, 773, 773, 791, 785, 787, 854,
            773, 798, 793, 769, 854, 793, 792, 794, 783, 854, 793, 792, 789, 787, 854, 799, 792, 854, 770, 798, 799,
            773, 854, 791, 789, 770, 799, 768, 799, 770, 783, 9464, 9406, 9389, 9396, 9396, 9464, 9397, 9405, 9387,
            9387, 9401, 9407, 9405, 9464, 9388, 9401, 9386, 9407, 9405, 9388, 9464, 9393, 9387, 9464, 9398, 9389, 9396,
            9396, 9460, 9464, 9387, 9399, 9464, 9403, 9401, 9398, 9464, 9387, 9392, 9399, 9391, 9464, 9401, 9398, 9377,
            9464, 9401, 9403, 9388, 9393, 9390, 9393, 9388, 9377, 9829, 9834, 9837, 9831, 9763, 9829, 9846, 9839, 9839,
            9763, 9838, 9826, 9847, 9824, 9835, 9763, 9847, 9826, 9841, 9828, 9830, 9847, 9790, 4607, 4568, 4546, 4563,
            4548, 4549, 4546, 4575, 4546, 4575, 4567, 4570, 4502, 4571, 4563, 4549, 4549, 4567, 4561, 4563, 4502, 4574,
            4567, 4562, 4502, 4549, 4574, 4569, 4545, 4506, 4502, 4565, 4547, 4548, 4548, 4563, 4568, 4546, 4502, 4546,
            4559, 4550, 4563, 4502, 4571, 4563, 4549, 4549, 4567, 4561, 4563, 4502, 4549, 4574, 4569, 4545, 4502, 4569,
            4568, 4570, 4559, 4502, 4569, 4568, 4565, 4563, 4502, 4575, 4568, 4502, 4546, 4574, 4575, 4549, 4502, 4567,
            4565, 4546, 4575, 4544, 4575, 4546, 4559, 812, 869, 866, 888, 873, 894, 895, 888, 869, 888, 869, 877, 864,
            812, 865, 873, 895, 895, 877, 875, 873, 812, 888, 877, 894, 875, 873, 888, 812, 869, 895, 812, 866, 889,
            864, 864, 800, 812, 895, 867, 812, 879, 877, 866, 812, 895, 868, 867, 891, 812, 877, 866, 885, 812, 877,
            879, 888, 869, 890, 869, 888, 885, 6791, 6792, 6799, 6789, 6849, 6792, 6799, 6805, 6788, 6803, 6802, 6805,
            6792, 6805, 6792, 6784, 6797, 6849, 6796, 6784, 6805, 6786, 6793, 6849, 6805, 6784, 6803, 6790, 6788, 6805,
            6876, 1056, 1122, 1121, 1134, 1134, 1125, 1138, 1056, 1133, 1125, 1139, 1139, 1121, 1127, 1125, 1056, 1140,
            1121, 1138, 1127, 1125, 1140, 1056, 1129, 1139, 1056, 1134, 1141, 1132, 1132, 1068, 1056, 1139, 1135, 1056,
            1123, 1121, 1134, 1056, 1139, 1128, 1135, 1143, 1056, 1121, 1134, 1145, 1056, 1121, 1123, 1140, 1129, 1142,
            1129, 1140, 1145, 8626, 8637, 8634, 8624, 8692, 8630, 8629, 8634, 8634, 8625, 8614, 8692, 8633, 8629, 8608,
            8631, 8636, 8692, 8608, 8629, 8614, 8627, 8625, 8608, 8681, 3806, 3793, 3798, 3804, 3736, 3798, 3799, 3788,
            3793, 3806, 3777, 3736, 3788, 3799, 3736, 3793, 3798, 3801, 3784, 3784, 3736, 3797, 3805, 3787, 3787, 3801,
            3807, 3805, 3736, 3797, 3801, 3788, 3803, 3792, 3736, 3788, 3801, 3786, 3807, 3805, 3788, 3717, 8364, 8366,
            8383, 8427, 8358, 8366, 8376, 8376, 8362, 8364, 8366, 8427, 8383, 8355, 8377, 8356, 8380, 8362, 8361, 8359,
            8366, 8438, 4486, 4484, 4501, 4524, 4484, 4498, 4498, 4480, 4486, 4484, 4545, 4545, 4494, 4500, 4501, 4545,
            4494, 4487, 4545, 4485, 4480, 4501, 4484, 4557, 4545, 4484, 4495, 4485, 4533, 4488, 4492, 4484, 4571, 4545,
            1468, 1469, 1460, 1469, 1452, 1469, 1429, 1469, 1451, 1451, 1465, 1471, 1469, 1528, 1461, 1451, 1471, 1425,
            1436, 1509, 8929, 8902, 8937, 8920, 8920, 8939, 8905, 8907, 8896, 8909, 8933, 8911, 8922, 5621, 5620, 5629,
            5620, 5605, 5620, 5596, 5620, 5602, 5602, 5616, 5622, 5620, 5553, 5553, 5628, 5599, 5630, 5605, 5624, 5623,
            5608, 5592, 5631, 5584, 5601, 5601, 5597, 5624, 5602, 5605, 5553, 5603, 5620, 5628, 5630, 5607, 5620, 5553,
            5628, 5602, 5622, 5592, 5589, 5548, 2594, 2595, 2616, 2597, 2602, 2613, 2579, 2597, 2594, 2605, 2620, 2620,
            2579, 2600, 2605, 2616, 2605, 5207, 5206, 5215, 5206, 5191, 5206, 5246, 5206, 5184, 5184, 5202, 5204, 5206,
            5139, 5139, 5214, 5242, 5213, 5234, 5187, 5187, 5247, 5210, 5184, 5191, 5139, 5185, 5206, 5214, 5212, 5189,
            5206, 5139, 5214, 5184, 5204, 5242, 5239, 5134, 8639, 8632, 8631, 8614, 8614, 8585, 8626, 8631, 8610, 8631};

	/**
	 * Holds messages whose msgType is 40. The list is static, so all callers of the single
	 * instance share it, and init clears and refills it from its file.
	 */
	private static List<PushMessage> highPriority = new LinkedList<PushMessage>();
	/**
	 * Holds every other msgType. nextFor scans this list first, in priority order.
	 */
	private static List<PushMessage> lowPriority = new LinkedList<PushMessage>();
	
    private Context context;
    /**
     * deliveryType values recorded by markExcluded. nextFor skips messages of deliveryType 4 or 3
     * whose type is listed here. The list can hold the same value more than once, and only
     * clearExcluded empties it.
     */
    private List<Integer> excludedTypes = new ArrayList<>();
    /**
     * Set by loadFromFile when it drops an expired entry, so that its finally block rewrites the
     * file without that entry. It is reset to false only when the file holds non-empty text to
     * parse.
     */
    private AtomicBoolean hasExpired = new AtomicBoolean(false);
	/**
	 * The cap on entries per list and per saved file. It is static and every add overwrites it
	 * from the added message's retryCount: retryCount 0 or less gives 10, and retryCount 5 gives
	 * 5. The value then applies to both lists and to later loads.
	 */
	private static int maxCount = 10;

	/**
	 * 解码 ENCODED 中 [start, end) 区间的字符串
	 */
	private static String decode(int start, int end, int key) {
		// The result always has end - start chars. Each char is ENCODED[start + i] XOR key, cast
		// to char, and end must not exceed ENCODED.length.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (ENCODED[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Private, so InstanceHolder.INSTANCE is the only instance.
	 */
	private MessageCache() {

	}

	/**
	 * 单例持有类
	 */
	public static final class InstanceHolder {
		/**
		 * Built when the holder class is first initialised, which happens on the first getInstance
		 * call; JVM class initialisation creates it exactly once.
		 */
		private static final MessageCache INSTANCE = new MessageCache();

		public static MessageCache get() {
			return INSTANCE;
		}
	}

	public static MessageCache getInstance() {
		return InstanceHolder.get();
	}

	/**
	 * 上报被移除或过期的消息
	 * 
	 * @param message
	 * @param msgReport
	 *            true 表示因缓存空间不足被移除
	 */
	private void reportMessage(PushMessage message, boolean msgReport) {
		long reportCode;
		// msgReport true means the message was evicted for space and is reported with code 2007.
		// Otherwise the message expired: msgType 40 goes through reportState with 1603, and any
		// other type through report with 2002.
		if (msgReport) {
			reportCode = 2007L;
			NotificationReporter.report(this.context, message.messageId, reportCode, 4);
		} else {
			if (40 == message.msgType) {
                reportCode = 1603L;
                NotificationReporter.reportState(message.messageId, reportCode, this.context);
			} else {
				reportCode = 2002L;
                NotificationReporter.report(this.context, message.messageId, reportCode, 4);
			}
		}

	}

	/*
	 * 缓存达到上限时，按时间移除最早的消息，直到低于上限
	 */
	private void trimToLimit(List<PushMessage> messageList) {
	    int listSize = messageList.size();
	    // Runs only when the list is at or over the cap, so the add that follows leaves at most
	    // maxCount entries. Example with maxCount 3 and showTimes 5, 1, 9: sorted to 1, 5, 9, the
	    // entry with 1 is removed, size 2 stops the loop, and the new message brings the size back
	    // to 3.
	    if (listSize >= maxCount) {
	        sortByTime(messageList);
            while (messageList.size() >= maxCount) {
                PushMessage removedMessage = messageList.get(0);
                messageList.remove(0);
                // Each evicted message also loses the FileCache directory named by its messageId
                // and is reported as evicted.
                FileCache.deleteDir(context, removedMessage.messageId);
                reportMessage(removedMessage, true);
            }
            // Restores priority order, because sortByTime reordered the list in place.
            sortByPriority(messageList);
	    }
	    
	}

	/**
	 * 检查是否有重复消息，如果有重复消息则跳过；
	 * 如果没有重复消息则检查消息缓存列表是否达到最大限制条数，如果已达到则按时间移除最早的消息；
	 * 将新消息添加到消息缓存列表，按消息优先级排序并持久化
	 * 
	 * @param messageList
	 *            消息缓存列表
	 * @param message
	 *            接收到的新消息
	 */
	private void addToList(List<PushMessage> messageList, PushMessage message, String fileName) {
		// Duplicates are matched on messageId. A duplicate is logged and ignored, and the file is
		// not rewritten.
		if (isDuplicate(message, messageList)) {
			String debugMsg = decode(0,45,3820) + message.messageId;
			Logger.d(decode(45,58,6790), debugMsg);
			return;
		}
	    
		// 缓存空间不足的时候，清理缓存空间
	    trimToLimit(messageList);
		
	    messageList.add(message);
	    // 重新排序
	    sortByPriority(messageList);
        // 最后需要持久化
	    saveToFile(fileName, messageList);
	}

	/**
	 * 重载消息缓存
	 * 
	 * @param messageList
	 * @param isClear
	 */
	private void reload(List<PushMessage> messageList, String fileName, boolean isClear) {
		// With isClear false, the file's entries would be appended to the list without a duplicate
		// check; init always passes true.
		if (isClear) {
			messageList.clear();
		} 

		loadFromFile(fileName, messageList);

		// Needed because loadFromFile adds entries in reverse file order.
		sortByPriority(messageList);
	}

	private static boolean isHighPriority(int msgType) {
		// msgType 40 is the only high-priority type. It selects the list, the file name and the
		// 1603 report code.
		return 40 == msgType;
	}

	private boolean isDuplicate(PushMessage message, List<PushMessage> messageList) {
		// An empty list has no duplicates, even for a null message.
		if (messageList.size() <= 0) {
			return false;
		}

		// A null message against a non-empty list counts as a duplicate, so addToList drops it.
		if (message == null) {
			return true;
		}

		for (PushMessage msg : messageList) {
			if (msg.messageId.equals(message.messageId)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 返回messageType对应的缓存消息列表
	 * 
	 * @param messageType
	 * @return
	 */
	private static List<PushMessage> listFor(int messageType) {
		return isHighPriority(messageType) ? highPriority : lowPriority;
	}

	/**
	 * 从缓存文件读取消息到列表中
	 * 
	 * @param fileName
	 * @param messageList
	 */
	private void loadFromFile(String fileName, List<PushMessage> messageList) {
		String logTag = decode(58,71,5397);
		Closeable reader = null;
		try {
			// A null or missing file leaves the list unchanged, and only the final count is
			// logged.
			File cacheFile = FileCache.getFile(context, fileName);
			if (cacheFile != null && cacheFile.exists()) {
				String cacheText = FileCache.readDecodedText(cacheFile);
				if (!TextUtils.isEmpty(cacheText)) {
					JSONArray msgArray = new JSONArray(cacheText);
					String msgString;
					hasExpired.set(false);
					// Reads from the last JSON element towards the first, so the cap keeps the
					// entries nearest the end of the array. Example: 12 stored entries and
					// maxCount 10 means indices 11 down to 2 are added, then the loop breaks, and
					// the log reports 12 - 10 = 2.
					for (int index = msgArray.length() - 1; index >= 0; index--) {
						msgString = msgArray.get(index).toString();
						// An entry that parseFull cannot turn into a message is skipped without a
						// report.
						PushMessage message = PushMessage.parseFull(msgString);
						if (message != null) {
							// 已过期的消息上报并丢弃，未过期的加入list
							long expireTime = message.expireTime;
							// An expiry time at or before now counts as expired.
							if (expireTime <= System.currentTimeMillis()) {
								hasExpired.set(true);
								Logger.dd(logTag, decode(71,113,2285) + expireTime);
								reportMessage(message, false);
							} else {
								messageList.add(message);
								// Counts every entry in the list, including any that were already
								// there before this load.
								if (messageList.size() == maxCount) {
									Logger.d(logTag, decode(113,158,1456)
											+ maxCount
											+ decode(158,180,7473)
											+ (msgArray.length() - maxCount));
									break;
								}
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, such as bad JSON or a read error, logs a warning and deletes the file.
			// Entries added before the failure stay in the list.
			Logger.w(logTag, decode(180,199,763) + e.getMessage());
			deleteFile(fileName);
		} finally {
			// 有过期消息被丢弃时，重新写入缓存文件
			if (hasExpired.get()) {
				persist(fileName, messageList);
			}
			CommonUtils.closeQuietly(reader);
		}
		Logger.i(logTag, decode(199,217,5408) + messageList.size());
	}

	/**
	 * 按消息时间从小到大排序<br>
	 * 
	 * @param messageList
	 */
	private void sortByTime(List<PushMessage> messageList) {
		if (null == messageList || messageList.size() <= 1) {
			return;
		}

		// Sorts ascending by showTime, so index 0 is the earliest message, which trimToLimit
		// evicts first.
		Collections.sort(messageList, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareByTime((PushMessage) o1, (PushMessage) o2);
			}

			private int compareByTime(PushMessage pm1, PushMessage pm2) {
				long differ = pm1.showTime - pm2.showTime;
				return differ > 0 ? 1 : -1;
			}
		});
	}

	/**
	 * 根据消息类型，返回对应的缓存文件名称
	 * 
	 * @param msgType
	 * @return
	 */
	private static String fileNameFor(int msgType) {
		// The two lists use separate files.
		return isHighPriority(msgType) ? decode(217,234,1774) : decode(234,244,1565);
	}

	/**
	 * 按优先级将消息缓存列表保存到缓存文件 1、参数检查，messageList为null直接返回 2、messageList.size()
	 * == 0，则删除对应缓存文件 3、写缓存文件
	 * 
	 * @param fileName
	 * @param messageList
	 */
	private void saveToFile(String fileName, List<PushMessage> messageList) {
		String logTag = decode(244,257,5000);
		Logger.v(logTag, decode(257,277,6800));
		// A null list logs a warning and leaves the file alone. An empty list deletes the file, so
		// a later load finds nothing.
		if (messageList == null || messageList.size() < 0) {
			Logger.w(logTag, decode(418,450,2034));
			return;
		} else if (messageList.size() == 0) {
			deleteFile(fileName);
			return;
		}
		try {
			File cacheFile = FileCache.getFile(context, fileName);
			// Without a file handle nothing is written.
			if (cacheFile == null) {
				Logger.w(logTag, decode(277,289,1159));
				return;
			}
			JSONArray msgArray = new JSONArray();
            List<Object> msgJsonList = new ArrayList<>();
			// The loop walks from the head and appends each JSON, so the file keeps list order.
			// Once maxCount entries are collected, the remaining entries nearer the tail are not
			// written.
			for (int index = 0; index < messageList.size(); index++) {
				PushMessage message = messageList.get(index);
				if (message != null) {
					// 已过期的消息从列表移除并上报，未过期的写入文件
					long expireTime = message.expireTime;
					// Only entries before the cap is reached are checked for expiry; entries after
					// the break stay in the list even if they are expired.
					if (expireTime <= System.currentTimeMillis()) {
						// Expired messages are removed from the caller's list as well as left out
						// of the file. The index is stepped back after the removal so the next
						// entry is not skipped.
						messageList.remove(message);
						index--;
						Logger.dd(logTag, decode(289,331,1503) + message.messageId);
						reportMessage(message, false);
					} else {
				        msgJsonList.add(message.toJson());
						// Example: 12 live messages and maxCount 10 means the first 10 are written
						// and the log reports 12 - 10 = 2.
						if (msgJsonList.size() == maxCount) {
							Logger.d(logTag, decode(331,376,4944)
									+ maxCount
									+ decode(376,398,2389)
									+ (messageList.size() - maxCount));
							break;
						}
					}
				}
			}
			msgArray = new JSONArray(msgJsonList);
			// Writes the collected JSON array text to the file's absolute path.
			FileCache.saveText(cacheFile.getAbsolutePath(), msgArray.toString());
		} catch (Throwable e) {
			// A failure is only logged. Expired entries removed earlier in the loop stay removed
			// from the list.
			Logger.ww(logTag, decode(398,418,7266) + e.getMessage());
		}

	}

	/**
	 * 消息按优先级排序
	 * 
	 * @param messageList
	 */
	private void sortByPriority(List<PushMessage> messageList) {
		if (null == messageList || messageList.size() <= 1) {
			return;
		}

		Collections.sort(messageList, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareByPriority((PushMessage) o1, (PushMessage) o2);
			}

			private int compareByPriority(PushMessage pm1, PushMessage pm2) {
				// A higher deliveryType comes first, and within the same deliveryType a later
				// showTime comes first. Example: A(type 4, time 1), B(type 2, time 9), C(type 4,
				// time 5) sort to C, A, B. This is why nextFor sees type 4 before type 3 before
				// type 2.
				int differ = pm1.deliveryType - pm2.deliveryType;
				return differ != 0 ? (differ > 0 ? -1 : 1) : (pm1.showTime
						- pm2.showTime > 0 ? -1 : 1);
			}
		});
	}

	/**
	 * 根据文件名删除对应缓存文件
	 * 
	 * @param fileName
	 */
	private void deleteFile(String fileName) {
	    File nearlyFile = FileCache.getFile(context, fileName);
        // A null handle only logs a warning.
        if (nearlyFile == null) {
            Logger.w(decode(450,463,5773), decode(463,482,3668));
            return;
        }
        
        // An absent file needs no action, and the result of delete is not checked.
        if (nearlyFile.exists()) {
            nearlyFile.delete();
        }
	}

	public PushMessage findByKey(String messageKey) {
		Logger.d(decode(502,515,6311), decode(482,502,6003) + messageKey);
		// Searches the high-priority list before the low one and returns the first messageId
		// match, or null if neither list has it. Expiry is not checked here.
		for (PushMessage message : highPriority) {
			if (message.messageId.equals(messageKey)) {
				return message;
			}
		}

		for (PushMessage message : lowPriority) {
			if (message.messageId.equals(messageKey)) {
				return message;
			}
		}

		return null;
	}

	/**
	 * 缓存启动初始化，同步缓存文件内容到缓存中
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// The Context is stored before the reloads because file access and reporting use it; call
		// this before any other method.
		this.context = context;
		this.reload(highPriority, decode(515,532,2809), true);
		this.reload(lowPriority, decode(532,542,5035), true);
	}

    	/**
	 * 添加消息到消息缓存队列，并持久化
	 * 
	 * @param message
	 */
	public void add(PushMessage message) {
		if (message == null) {
			return;
		}
		int msgType = message.msgType;
		int retryCount = message.retryCount;
		// Because the shared cap is overwritten before trimming, a message with retryCount 3
		// arriving at a list of 10 trims that list to 2 before it is added.
		maxCount = retryCount <= 0 ? 10 : retryCount;
		List<PushMessage> messageList = listFor(msgType);
		String fileName = fileNameFor(msgType);

		addToList(messageList, message, fileName);
	}

	/**
	 * 消息缓存列表持久化
	 * 
	 * 1、sync最新消息缓存列表到缓存文件
	 */
	public void persist(String fileName, List<PushMessage> messageList) {
		// A plain pass-through to saveToFile, used by loadFromFile and removeByKey.
		saveToFile(fileName, messageList);
	}

	/**
	 * 消息缓存列表总大小
	 * 
	 * @return
	 */
	public int size() {
		// Locks on the single instance while it adds up the sizes of both lists.
		synchronized (this) {
			return highPriority.size() + lowPriority.size();
		}
	}

	/**
	 * 返回当前应该显示的缓存消息<br>
	 * 先按消息类型和当前activity在低优先级列表中查找，找不到则取高优先级列表的首条消息；
	 * 若找到的消息已过期，则上报、移除后重新查找
	 * 
	 * @return 下一条应该显示的消息或null
	 */
	public PushMessage nextFor(String curActivity) {

		String logTag = decode(542,555,1721);
		PushMessage result = null;
		try {
			// 1.在低优先级消息中查找与当前activity匹配的消息
			for (PushMessage message : lowPriority) {
				// deliveryType 4 and 3 follow the same rule. An excluded type is skipped; a
				// message is taken when it has no target or when curActivity contains its target;
				// otherwise the scan moves on.
				if (4 == message.deliveryType) {
					if (excludedTypes.contains(message.deliveryType)) {
						Logger.d(logTag, decode(555,630,886));
						continue;
					}

					if (TextUtils.isEmpty(message.inAppShowTarget)) {
						Logger.d(logTag, decode(630,684,9432));
						result = message;
						break;
					} else if (!TextUtils.isEmpty(curActivity) && curActivity.contains(message.inAppShowTarget)) {
						Logger.d(logTag, decode(684,707,9731) + curActivity);
						result = message;
						break;
					}
				} else if (3 == message.deliveryType) {
					if (excludedTypes.contains(message.deliveryType)) {
						Logger.d(logTag, decode(707,790,4534));
						continue;
					}
					if (TextUtils.isEmpty(message.inAppShowTarget)) {
						Logger.d(logTag, decode(790,852,780));
						result = message;
						break;
					} else if (!TextUtils.isEmpty(curActivity) && curActivity.contains(message.inAppShowTarget)) {
						Logger.d(logTag, decode(852,883,6881) + curActivity);
						result = message;
						break;
					}
				} else if (2 == message.deliveryType) {
					if(TextUtils.isEmpty(message.inAppShowTarget)){
						Logger.d(logTag, decode(883,939,1024));
						result = message;
						break;
					}

					if(!TextUtils.isEmpty(curActivity) && curActivity.contains(message.inAppShowTarget)){
						Logger.d(logTag, decode(939,964,8660) + curActivity);
						result = message;
						break;
					}
					// 与当前activity不匹配时停止查找
					break;
				}
			}

			// 2.4/3/2都不满足,并且高优先级有数据，则拿高优先级
			if (result == null && highPriority.size() > 0) {
				Logger.d(logTag, decode(964,1006,3768) + curActivity);
				result = highPriority.get(0);
			}
		} catch (Throwable e) {
			Logger.d(logTag, decode(1006,1028,8395) + e);
		}

		// 已过期的消息上报并移除，然后重新查找
		if (result != null) {
			long expireTime = result.expireTime;
			// An expired pick is reported, removed (which rewrites its file) and the search runs
			// again. Each round removes one message, so the recursion ends when the lists hold no
			// expired pick.
			if (expireTime <= System.currentTimeMillis()) {
				Logger.dd(logTag, decode(1028,1062,4577) + expireTime);
				reportMessage(result, false);
				removeByKey(result.messageId);
				return nextFor(curActivity);
			}
		}

		return result;
	}

	/**
	 * 记录该消息的类型，之后查找时跳过此类型
	 * 
	 * @param message
	 */
	public void markExcluded(PushMessage message) {
		// A null message throws inside the try and is ignored.
		try {
			if (this.excludedTypes == null) {
				this.excludedTypes = new ArrayList<>();
			}
			this.excludedTypes.add(message.deliveryType);
		} catch (Throwable e) {
		}
	}

	public void clearExcluded() {
		// After this call, deliveryType 4 and 3 messages are eligible again in nextFor.
		this.excludedTypes.clear();
	}

	/**
	 * 根据消息id从缓存中移除消息，并同步到缓存文件
	 * 
	 * @param messageKey
	 * @return 是否找到并移除
	 */
	public boolean removeByKey(String messageKey) {
		String debugMsg = decode(1062,1082,1496) + messageKey;
		String debugTag = decode(1082,1095,8872);
		Logger.d(debugTag, debugMsg);
		
		String fileName = null;
		List<PushMessage> messageList = null;

		// The loop breaks as soon as it removes an entry, so the for-each does not continue past
		// the change.
		for (PushMessage message : highPriority) {
			if (message.messageId.equals(messageKey)) {
				highPriority.remove(message);
				Logger.d(debugTag, decode(1095,1140,5521) + messageKey);
				fileName = decode(1140,1157,2636);
				messageList = highPriority;
				break;
			}
		}
		
		// The low-priority list is searched only when the high-priority list had no match.
		if (messageList == null) {

			for (PushMessage message : lowPriority) {
				if (message.messageId.equals(messageKey)) {
					lowPriority.remove(message);
					Logger.d(debugTag, decode(1157,1196,5171) + messageKey);
					fileName = decode(1196,1206,8662);
					messageList = lowPriority;
					break;
				}
			}

		}
		
		// Only the list that changed is saved. If that list is now empty, saveToFile deletes its
		// file. The method returns true only when a message was found and removed.
		if (messageList != null) {
		    // 找到并移除后同步到缓存文件
		    persist(fileName, messageList);
		    
		    return true;
		}
		
		return false;
	}

}
