/*
 * Reports request outcomes for the main connection and for LBS address lookup as DeviceRecord
 * objects sent through IpcClient. The two kinds run as independent sessions: refreshMainSessionId
 * and refreshLbsSessionId stamp a start time, and each report uses that as its start and the
 * current time as its end. Until the matching refresh has run the session id stays 0 and the
 * report methods return null without sending. Every public method also exits early while
 * SdkState's read-only flag is set. Report methods return the record they sent, or null on early
 * exit or on an exception, which is logged.
 */
package com.qiyukf.nimlib.report2;

import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.net.lbs.LbsAddress;
import com.qiyukf.nimlib.report.record.DeviceRecord;
import com.qiyukf.nimlib.report2.util.PayloadSanitizer;

/**
 * 请求结果上报管理
 */
public final class ReportManager {

    /**
     * Character data for descriptions, titles and log text; decode reads one slice of it with a
     * per-call key.
     */
    private static short[] encoded = {4859, 4853, 4836, 4791, 4836, 4834, 4852, 4852, 4850, 4836, 4836, 6920, 6918, 6935,
            6980, 6913, 6934, 6934, 6923, 6934, 6984, 6980, 6918, 6923, 6912, 6941, 7006, 6980, 9054, 9026, 9026, 9030,
            6325, 6288, 6294, 6285, 6304, 6291, 6272, 6283, 6289, 6326, 6272, 6283, 6273, 6272, 6295, 4972, 4971, 4976,
            4975, 4939, 4973, 4990, 4988, 4980, 4947, 4957, 4940, 4954, 4967, 4971, 4986, 4977, 4972, 4982, 4976, 4977,
            4927, 4954, 4967, 4988, 4986, 4975, 4971, 4982, 4976, 4977, 17, 20, 19, 22, 93, 30, 18, 19, 19, 24, 30, 9,
            93, 9, 20, 16, 24, 18, 8, 9, 1022, 1001, 1018, 6894, 6859, 6861, 6870, 6907, 6856, 6875, 6864, 6858, 6893,
            6875, 6864, 6874, 6875, 6860, 6334, 6312, 6307, 6313, 6273, 6308, 6307, 6310, 6297, 6308, 6304, 6312, 6274,
            6328, 6329, 6381, 6280, 6325, 6318, 6312, 6333, 6329, 6308, 6306, 6307, 2487, 2464, 2483, 4949, 4976, 4982,
            4973, 4928, 4979, 4960, 4971, 4977, 4950, 4960, 4971, 4961, 4960, 4983, 8877, 8891, 8880, 8890, 8850, 8887,
            8880, 8885, 8859, 8870, 8893, 8891, 8878, 8874, 8887, 8881, 8880, 8958, 8859, 8870, 8893, 8891, 8878, 8874,
            8887, 8881, 8880, 3657, 3660, 3659, 3662, 3589, 3670, 3664, 3654, 3654, 3648, 3670, 3670, 7344, 7335, 7348,
            2128, 2165, 2163, 2152, 2117, 2166, 2149, 2158, 2164, 2131, 2149, 2158, 2148, 2149, 2162, 6056, 6078, 6069,
            6079, 6039, 6066, 6069, 6064, 6024, 6062, 6072, 6072, 6078, 6056, 6056, 6139, 6046, 6051, 6072, 6078, 6059,
            6063, 6066, 6068, 6069, 3953, 3958, 3939, 3952, 3958, 3926, 3952, 3939, 3937, 3945, 3918, 3904, 3921, 3874,
            3958, 3947, 3951, 3943, 3874, 3903, 3874, 6667, 6668, 6681, 6666, 6668, 6700, 6666, 6681, 6683, 6675, 6708,
            6673, 6678, 6675, 6744, 6668, 6673, 6677, 6685, 6744, 6725, 6744};

    /**
     * Start time of the current LBS session; 0 means no session yet and blocks all three LBS
     * report methods.
     */
    private long lbsSessionId = 0;
    /**
     * Start time of the current main session; 0 means no session yet and blocks reportMainRequest.
     */
    private long mainSessionId = 0;
    /**
     * Passed to PayloadSanitizer.currentTime for the main session; within this class it is only
     * ever set to false, in refreshMainSessionId.
     */
    private boolean mainSessionFlag = false;
    /**
     * Same role as mainSessionFlag for the LBS session; only refreshLbsSessionId assigns it,
     * always to false.
     */
    private boolean lbsSessionFlag = false;

