/*
 * Collects analytics records, batches them and uploads them in the background, with sampling, size
 * thresholds and retries. A caller passes a Bundle to addReport, which passes it through
 * shouldSample and then, on an executor thread, merges it with device and app fields into a
 * ReportData kept in pendingReports. Once shouldReport sees enough records, or the caller forces
 * it, flushReports runs. Otherwise a delayed message on a private HandlerThread triggers the flush
 * later. flushReports builds a JSON payload with buildReportPayload, posts it with retries, then
 * either signals CacheManager on success or saves the batch there, and clears the list. All
 * literal text comes from XOR-encoded tables through the decrypt helpers.
 */
package com.tencent.open.device;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.open.http.HttpManager2;
import com.tencent.open.http.HttpResponse2;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.AppContext;
import com.tencent.open.utils.ConfigManager;
import com.tencent.open.utils.HttpUtils;
import com.tencent.open.utils.NetworkUtils2;
import com.tencent.open.utils.PhoneInfoUtils;
import com.tencent.open.utils.ThreadPools;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; the private constructor forces callers through getInstance, so every
 * caller shares one handler thread and one pending list.
 */
public class ReportManager2
{

	/**
	 * Set once by getInstance and never cleared, so the same manager lives for the rest of the
	 * process.
	 */
	public static ReportManager2 instance;
	/**
	 * Background thread whose looper runs the delayed flush messages; it is started in the
	 * constructor.
	 */
	public HandlerThread handlerThread = null;
	/**
	 * Bound to the handler thread's looper, so flushReports triggered by a message is called on
	 * that thread and then hands the real work to reportExecutor.
	 */
	public Handler handler;

	/**
	 * Source of the 0 to 99 draws that shouldSample compares against a percentage rate.
	 */
	public Random random = new SecureRandom();
	/**
	 * Shared by addReport, buildReportPayload and flushReports across threads, hence the
	 * synchronized wrapper; it holds ReportData items, and buildReportPayload casts every element
	 * back to ReportData.
	 */
	public List<Serializable> pendingReports = Collections.synchronizedList(new ArrayList<Serializable>());
	public List<Serializable> reportBuffer = Collections.synchronizedList(new ArrayList<Serializable>());
	
	/**
	 * Runs both record assembly in addReport and the upload in flushReports, keeping network and
	 * device queries off the caller's thread.
	 */
	public Executor reportExecutor = ThreadPools.getExecutor();
	public Executor callbackExecutor = ThreadPools.getExecutor();
	
