/*
 * Reads and writes typed values described by PrefValue objects in SharedPreferences files, and
 * stores values whose async flag is set as encrypted strings. Each file name is opened once and
 * kept in a shared cache. The first open of a name also runs a migration of two setting pairs,
 * gated by a stored integer flag. Writes are grouped into one editor per file: off the main thread
 * they commit at once, and on the main thread the batch is queued in MainThreadRunner, whose
 * handler hands the drain to ExecutorManager. Reads fall back to the PrefValue's own default when
 * nothing is stored.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.device.CryptoUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preference读写管理类
 */
public class PreferenceHelper {

	/**
	 * Character table read by decode; each call XORs one slice of it with a key to build a log tag
	 * or message.
	 */
	private static short[] encoded = {9077, 9046, 3665, 3677, 3669, 3666, 3612, 3656, 3668, 3662, 3673, 3677, 3672,
			3600, 3612, 3677, 3663, 3653, 3666, 3679, 3612, 3663, 3660, 3612, 3663, 3673, 3656, 159, 173, 183, 137, 165,
			173, 170, 144, 172, 182, 161, 165, 160, 153, 228, 162, 165, 173, 168, 161, 160, 254, 0, 35, 7285, 7274};

	/**
	 * Opened preferences keyed by file name, shared by every thread that reads or writes through
	 * this class.
	 */
	private static final Map<String, SharedPreferences> preferencesCache;
	static {
		preferencesCache = new ConcurrentHashMap<String, SharedPreferences>();
	}