    /**
     * XORs each element from index i up to, but not including, i2 with key i3, giving i2 - i
     * chars.
     */
    private static String decode(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i4; i5++) {
            cArr[i5] = (char) (i3 ^ encoded[i + i5]);
        }
        return new String(cArr);
    }

    /**
     * The instance is built when SingletonHolder is first loaded, so both session ids are shared
     * by all callers.
     */
    public static ReportManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * i is the response code, str the request URL and str2 a detail that is appended only on
     * failure.
     */
    public final DeviceRecord reportMainRequest(int i, String str, String str2) {
        if (SdkState.isReadOnlyFlag()) {
            return null;
        }
        String str3;
        if (this.mainSessionId == 0) {
            return null;
        }
        try {
            DeviceRecord deviceRecord = new DeviceRecord();
            deviceRecord.setStart(this.mainSessionId);
            deviceRecord.setEnd(PayloadSanitizer.currentTime(this.mainSessionFlag));
            deviceRecord.setCode(i);
            // Code 200 marks the record enabled with a fixed description; any other code, for
            // example 500 with str2 "timeout", gives enabled false and a fixed prefix followed by
            // "timeout". A null str2 appears as the text "null" through String.valueOf.
            boolean z = i == 200;
            deviceRecord.setEnabled(z);
            if (z) {
                str3 = decode(0, 11, 4759);
            } else {
                str3 = decode(11, 28, 7012).concat(String.valueOf(str2));
            }
            deviceRecord.setDescription(str3);
            deviceRecord.setTitle(decode(28, 32, 8982));
            deviceRecord.setUrl(str);
            // Sent before returning, so a caller gets a record that has already been dispatched.
            IpcClient.send(deviceRecord);
            return deviceRecord;
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(32, 47, 6373), decode(47, 78, 4895), th);
            return null;
        }
    }

    /**
     * Records the start of an LBS lookup; it is always marked not enabled, and a null address
     * leaves the URL null.
     */
    public final DeviceRecord reportLbsRequest(LbsAddress lbsAddress) {
        if (SdkState.isReadOnlyFlag()) {
            return null;
        }
        String str = null;
        if (this.lbsSessionId == 0) {
            return null;
        }
        try {
            DeviceRecord deviceRecord = new DeviceRecord();
            deviceRecord.setEnabled(false);
            deviceRecord.setStart(this.lbsSessionId);
            deviceRecord.setEnd(PayloadSanitizer.currentTime(this.lbsSessionFlag));
            deviceRecord.setDescription(decode(78, 98, 125));
            deviceRecord.setTitle(decode(98, 101, 938));
            if (lbsAddress != null) {
                str = lbsAddress.toString();
            }
            deviceRecord.setUrl(str);
            IpcClient.send(deviceRecord);
            return deviceRecord;
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(101, 116, 6846), decode(116, 141, 6349), th);
            return null;
        }
    }

    /**
     * Records an LBS outcome with the caller's description str; it is never marked enabled, and a
     * null address gives a null URL.
     */
    public final DeviceRecord reportLbsResult(String str, LbsAddress lbsAddress) {
        if (SdkState.isReadOnlyFlag()) {
            return null;
        }
        String str2 = null;
        if (this.lbsSessionId == 0) {
            return null;
        }
        try {
            DeviceRecord deviceRecord = new DeviceRecord();
            deviceRecord.setEnabled(false);
            deviceRecord.setStart(this.lbsSessionId);
            deviceRecord.setEnd(PayloadSanitizer.currentTime(this.lbsSessionFlag));
            deviceRecord.setTitle(decode(141, 144, 2531));
            if (lbsAddress != null) {
                str2 = lbsAddress.toString();
            }
            deviceRecord.setUrl(str2);
            deviceRecord.setDescription(str);
            IpcClient.send(deviceRecord);
            return deviceRecord;
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(144, 159, 4869), decode(159, 186, 8926), th);
            return null;
        }
    }

    /**
     * Records a successful LBS lookup; unlike the two methods above it is marked enabled and uses
     * a fixed description.
     */
    public final DeviceRecord reportLbsSuccess(LbsAddress lbsAddress) {
        if (SdkState.isReadOnlyFlag()) {
            return null;
        }
        String str = null;
        if (this.lbsSessionId == 0) {
            return null;
        }
        try {
            DeviceRecord deviceRecord = new DeviceRecord();
            deviceRecord.setEnabled(true);
            deviceRecord.setStart(this.lbsSessionId);
            deviceRecord.setEnd(PayloadSanitizer.currentTime(this.lbsSessionFlag));
            deviceRecord.setDescription(decode(186, 198, 3621));
            deviceRecord.setTitle(decode(198, 201, 7396));
            if (lbsAddress != null) {
                str = lbsAddress.toString();
            }
            deviceRecord.setUrl(str);
            IpcClient.send(deviceRecord);
            return deviceRecord;
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(201, 216, 2048), decode(216, 241, 6107), th);
            return null;
        }
    }

    /**
     * Starts a new main session, so later main reports measure from now. The flag is reset before
     * the time is taken so currentTime always receives false here.
     */
    public final void refreshMainSessionId() {
        if (SdkState.isReadOnlyFlag()) {
            return;
        }
        this.mainSessionFlag = false;
        this.mainSessionId = PayloadSanitizer.currentTime(this.mainSessionFlag);
        StringBuilder d2 = new StringBuilder(decode(241, 262, 3842));
        d2.append(this.mainSessionId);
        Logger3.log(d2.toString());
    }

    /**
     * Starts a new LBS session in the same way; the three LBS report methods all measure from this
     * time.
     */
    public final void refreshLbsSessionId() {
        if (SdkState.isReadOnlyFlag()) {
            return;
        }
        this.lbsSessionFlag = false;
        this.lbsSessionId = PayloadSanitizer.currentTime(this.lbsSessionFlag);
        StringBuilder d2 = new StringBuilder(decode(262, 284, 6776));
        d2.append(this.lbsSessionId);
        Logger3.log(d2.toString());
    }

    public static final class SingletonHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getInstance() {
            return ReportManager.SingletonHolder.INSTANCE;
        }
    }
}