	/**
	 * Starts the handler thread before building the handler, because getLooper on a HandlerThread
	 * only yields a looper once the thread is running.
	 */
	private ReportManager2(){
		
		
		// The field starts as null, so on the single construction through getInstance this branch
		// always runs.
		if(handlerThread == null){
			// The second argument is the thread priority handed to HandlerThread.
			handlerThread = new HandlerThread(decrypt(0, 28, 2852),10);
			handlerThread.start();
		}
		
		// The handler is only created when the looper is available; if it is not, the handler
		// field stays null.
		if(handlerThread.isAlive() && handlerThread.getLooper()!=null){
			handler = new Handler(handlerThread.getLooper()){
				// Routes the two message ids to their work; MSG_SET_FLUSH_TICK reaches
				// onFlushTick, which currently returns at once.
				public void handleMessage(Message msg){
					switch (msg.what){
					case MSG_SET_FLUSH_TICK:
						onFlushTick();
						break;
					case MSG_FLUSH_REPORTS:
						flushReports();
						break;
					}
					// Lets the base Handler see every message after the switch, including ids that
					// match neither case.
					super.handleMessage(msg);
				}
			};
		}
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot each construct a manager and start
	 * two handler threads.
	 */
	public static synchronized ReportManager2 getInstance()
	{
		if(instance == null)
			instance = new ReportManager2();
		return instance;
	}

	
	/**
	 * Returns the sampling percentage used by shouldSample for a numeric type. Type 0 reads one
	 * config key and any other type reads another; a stored 0 is taken to mean unset. For example,
	 * with nothing configured, type 0 gives 10 and type 5 gives 100.
	 */
	public int getLimitByType(int type)
	{
		int limit;
		if(type == 0)
		{
			limit = ConfigManager.getInstance(AppContext.getContext(),null).getInt(decrypt(28, 60, 2053));
			// ConfigManager.getInt yields 0 for an unset key here, so 0 can never be configured as
			// a real limit and always falls back to the default.
			if(limit == 0)
				limit = DEFAULT_LIMIT_DEFAULT;
		}
		else
		{
			limit = ConfigManager.getInstance(AppContext.getContext(),null).getInt(decrypt(60, 91, 7225));
			if(limit == 0)
				limit = DEFAULT_LIMIT_OPENAPI;
		}
		return limit;
	}
	
	/**
	 * Queues one report. With pending set, sampling is skipped and the batch is flushed at once;
	 * otherwise the record may be dropped by sampling and is flushed either on reaching the count
	 * threshold or after a delay.
	 */
	public void addReport(final Bundle params, final String appId, final boolean pending)
	{
		// A null Bundle is ignored before any logging, sampling or thread work.
		if(params == null)
			return;

		String param = decrypt(91, 113, 756) + params.toString();
		SLog.v(decrypt(113, 138, 675),param);
		// Only a record that loses the sampling draw and is not forced is dropped; a forced one
		// bypasses sampling entirely.
		if(!this.shouldSample(decrypt(138, 148, 894), appId) && !pending)
			return;

		// Collecting device and app fields can touch system services and the package manager, so
		// it runs on reportExecutor instead of the caller's thread.
		reportExecutor.execute(new Runnable()
		{
			// This anonymous class has its own encoded table and its own decrypt, which shadows
			// the outer one, so the index ranges below refer to this array, not the outer table.
			private final short[] encodedStrings = {-20441, -20421, -20420, -18352, -18351, -18351, -18351, -19409, -19405, -19394,
					-19413, -19399, -19408, -19411, -19406, -21660, -21541, -21561, -21525, -21566, -21551, -21562,
					-20644, -20669, -20641, -20667, -20648, -20667, -20669, -20670, -26192, -26181, -26198, -26199,
					-26191, -26196, -26187, -25703, -25708, -25701, -25710, -25728, -25708, -25710, -25712, -21929,
					-21952, -21930, -21942, -21943, -21936, -21935, -21940, -21942, -21941, -19799, -19784, -19802,
					-21629, -21631, -21622, -21621, -21630, -21583, -21632, -21617, -21629, -21621, -16459, -16472,
					-16468, -16476, -16453, -16466, -16465, -16476, -18378, -18399, -18386, -18406, -18381, -18400,
					-18377, -21917, -21890, -21915, -21890, -21919, -21916, -21890, -21956, -21959, -21980, -21963,
					-25478, -25487, -25516, -25475, -25490, -25479, -25431, -25435, -25433, -25372, -25413, -25424,
					-25435, -25436, -25425, -22302, -22302, -22324, -22299, -22282, -22303, -24836, -24848, -24846,
					-24911, -24853, -24838, -24847, -24836, -24838, -24847, -24853, -24911, -24846, -24848, -24835,
					-24842, -24845, -24838, -24850, -24850, -16909, -16905, -16925, -17524, -17507, -17505, -17513,
					-17507, -17509, -17511, -17518, -17507, -17519, -17511, -18235, -18220, -18220, -18181, -18222,
					-18239, -18218, -22351, -22377, -22379, -22370, -22396, -22353, -22366, -22379, -22400, -22369,
					-22398, -22396, -22364, -22375, -22371, -22379, -22343, -22370, -22396, -22379, -22398, -22394,
					-22383, -22372, -21590, -21571, -21592, -21577, -21590, -21588, -21625, -21586, -21583, -21575,
					-18242, -18271, -18252, -18241, -18302, -18283, -18278, -18290, -18275, -18274, -18282, -18177,
					-18301, -18252, -18271, -18242, -18269, -18267, -18276, -18256, -18241, -18256, -18250, -18252,
					-18269, -24008, -24008, -24021, -24011, -23961, -23952, -23963, -23942, -23961, -23997, -23940,
					-23948, -24007, -24011, -23952, -23955, -23946, -23952, -23963, -23967, -23940, -23942, -23941,
					-24011, -23940, -23941, -24011, -23962, -23968, -23945, -24011, -23967, -23939, -23961, -23952,
					-23948, -23951, -24005};

			// Each character is the encoded short in the slice from start up to, but not
			// including, end, XORed with offset and narrowed to a char, so the result has end
			// minus start characters.
			private String decrypt(int start,int end,int offset){
				char[] buffer = new char[end-start];
				for(int i=0;i<end-start;i++)
					buffer[i]=(char)(encodedStrings[start+i]^offset);
				return new String(buffer);
			}

			public void run()
			{
				try
				{
					// Common fields go in first, so that the caller's Bundle, merged afterwards,
					// overwrites any key with the same name.
					Bundle commonParams = new Bundle();
					commonParams.putString(decrypt(0, 3, -20398), decrypt(3, 7, -18335));
					commonParams.putString(decrypt(7, 15, -19361), decrypt(15, 16, -21675));
					commonParams.putString(decrypt(16, 22, -21580), Build.VERSION.RELEASE);
					commonParams.putString(decrypt(22, 30, -20692), "");
					commonParams.putString(decrypt(30, 37, -26146), NetworkUtil2.getNetworkType(AppContext.getContext()));
					commonParams.putString(decrypt(37, 45, -25611), DeviceInfo2.getLanguage2());
					commonParams.putString(decrypt(45, 55, -21979), DeviceInfo2.getScreenSize(AppContext.getContext()));
					commonParams.putString(decrypt(55, 58, -19768), NetworkUtil2.getExtraInfo(AppContext.getContext()));
					commonParams.putString(decrypt(58, 68, -21522), NetworkUtils2.getInstance().getNetworkInfo(AppContext.getContext()));
					commonParams.putString(decrypt(68, 76, -16447), TimeZone.getDefault().getID());
					commonParams.putString(decrypt(76, 83, -18363), decrypt(83, 94, -21936));
					commonParams.putString(decrypt(94, 100, -25589), PhoneInfoUtils.getMetaData(AppContext.getContext(), decrypt(100, 109, -25398)));
					commonParams.putString(decrypt(109, 115, -22381), PhoneInfoUtils.getManifestValue(AppContext.getContext(), decrypt(115, 135, -24929)));
					commonParams.putString(decrypt(135, 138, -17022), PhoneInfoUtils.getSignature(AppContext.getContext(), AppContext.getAppId()));
					commonParams.putString(decrypt(138, 149, -17412), AppContext.getAppId());
					commonParams.putString(decrypt(149, 156, -18268), PhoneInfoUtils.getMetaData(AppContext.getContext(), AppContext.getAppId()));
					
					// This null check cannot fail here, because addReport has already returned on
					// a null Bundle.
					if(params != null)
						commonParams.putAll(params);

					// The record is wrapped before it is added, because buildReportPayload later
					// reads each list item as a ReportData and serializes its params map.
					ReportData reportData = new ReportData(commonParams);
					pendingReports.add(reportData);
					int count = pendingReports.size();
					// The flush delay in milliseconds comes from config, falling back to
					// DEFAULT_DELAY when the stored value is 0.
					int delay = ConfigManager.getInstance(AppContext.getContext(),null).getInt(decrypt(156, 180, -22288));
							
					if(delay==0)
						delay = DEFAULT_DELAY;	
					
					// Forcing or reaching the threshold flushes now; for example, with a limit of
					// 5, the fifth queued record triggers the flush.
					if(shouldReport(decrypt(180, 190, -21544), count) || pending)
					{
						flushReports();
						// Cancels any delayed flush still queued, since the batch it would have
						// sent has just been sent.
						handler.removeMessages(MSG_FLUSH_REPORTS);
					}
					else if(!handler.hasMessages(MSG_FLUSH_REPORTS))
					{
						// Schedules a delayed flush only when none is queued, so a burst of
						// records under the threshold shares one timer instead of pushing the
						// flush back on every add.
						Message msg = Message.obtain();
						msg.what = MSG_FLUSH_REPORTS;
						handler.sendMessageDelayed(msg, delay);
					}
				}
				catch(Exception e)
				{
					// Any failure while collecting fields or queueing is logged and swallowed, so
					// the record is lost but the executor thread survives.
					SLog.e(decrypt(190, 215, -18223),decrypt(215, 253, -24043), e);
				}
			}
		});
	}
	
	/**
	 * Shorthand that logs an event with an empty app id.
	 */
	public void logReportEvent(String eventName, long startTime, long endTime, long fileSize, int resp)
	{
		this.logReportEvent(eventName,startTime,endTime,fileSize,resp,"",false);
	}
	
	/**
	 * Builds one verbose log line from the event name, start and end times, size, response code
	 * and app id, and only logs it; the last argument does not affect what is written.
	 */
	public void logReportEvent(String eventName, long startTime, long endTime, long fileSize, int resp,String appId,boolean onlyFlush)
	{
		String log = decrypt(148, 171, 5367) + eventName + 
					decrypt(171, 185, 8455) + startTime + 
					decrypt(185, 196, 8908) + endTime + 
					decrypt(196, 208, 5606) + fileSize + decrypt(208, 225, 158) + resp + decrypt(225, 236, 7791) + appId;
		SLog.v(decrypt(236, 261, 7825),log);
	}

	
	/**
	 * Fires a GET request with the given query parameters on a pooled thread and discards the
	 * response apart from logging its status. Nothing is sent when the network check fails.
	 */
	public void sendRequest(final String url, final Map<String, String> data)
	{
		if(!PhoneInfoUtils.isNetworkAvailable(AppContext.getContext()))
			return;
		// Anonymous runnable with its own encoded table and decrypt, decoded the same way as in
		// addReport's runnable.
		ThreadPools.execute(new Runnable()
		{
			private final short[] encodedStrings = {-24102, -24123, -24112, -24101, -24090, -24079, -24066, -24086, -24071, -24070,
					-24078, -24165, -24089, -24112, -24123, -24102, -24121, -24127, -24072, -24108, -24101, -24108,
					-24110, -24112, -24121, -19321, -19321, -19308, -19262, -19234, -19234, -19238, -19208, -19249,
					-19237, -19233, -19249, -19239, -19234, -19322, -19318, -19240, -19249, -19234, -19240, -19245,
					-19223, -19259, -19233, -19260, -19234, -19312, -19318, -19301, -19301, -19320, -19234, -19262,
					-19262, -19258, -19228, -19245, -19257, -19261, -19245, -19259, -19262, -19302, -19306, -19259,
					-19262, -19241, -19262, -19261, -19259, -19211, -19239, -19246, -19245, -19316, -19306, -23449,
					-23449, -23436, -23528, -23505, -23494, -23515, -23496, -23490, -23543, -23505, -23516, -23490,
					-23505, -23496, -23446, -23518, -23490, -23490, -23494, -23528, -23505, -23493, -23489, -23505,
					-23495, -23490, -23446, -23537, -23502, -23511, -23505, -23494, -23490, -23517, -23515, -23516,
					-23440, -18797, -18797, -18816, -18708, -18725, -18738, -18735, -18740, -18742, -18691, -18725,
					-18736, -18742, -18725, -18740, -18786, -18730, -18742, -18742, -18738, -18708, -18725, -18737,
					-18741, -18725, -18739, -18742, -18786, -18707, -18735, -18723, -18731, -18725, -18742, -18710,
					-18729, -18733, -18725, -18735, -18741, -18742, -18693, -18746, -18723, -18725, -18738, -18742,
					-18729, -18735, -18736, -18812, -21493, -21493, -21480, -21426, -21422, -21422, -21418, -21388,
					-21437, -21417, -21421, -21437, -21419, -21422, -21494, -21498, -21437, -21410, -21435, -21437,
					-21418, -21422, -21425, -21431, -21432, -21498, -21425, -21432, -21498, -21419, -21437, -21420,
					-21425, -21433, -21430, -21498, -21437, -21410, -21437, -21435, -21421, -21422, -21431, -21420,
					-21476};

			private String decrypt(int start,int end,int offset){
				char[] buffer = new char[end-start];
				for(int i=0;i<end-start;i++)
					buffer[i]=(char)(encodedStrings[start+i]^offset);
				return new String(buffer);
			}

			public void run()
			{
				String TAG = decrypt(0, 25, -24139);
				try
				{
					// A configured count of 0 is read as unset and becomes DEFAULT_RETRY, so at
					// most 3 attempts are made by default.
					int retry = AppConfig.getRetryCount();
					if(retry == 0)
						retry = DEFAULT_RETRY;
					SLog.d(TAG, decrypt(25, 53, -19286) + retry);
					// at least one attempt is made, further ones only after a timeout
					int attempt = 0;
					// Only a socket timeout leads to another attempt. Success or any other
					// exception ends the loop at once. With retry 3, three straight timeouts give
					// three attempts and then stop.
					while(true)
					{
						attempt++;
						try
						{
							HttpResponse2 res = HttpManager2.getInstance().getWithParams(url, data);
							SLog.i(TAG, decrypt(53, 81, -19274) + res.getStatusCode());
							break;
						}
						catch (SocketTimeoutException tex)
						{
							SLog.e(TAG, decrypt(119, 170, -18754), tex);
							// The check runs after the increment, so a retry of 1 allows exactly
							// one attempt.
							if(attempt >= retry)
								break;
						}
						catch (Exception e)
						{
							SLog.e(TAG, decrypt(81, 119, -23478), e);
							break;
						}
					}
				}
				catch(Exception e)
				{
					SLog.e(TAG,decrypt(170, 215, -21466), e);
				}
			}
		});
	}
	
	/**
	 * Target of MSG_SET_FLUSH_TICK; it does nothing and simply returns.
	 */
	public void onFlushTick(){
		return;
	}
	
	/**
	 * Decides whether the pending count is big enough to flush. Each of the two known type strings
	 * has its own config key, and a nonzero value there replaces the base limit of 5. Any other
	 * type sets the limit to 0, so count >= 0 makes it return true for every count.
	 */
	public boolean shouldReport(String type, int count)
	{
		int limit = 5;
		int configured;
		if(type.equals(decrypt(261, 271, 8340)))
		{
			configured = ConfigManager.getInstance(AppContext.getContext(),null).getInt(decrypt(271, 295, 7493));
			if(configured != 0)
				limit = configured;
		}
		else if(type.equals(decrypt(295, 305, 1961)))
		{
			configured = ConfigManager.getInstance(AppContext.getContext(),null).getInt(decrypt(305, 327, 470));
			if(configured != 0)
				limit = configured;
		}
		else
			limit = 0;

		String reportLog = decrypt(327, 354, 6155) + type + decrypt(354, 367, 8423) + count + decrypt(367, 380, 8836) + limit;
		SLog.d(decrypt(380, 405, 5168),reportLog);
		// For example, with the base limit of 5, a count of 4 returns false and a count of 5 or
		// more returns true.
		return count >= limit;
	}
	
	/**
	 * Draws a sampling decision for a record. An empty event type, or an event type that matches
	 * neither known string, returns false. The first known type parses appId as an integer type
	 * number, and the second asks AppConfig for a per-app percentage.
	 */
	public boolean shouldSample(String eventType, String appId)
	{
		boolean shouldSample = false;
		int rate = 100;
		String log = decrypt(405, 436, 7614) + eventType + decrypt(436, 444, 5729) + appId;
		SLog.d(decrypt(444, 469, 1253),log);
		// Returns before either branch, so an empty type is never sampled in, whatever the rate.
		if(TextUtils.isEmpty(eventType))
			return false;

		if(eventType.equals(decrypt(469, 479, 8119)))
		{
			int type;
			try
			{
				// An appId that is not a decimal integer makes this branch return false without
				// drawing.
				type = Integer.parseInt(appId);
			}
			catch (Exception e)
			{
				return false;
			}
			rate = getLimitByType(type);
			// nextInt(100) gives 0 to 99, so a rate of 10 passes about one draw in ten, a rate of
			// 100 or more always passes, and a rate of 0 or less never does.
			shouldSample = random.nextInt(100) < rate;
		}
		else if(eventType.equals(decrypt(479, 489, 7201)))
		{
			rate = AppConfig.getRatePercent(appId);
			shouldSample = random.nextInt(100) < rate;
		}
		
		// Logs the result with the rate in force; when neither branch matched, this shows the
		// initial 100 even though the result is false.
		SLog.d(decrypt(444, 469, 1253),decrypt(489, 520, 2543) + shouldSample + decrypt(520, 534, 9981) + rate);
		return shouldSample;
	}
	
	
	
	/**
	 * Builds the upload body. Records saved earlier through CacheManager are added to
	 * pendingReports first; each record's params become one JSON object in an array. The array is
	 * stored under a fixed key in an outer object, and that object's string is returned as the
	 * only entry of a map under the same key. Returns null when there is nothing to send or the
	 * outer object cannot be built.
	 */
	public Map<String, String> buildReportPayload()
	{
		
		String PARAM_KEY = decrypt(534, 538, 4813);
		// Saved records are merged into the live list, so a later clear in flushReports also drops
		// them from memory once their fate is settled there.
		List<Serializable> reports = CacheManager.newSyncList(decrypt(538, 548, 320));
		if(reports != null)
			pendingReports.addAll(reports);
		
		
		String log = decrypt(548, 582, 9058) + pendingReports.size();
		SLog.d(decrypt(582, 607, 139),log);
		
		// With nothing queued or cached, null tells flushReports to skip the network call
		// altogether.
		if(pendingReports.size() == 0)
			return null;

		JSONArray data = new JSONArray();
		for(Iterator<Serializable> ite = pendingReports.iterator();ite.hasNext();)
		{
			JSONObject report = new JSONObject();
			// The cast assumes every list item is a ReportData, which holds for items added by
			// addReport.
			ReportData rd = (ReportData) ite.next();
			for(String key : rd.params.keySet())
			{
				try 
				{
					String value = rd.params.get(key);
					// A null value is sent as an empty string, so every key in the record still
					// appears in the JSON object.
					if(value == null)
						value = "";
					report.put(key, value);
				} 
				catch (JSONException e) 
				{
					// A key that cannot be stored is logged and left out, while the rest of the
					// record is still sent.
					SLog.e(decrypt(582, 607, 139),decrypt(607, 660, 3679), e);
				}
			}
			data.put(report);
		}
		
		SLog.v(decrypt(582, 607, 139),decrypt(660, 696, 569) + data.toString());
		
		JSONObject params = new JSONObject();
		try
		{
			params.put(PARAM_KEY, data);
		}
		catch(JSONException e)
		{
			SLog.e(decrypt(582, 607, 139),decrypt(607, 660, 3679), e);
			return null;
		}
		
		// The request body is a one-entry map whose value is JSON text, as the map-based
		// HttpManager2 post call takes string pairs.
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put(PARAM_KEY, params.toString());
		return requestData;
	}
	
	/**
	 * Uploads everything pending on reportExecutor. The network check runs on the calling thread,
	 * so with no connection nothing is built and pendingReports is left untouched for a later
	 * flush.
	 */
	public void flushReports()
	{
		if(!PhoneInfoUtils.isNetworkAvailable(AppContext.getContext()))
			return;
		// Anonymous runnable with its own encoded table and decrypt, decoded the same way as the
		// others.
		reportExecutor.execute(new Runnable()
		{
			private final short[] encodedStrings = {-22888, -22905, -22894, -22887, -22876, -22861, -22852, -22872, -22853, -22856,
					-22864, -22823, -22875, -22894, -22905, -22888, -22907, -22909, -22854, -22890, -22887, -22890,
					-22896, -22894, -22907, -24338, -24338, -24323, -24409, -24404, -24431, -24410, -24397, -24404,
					-24399, -24393, -24427, -24406, -24414, -24337, -24349, -24397, -24414, -24399, -24414, -24402,
					-24400, -24327, -24349, -18197, -18185, -18185, -18189, -18192, -18247, -18260, -18260, -18206,
					-18189, -18189, -18192, -18186, -18189, -18189, -18196, -18191, -18185, -18259, -18190, -18190,
					-18259, -18208, -18196, -18194, -18260, -18208, -18204, -18198, -18258, -18207, -18198, -18195,
					-18260, -18206, -18189, -18189, -18192, -18185, -18206, -18204, -18202, -18260, -18194, -18192,
					-18185, -18206, -18185, -18192, -18212, -18207, -18206, -18185, -18208, -18197, -18212, -18191,
					-18202, -18189, -18196, -18191, -18185, -21979, -21979, -21962, -21894, -21907, -21896, -21913,
					-21894, -21892, -21922, -21919, -21911, -21966, -21976, -21893, -21892, -21911, -21892, -21891,
					-21893, -21941, -21913, -21908, -21907, -21976, -26294, -26275, -26292, -17515, -17511, -17528,
					-17528, -17497, -17511, -17528, -17528, -17524, -17526, -17511, -17509, -17507, -17497, -17525,
					-17508, -17517, -19787, -19806, -19785, -19800, -19787, -19789, -19816, -19791, -19794, -19802,
					-23924, -23924, -23905, -23867, -23858, -23821, -23868, -23855, -23858, -23853, -23851, -23817,
					-23864, -23872, -23923, -23935, -23852, -23855, -23859, -23858, -23872, -23867, -23822, -23852,
					-23870, -23870, -23868, -23854, -23854, -23909, -23935, -25712, -25662, -25643, -25661, -25659,
					-25636, -25660, -25613, -25633, -25644, -25643, -25718, -25712, -19746, -19746, -19763, -19817,
					-19812, -19807, -19818, -19837, -19812, -19839, -19833, -19803, -19814, -19822, -19745, -19757,
					-19818, -19829, -19824, -19818, -19837, -19833, -19814, -19812, -19811, -19757, -19814, -19811,
					-19757, -19840, -19818, -19839, -19814, -19822, -19809, -19757, -19818, -19829, -19818, -19824,
					-19834, -19833, -19812, -19839, -19747};

			private String decrypt(int start,int end,int offset){
				char[] buffer = new char[end-start];
				for(int i=0;i<end-start;i++)
					buffer[i]=(char)(encodedStrings[start+i]^offset);
				return new String(buffer);
			}

			public void run()
			{
				String TAG = decrypt(0, 25, -22793);
				
				try
				{
					Map<String, String> data;
					// Builds the payload on the worker thread; building it also pulls cached
					// records into pendingReports.
					data = buildReportPayload();
					if(data == null)
						return;
					SLog.d(TAG,decrypt(25, 49, -24381) + data.toString());
					
					int retry;

					// Unlike sendRequest, a 0 here is not replaced by a default; since the exit
					// check follows each increment, any value of 1 or less still gives exactly one
					// attempt.
					retry = AppConfig.getRetryCount();
					int resp_code = 0;
					long fileSize = 0;
					long startTime = SystemClock.elapsedRealtime();
					long endTime = 0;
					boolean isSuc = false;
					// The loop sets resp_code, fileSize and the times for the last attempt, and
					// isSuc only on a body whose result field is 0.
					int attempt = 0;
					while(true)
					{
						attempt++;
						try 
						{
							HttpResponse2 response;
							JSONObject jsonObj;
							try
							{
								response = HttpManager2.getInstance().post(decrypt(49, 111, -18301), data);
								int statusCode = response.getStatusCode();
								SLog.i(TAG,decrypt(111, 136, -22008) + statusCode);
								// A body that is not valid JSON throws JSONException, which is
								// handled apart from network errors just below.
								jsonObj = PhoneInfoUtils.parseJson(response.getBody());
								fileSize = response.getSentLength();
								endTime = SystemClock.elapsedRealtime();
							}
							catch(JSONException e)
							{
								// An unparseable body records -4, and continue skips the shared
								// exit check at the bottom, so the attempt limit is tested here
								// instead.
								endTime = 0;
								fileSize = 0;
								resp_code = -4;
								if(attempt >= retry)
									break;
								continue;
							}
							// Any status other than 200 ends the loop with no retry and keeps that
							// status as the response code.
							if(response.getStatusCode()!=200)
							{
								resp_code = response.getStatusCode();
								break;
							}
							// Starts at -4, so a reply without an integer result field counts as a
							// failure and, like a nonzero result, falls to the bottom check for
							// another attempt.
							int ret = -4;
							try 
							{
								ret = jsonObj.getInt(decrypt(136, 139, -26312));
							} 
							catch (JSONException e) {}
							// A parsed result of 0 counts as success; a missing result field
							// leaves ret at -4.
							if(ret == 0)
							{
								isSuc = true;
								break;
							}
						}
						catch(SocketTimeoutException e)
						{
							// This catch must come before the IOException one, since
							// SocketTimeoutException is a subclass and Java rejects an unreachable
							// catch. The start time is reset, so the logged duration covers only
							// the last attempt.
							startTime = SystemClock.elapsedRealtime();
							resp_code = -8;
							endTime = 0;
							fileSize = 0;
						}
						catch(IOException e)
						{
							// Other I/O failures are turned into a code by HttpUtils and then
							// retried under the bottom check.
							resp_code = HttpUtils.getErrorCodeFromException(e);
							endTime = 0;
							fileSize = 0;
						}
						catch(Exception e)
						{
							// Setting attempt to retry makes the bottom check end the loop, so
							// unexpected errors are never retried.
							resp_code = -6;
							endTime = 0;
							fileSize = 0;
							attempt = retry;
						}
						
						// Shared exit for timeouts, I/O errors, unexpected errors and nonzero
						// results. For example, with retry 3, three timeouts give three attempts
						// and leave resp_code at -8.
						if(attempt >= retry)
							break;
					}

					// One log line per flush, whatever the outcome, with the code and size of the
					// last attempt.
					logReportEvent(decrypt(139, 156, -17416), startTime, endTime, fileSize, resp_code, null, false);
					
					try
					{
						// On success CacheManager is signalled under a fixed key; on failure the
						// whole batch, cached records included, is saved through CacheManager so
						// that a later flush can merge it back in.
						if(isSuc)
							CacheManager.reportEvent(decrypt(156, 166, -19769));
						else
							CacheManager.saveRecords(decrypt(156, 166, -19769), pendingReports);
						// Cleared in both cases, so nothing remains in memory. Unsent records
						// survive only through what saveRecords stored, and an exception from
						// either cache call skips this clear.
						pendingReports.clear();
						
						SLog.i(TAG,decrypt(166, 197, -23903) + isSuc + decrypt(197, 210, -25680) + resp_code);
					}
					catch(Exception e)
					{
						SLog.e(TAG,decrypt(210, 255, -19725), e);
					}
				}
				catch(Exception e)
				{
					SLog.e(TAG,decrypt(210, 255, -19725), e);
				}
			}
		});
	}
	
	/**
	 * Message id handled by the handler to run flushReports; addReport sends it with a delay and
	 * removes it after an immediate flush.
	 */
	public static final int MSG_FLUSH_REPORTS = 1001;
	public static final int MSG_SET_FLUSH_TICK = 1000;

	/**
	 * Fallback sampling percentages for getLimitByType when the config value is 0: type 0 uses the
	 * first, any other type the second.
	 */
	public static final int DEFAULT_LIMIT_DEFAULT = 10;
	public static final int DEFAULT_LIMIT_OPENAPI = 100;
	/**
	 * Fallback flush delay in milliseconds, as passed to sendMessageDelayed.
	 */
	public static final int DEFAULT_DELAY = 10000;
	/**
	 * Fallback attempt count, used only by sendRequest.
	 */
	public static final int DEFAULT_RETRY = 3;
	
	/**
	 * Encoded text for the outer class; each string is a slice of this array decoded by the static
	 * decrypt with its own offset.
	 */
	private static short[] encodedStrings = {2891, 2900, 2881, 2890, 2903, 2880, 2895, 2826, 2902, 2881, 2900, 2891, 2902, 2896, 2826, 2892, 2885, 2890, 2880, 2888, 2881, 2902, 2896, 2892, 2902, 2881, 2885, 2880, 2118, 2154, 2152, 2152, 2154, 2155, 2138, 2118, 2114, 2124, 2135, 2144, 2165, 2154, 2167, 2161, 2115, 2167, 2144, 2164, 2160, 2144, 2155, 2150, 2172, 2134, 2160, 2150, 2150, 2144, 2166, 2166, 7290, 7254, 7252, 7252, 7254, 7255, 7270, 7290, 7294, 7280, 7275, 7260, 7241, 7254, 7243, 7245, 7295, 7243, 7260, 7240, 7244, 7260, 7255, 7258, 7232, 7295, 7256, 7248, 7253, 7260, 7261, 729, 729, 714, 646, 657, 644, 667, 646, 640, 674, 669, 661, 728, 724, 662, 641, 666, 656, 664, 657, 718, 724, 716, 723, 710, 717, 752, 743, 744, 764, 751, 748, 740, 653, 753, 710, 723, 716, 721, 727, 750, 706, 717, 706, 708, 710, 721, 780, 795, 782, 785, 780, 778, 801, 776, 791, 799, 5338, 5338, 5321, 5253, 5266, 5255, 5272, 5253, 5251, 5300, 5264, 5278, 5339, 5335, 5268, 5272, 5274, 5274, 5270, 5273, 5267, 5325, 5335, 8487, 8571, 8487, 8564, 8563, 8550, 8565, 8563, 8531, 8558, 8554, 8546, 8509, 8487, 8940, 8880, 8940, 8894, 8873, 8893, 8863, 8869, 8886, 8873, 8950, 5574, 5530, 5574, 5524, 5525, 5526, 5557, 5519, 5532, 5507, 5596, 5574, 190, 226, 190, 236, 251, 237, 238, 241, 240, 237, 251, 221, 241, 250, 251, 164, 190, 7759, 7699, 7759, 7691, 7690, 7707, 7694, 7686, 7683, 7765, 7759, 7934, 7905, 7924, 7935, 7874, 7893, 7898, 7886, 7901, 7902, 7894, 7871, 7875, 7924, 7905, 7934, 7907, 7909, 7900, 7920, 7935, 7920, 7926, 7924, 7907, 8422, 8433, 8420, 8443, 8422, 8416, 8395, 8439, 8435, 8445, 7430, 7466, 7464, 7464, 7466, 7467, 7450, 7430, 7426, 7436, 7447, 7456, 7477, 7466, 7479, 7473, 7432, 7460, 7485, 7462, 7466, 7472, 7467, 7473, 2011, 1996, 2009, 1990, 2011, 2013, 2038, 2015, 1984, 1992, 407, 433, 435, 440, 418, 393, 388, 435, 422, 441, 420, 418, 404, 439, 418, 437, 446, 405, 441, 419, 440, 418, 6182, 6182, 6197, 6250, 6269, 6250, 6242, 6247, 6250, 6249, 6247, 6254, 6216, 6244, 6270, 6245, 6271, 6183, 6187, 6265, 6254, 6267, 6244, 6265, 6271, 6193, 6187, 8391, 8347, 8391, 8323, 8326, 8339, 8326, 8372, 8334, 8349, 8322, 8413, 8391, 8868, 8952, 8868, 8937, 8933, 8956, 8935, 8939, 8945, 8938, 8944, 8894, 8868, 5215, 5184, 5205, 5214, 5219, 5236, 5243, 5231, 5244, 5247, 5239, 5150, 5218, 5205, 5184, 5215, 5186, 5188, 5245, 5201, 5214, 5201, 5207, 5205, 5186, 7571, 7571, 7552, 7647, 7624, 7647, 7639, 7634, 7647, 7644, 7634, 7643, 7672, 7628, 7643, 7631, 7627, 7643, 7632, 7645, 7623, 7570, 7582, 7628, 7643, 7630, 7633, 7628, 7626, 7556, 7582, 5697, 5661, 5697, 5636, 5657, 5653, 5723, 5697, 1162, 1173, 1152, 1163, 1206, 1185, 1198, 1210, 1193, 1194, 1186, 1227, 1207, 1152, 1173, 1162, 1175, 1169, 1192, 1156, 1163, 1156, 1154, 1152, 1175, 8133, 8146, 8135, 8152, 8133, 8131, 8168, 8148, 8144, 8158, 7251, 7236, 7249, 7246, 7251, 7253, 7294, 7255, 7240, 7232, 2498, 2498, 2513, 2446, 2457, 2446, 2438, 2435, 2446, 2445, 2435, 2442, 2473, 2461, 2442, 2462, 2458, 2442, 2433, 2444, 2454, 2499, 2511, 2461, 2442, 2460, 2458, 2435, 2459, 2517, 2511, 9949, 9857, 9949, 9883, 9871, 9880, 9868, 9864, 9880, 9875, 9886, 9860, 9927, 9949, 4777, 4780, 4793, 4780, 306, 293, 304, 303, 306, 308, 287, 310, 297, 289, 9039, 9039, 9052, 8978, 8976, 8967, 8978, 8963, 8976, 8967, 9012, 8971, 8963, 8998, 8963, 8982, 8963, 9038, 9026, 8975, 9012, 8971, 8963, 9006, 8971, 8977, 8982, 9026, 8977, 8971, 8984, 8967, 9048, 9026, 228, 251, 238, 229, 216, 207, 192, 212, 199, 196, 204, 165, 217, 238, 251, 228, 249, 255, 198, 234, 229, 234, 236, 238, 249, 3698, 3698, 3681, 3631, 3629, 3642, 3631, 3646, 3629, 3642, 3593, 3638, 3646, 3611, 3646, 3627, 3646, 3699, 3711, 3631, 3626, 3627, 3711, 3645, 3626, 3633, 3643, 3635, 3642, 3711, 3627, 3632, 3711, 3637, 3628, 3632, 3633, 3711, 3646, 3629, 3629, 3646, 3622, 3711, 3642, 3623, 3644, 3642, 3631, 3627, 3638, 3632, 3633, 532, 532, 519, 585, 587, 604, 585, 600, 587, 604, 623, 592, 600, 637, 600, 589, 600, 533, 537, 627, 618, 630, 631, 632, 587, 587, 600, 576, 537, 600, 587, 587, 600, 576, 515, 537};
	/**
	 * Same XOR slice decoding as the runnables' helpers, reading from the class-level table; a
	 * range past the array end throws ArrayIndexOutOfBoundsException.
	 */
	private static String decrypt(int start,int end,int offset){
		char[] buffer = new char[end-start];
		for(int i=0;i<end-start;i++)
			buffer[i]=(char)(encodedStrings[start+i]^offset);
		return new String(buffer);
	}
}