	/**
	 * 按异或密钥解码 encoded 中 [start, end) 区间的字符
	 */
	private static String decode(int start, int end, int key) {
		// Character i of the result is encoded[start + i] XOR key, so decode(0, 2, k) yields a
		// two-character string.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encoded[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * loadValue also stores a found value into pv, so afterwards pv.value holds the last value
	 * read, or the untouched default.
	 */
	public static <T> T getValue(Context context, PrefValue<T> pv) {
		T t = loadValue(context, pv);
		return t == null ? pv.value : t;
	}

	/**
	 * 底层方法，请勿调用此方法
	 * 
	 * @param context
	 * @param isAsync 是否以异步方式提交
	 * @param values Preference value
	 */
	private static void applyBatch(final Context context, boolean isAsync,
			final PrefValue<?>... values) {
		// Errors raised while building or dispatching the batch are swallowed here.
		try {
			SafeRunnable task = new SafeRunnable() {
				private final short[] encoded = {1418, 1449, 3052, 3055, 3007, 3068, 3056, 3058, 3058, 3062, 3051,
						3007, 3065, 3070, 3062, 3059, 3066, 3067, 2995, 3007, 3052, 3055, 3008, 3065, 3062, 3059, 3066,
						2981, 3007, 6141, 6142, 6062, 6125, 6113, 6115, 6115, 6119, 6138, 6062, 6120, 6127, 6119, 6114,
						6123, 6122, 6050, 6062};

				private String decode(int start, int end, int key) {
					char[] chars = new char[end - start];
					for (int i = 0; i < end - start; i++) {
						chars[i] = (char) (encoded[start + i] ^ key);
					}
					return new String(chars);
				}

				@Override
				public void doWork() {
					String tag = decode(0, 2, 1497);
					try {
						// One editor per file name, so all values for the same file go out in a
						// single commit.
						Map<String, SharedPreferences.Editor> editors = new HashMap<String, SharedPreferences.Editor>();
						for (PrefValue<?> v : values) {
							SharedPreferences.Editor editor = editors.get(v.fileName);
							// When getPreferences returns null, for example for an empty file
							// name, the editor stays null and is not cached, and writeValue
							// ignores that value.
							if (editor == null) {
								SharedPreferences preference = getPreferences(context,
										v.fileName);
								if (preference != null) {
									editor = preference.edit();
									editors.put(v.fileName, editor);
								}
							}
							writeValue(editor, v.key, v.value, v.async);
						}
						// Each file is committed once; a failed commit is logged with its file
						// name, and the remaining files are still committed.
						for (Map.Entry<String, SharedPreferences.Editor> entry : editors.entrySet()) {
							String file = entry.getKey();
							SharedPreferences.Editor editor = entry.getValue();
							if (editor != null && !editor.commit()) {
								Logger2.i(tag, decode(2, 29, 2975) + file);
							}

						}
					} catch (Throwable t) {
						Logger2.i(tag, decode(29, 47, 6030) + t.getMessage());
					}
				}
			};
			// The async path queues the task with no delay (autoInterval false); the other path
			// runs on the caller's thread and blocks until every commit returns.
			if (isAsync) {
				MainThreadRunner.post(task, false);
			} else {
				// 立即执行
				task.run();
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * 提交preference修改数据；在主线程上异步提交，其他线程同步提交
	 * 
	 * @param values
	 */
	public static void putValues(Context context, PrefValue<?>... values) {
		// A null or empty array writes nothing.
		if (values == null || values.length <= 0) {
			return;
		}
		// Main-thread callers only enqueue the batch, so the commits run later on an executor
		// thread rather than blocking the main thread.
		if (isMainThread()) {
			Logger2.debug(decode(0, 2, 8998), decode(2, 27, 3644));
			applyBatch(context, true, values);
		} else {
			commitValues(context, values);
		}
	}

	/**
	 * 当前线程是否为主线程
	 */
	private static boolean isMainThread() {
		// If the main looper's thread cannot be read, the error is logged and the caller is
		// treated as the main thread, which sends putValues down the queued path.
		try {
			long t = Looper.getMainLooper().getThread().getId();
			return t == Thread.currentThread().getId();
		} catch (Throwable t) {
			String message = decode(27, 49, 196) + t.getMessage();
			Logger2.i(decode(49, 51, 83), message);
		}
		return true;
	}

	/**
	 * 以阻塞方式提交preference修改数据
	 */
	public static void commitValues(Context context, PrefValue<?>... values) {
		if (values == null || values.length <= 0) {
			return;
		}
		applyBatch(context, false, values);
	}

	/**
	 * 写入preference数据，但不提交
	 * 
	 * @param editor
	 * @param key
	 * @param v
	 * @param isAsync
	 */
	public static void writeValue(SharedPreferences.Editor editor, String key, Object v,
			boolean isAsync) {
		// Writes into the editor without committing; the caller must commit or apply it.
		putToEditor(editor, key, v, isAsync);
	}

	/**
	 * 将值写入Editor中
	 * 
	 * @param editor
	 * @param key
	 * @param t
	 * @param isAsync
	 */
	private static <T> void putToEditor(SharedPreferences.Editor editor, String key, T t,
			boolean isAsync) {
		if (editor == null) {
			return;
		}
		// A null value removes the key; migrate relies on this to clear its destination with
		// setValue(null).
		if (t == null) {
			editor.remove(key);
			return;
		}
		// Any type is stored as String.valueOf and then encrypted with PushBootstrap.sdkTag, for
		// example Long 42 becomes the encryption of "42". An empty string is stored without
		// encryption.
		if (isAsync) {
			String cv = String.valueOf(t);
			editor.putString(
					key,
					cv.length() > 0 ? CryptoUtils.encryptString(cv,
							PushBootstrap.sdkTag) : cv);
			return;
		}
		// Values of any type other than these five are dropped without error.
		if (t instanceof Boolean) {
			editor.putBoolean(key, (Boolean) t);
		} else if (t instanceof String) {
			editor.putString(key, (String) t);
		} else if (t instanceof Integer) {
			editor.putInt(key, (Integer) t);
		} else if (t instanceof Long) {
			editor.putLong(key, (Long) t);
		} else if (t instanceof Float) {
			editor.putFloat(key, (Float) t);
		}
	}

	/**
	 * 从preference中读取持久化数据
	 * 
	 * @param pv
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T loadValue(Context context, PrefValue<T> pv) {
		// The first read goes through the cache; only if it finds nothing and pv.commit is set
		// does a second read use a freshly opened handle.
		SharedPreferences preferences = getCachedPreferences(context,
				pv.fileName);
		T value = (T) readValue(preferences, pv.key, pv.value, pv.async);
		if (value == null && pv.commit) {
			// 回退到多进程模式打开的preference
			preferences = openPreferences(context, pv.fileName);
			value = (T) readValue(preferences, pv.key, pv.value, pv.async);
		}
		// A found value is written back into pv, so pv then carries it as its value.
		if (value != null) {
			pv.setValue(value);
			return value;
		}
		return null;
	}

	/**
	 * 读取preference数据
	 * 
	 * @param preferences
	 * @param key
	 * @param t
	 * @param isAsync
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static <T> T readValue(SharedPreferences preferences, String key,
			T t, boolean isAsync) {
		try {
			// A missing key yields null rather than the default, which is how getValue tells "not
			// stored" from a stored value.
			if (preferences == null || !preferences.contains(key)) {
				return null;
			}
			// Values written encrypted are read back through readTyped.
			if (isAsync) {
				return readTyped(preferences, key, t);
			}
			// The stored type is chosen from the runtime type of the default t. A null default or
			// any other type yields null, and a stored type mismatch throws and is caught, also
			// giving null.
			if (t instanceof Boolean) {
				return (T) Boolean.valueOf(preferences.getBoolean(key,
						((Boolean) t).booleanValue()));
			} else if (t instanceof String) {
				return (T) preferences.getString(key, (String) t);
			} else if (t instanceof Integer) {
				return (T) Integer.valueOf(preferences.getInt(key,
						((Integer) t).intValue()));
			} else if (t instanceof Long) {
				return (T) Long.valueOf(preferences.getLong(key,
						((Long) t).longValue()));
			} else if (t instanceof Float) {
				return (T) Float.valueOf(preferences.getFloat(key,
						((Float) t).floatValue()));
			}
		} catch (Throwable t1) {
			/* ignore */
		}
		return null;
	}

	/**
	 * 从preference中读取加密类型的数据
	 * 
	 * @param preferences
	 * @param key
	 * @param t
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static <T> T readTyped(SharedPreferences preferences, String key,
			T t) {
		try {
			if (preferences == null || !preferences.contains(key)) {
				return null;
			}
			// Only non-empty strings are decrypted; an empty stored string is parsed as it is.
			String csvValue = preferences.getString(key, null);
			if (csvValue != null && csvValue.length() > 0) {
				csvValue = CryptoUtils.decryptString(csvValue,
						PushBootstrap.sdkTag);
			}
			// A null result here returns the default t instead of null.
			if (csvValue == null) {
				return t;
			}
			// The text is parsed by the default's type, for example "12" with an Integer default
			// gives 12, while "abc" throws NumberFormatException and ends up as null.
			// Boolean.valueOf gives true only for "true", ignoring case.
			if (t instanceof Boolean) {
				return (T) Boolean.valueOf(csvValue);
			} else if (t instanceof String) {
				return (T) csvValue;
			} else if (t instanceof Integer) {
				return (T) Integer.valueOf(csvValue);
			} else if (t instanceof Long) {
				return (T) Long.valueOf(csvValue);
			} else if (t instanceof Float) {
				return (T) Float.valueOf(csvValue);
			}
		} catch (Throwable ot) {
		}
		return null;
	}

	/**
	 * 清空指定SharedPreference缓存文件
	 */
	public static void clearPreferences(Context context, String preference) {
		// The cleared editor is applied, so the file is written in the background and this call
		// does not wait.
		SharedPreferences preferences = getCachedPreferences(context, preference);
		if (preferences != null) {
			preferences.edit().clear().apply();
		}
	}

	/**
	 * Runs on every first open of a file name. Migration runs only when the flag reads 0, and the
	 * flag is then set to 1 each time.
	 */
	private static void upgradeIfNeeded(Context ctx, String file) {
		String csv = getValue(ctx, PrefValue.stringCommitPrefs());
		if (!TextUtils.isEmpty(csv)) {
			csv.startsWith(decode(51, 53, 7236));
		}
		int integerZeroCommitNow = getValue(ctx, PrefValue.integerZeroCommitPrefs());
		if (integerZeroCommitNow == 0) {
			// Each pair moves a stored value from the second PrefValue into the first; see
			// migrate.
			migrate(ctx, PrefValue.Settings2.Defaults.longSettingA(),
					PrefValue.Settings2.Defaults.longSettingB());
			migrate(ctx, PrefValue.Settings2.Defaults.stringSettingA(),
					PrefValue.Settings2.Defaults.stringSettingB());
		}

		// save now
		putValues(ctx, PrefValue.integerZeroCommitPrefs().setValue(1));
	}

	/**
	 * Acts only when src has no stored value and dest has one: src receives dest's value, then
	 * dest's key is removed. Each step is its own putValues batch.
	 */
	@SuppressWarnings("unchecked")
	private static <T> void migrate(Context ctx, PrefValue<T> src, PrefValue<T> dest) {
		// 目标已有值时不迁移
		if (loadValue(ctx, src) == null) {
			Object old = loadValue(ctx, dest);
			if (old != null) {
				putValues(ctx, new PrefValue[]{src.setValue((T) old)});
				putValues(ctx, new PrefValue[]{dest.setValue(null)});
			}
		}
	}

	/**
	 * 打开指定SharedPreference文件（先以多进程模式打开一次）
	 */
	private static SharedPreferences openPreferences(Context context, String fileName) {
		// Asking for the file with MODE_MULTI_PROCESS makes the platform re-check it on disk, so
		// the MODE_PRIVATE handle returned next can see writes made by other processes. A null
		// context gives null.
		if (context != null) {
			context.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
			return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
		return null;
	}

	/**
	 * @param context
	 * @param preferenceName 指定preference文件名
	 */
	public static SharedPreferences getPreferences(Context context,
			String preferenceName) {
		// Shares the same cache, so the first call for a name also triggers upgradeIfNeeded.
		return getCachedPreferences(context, preferenceName);
	}

	/**
	 * 获取缓存的preference对象，首次获取时打开并执行升级检查
	 * @param context
	 * @param name
	 * @return
	 */
	private static SharedPreferences getCachedPreferences(Context context,
			String name) {
		// A null or empty name gives null; an uncached name with a null context also gives null.
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		SharedPreferences sp = preferencesCache.get(name);
		if (sp == null && context != null) {
			sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
			// The entry is cached before upgradeIfNeeded runs, so reads it makes through this
			// cache for the same name find it instead of reopening and upgrading again.
			preferencesCache.put(name, sp);
			upgradeIfNeeded(context, name);
		}
		return sp;
	}


	/**
	 * Queues tasks and drains them when the main-thread handler receives a message.
	 */
	public static class MainThreadRunner {

		/**
		 * Character table for this class's log tags and messages, read by its own decode in the
		 * same way.
		 */
		private static short[] encoded = {8435, 8400, 704, 707, 659, 711, 722, 704, 728, 659, 722, 727, 727, 659, 706,
				710, 726, 710, 726, 659, 725, 722, 730, 735, 726, 727, 671, 659, 2084, 2055, 5398, 5397, 5445, 5382,
				5386, 5384, 5384, 5388, 5393, 5445, 5393, 5380, 5398, 5390, 5445, 5376, 5399, 5399, 5386, 5399, 5449,
				5445};

		/**
		 * queueLock guards pendingTasks and handler creation; flushLock keeps two drains from
		 * running at the same time.
		 */
		private static final Object queueLock = new Object();
		private static final Object flushLock = new Object();

		/** Main thread handler. */
		private static Handler mainHandler;

		/** All pending runnables to run. */
		private final static LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();

		/** If delay when posting. */
		private static boolean useDelay = true;

		private static String decode(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (encoded[start + i] ^ key);
			}
			return new String(chars);
		}

		/**
		 * Created lazily on the main looper, so message 1 is always delivered on the main thread.
		 */
		private static Handler getHandler() {
			if (mainHandler == null) {
				synchronized (queueLock) {
					if (mainHandler == null) {
						mainHandler = new MainHandler(Looper.getMainLooper());
					}
				}
			}

			return mainHandler;
		}

		public static void flush() {
			drainTasks();
		}

		/**
		 * The task is added and the message sent while holding queueLock, so the drain that
		 * message triggers finds the task.
		 */
		public static void post(Runnable task, boolean autoInterval) {
			try {
				Handler handler = getHandler();
				if (handler != null) {
					synchronized (queueLock) {
						pendingTasks.add(task);
						if (autoInterval && useDelay) {
							// The 100 ms delay applies only when both autoInterval and useDelay
							// are true.
							handler.sendEmptyMessageDelayed(1, 100L);
						} else {
							handler.sendEmptyMessage(1);
						}
					}
				}
			} catch (Throwable t) {
				Logger2.i(decode(0, 2, 8352), decode(2, 28, 691) + t.getMessage());
			}
		}

		/**
		 * Runs and clears all pending runnables.
		 */
		@SuppressWarnings("unchecked")
		private static void drainTasks() {
			try {
				System.currentTimeMillis();
				synchronized (flushLock) {
					LinkedList<Runnable> buff;
					synchronized (queueLock) {
						// Takes a snapshot and clears the queue under queueLock, then removes
						// pending message 1, since this drain already covers the tasks those
						// messages were sent for.
						buff = (LinkedList<Runnable>) pendingTasks.clone();
						pendingTasks.clear();
						Handler handler = getHandler();
						if (handler != null) {
							handler.removeMessages(1);
						}

					}
					// execute.
					if (buff.size() > 0) {
						for (Runnable task : buff) {
							task.run();
						}
					}
				}
			} catch (Throwable t) {
				Logger2.i(decode(28, 30, 2167), decode(30, 52, 5477) + t.getMessage());
			}
		}

		/**
		 * Main thread handler.
		 */
		public static class MainHandler extends Handler {

			/**
			 * Character table for the executor task name built in handleMessage.
			 */
			private static short[] encoded = {29551, 29564, 29565, 29564, 29563, 29548, 29558, 29565, 29544, 29562,
					29538};

			private static String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) (encoded[start + i] ^ key);
				}
				return new String(chars);
			}

			public MainHandler(Looper looper) {
				super(looper);
			}

			@Override
			public void handleMessage(Message msg) {
				// Only message 1 is handled; it runs no task on the main thread itself and submits
				// a flush to ExecutorManager instead.
				switch (msg.what) {
				case 1:
					SafeRunnable safeRunnable = new SafeRunnable() {
						@Override
						public void doWork() {
							MainThreadRunner.flush();
						}
					};
					ExecutorManager.execute(decode(0, 11, 29481), safeRunnable);
					break;
				}
			}
		}

	}

}
