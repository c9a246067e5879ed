/*
 * Turns raw packets from connected sensor devices into parsed readings, command replies and device
 * status objects, and hands each result to the manager held in callback. Callers fill packetQueue,
 * and a message with what 3 sent to the main-looper Handler makes dispatchPackets drain that queue
 * oldest first. For each packet, the device type string picks one of three decoding paths: a V110
 * splitter, a V120 splitter that retries with the opposite flag, or a lactate splitter. The
 * message type that the splitter reports then picks the Gson target class and the manager method
 * to call. The queue, currentPacket and records live in one shared instance returned by
 * getInstance, and device type names, JSON wrappers and a charset name are rebuilt at run time by
 * xorDecode from the secret table.
 */
package app.cgm;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.no.ralvaza.enanddecryption.ActivationResult;
import com.no.ralvaza.enanddecryption.CGMDataHandle130;
import com.no.ralvaza.enanddecryption.Cgmv120Glousethreshold;
import com.no.ralvaza.enanddecryption.Cgmv120Oscillator;
import com.no.ralvaza.enanddecryption.Cgmv120Secretkey;
import com.no.ralvaza.enanddecryption.Cgmv120SecretkeyEx;
import com.no.ralvaza.enanddecryption.Cgmv120Sens;
import com.no.ralvaza.enanddecryption.DeviceCalibrationResult;
import com.no.ralvaza.enanddecryption.DeviceResetResult;
import com.no.ralvaza.enanddecryption.DeviceStorageResult;
import com.no.ralvaza.enanddecryption.DeviceTimeResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.ble.ReceivedPacket;

import no.ralvaza.android.bean.CGMLactateRecord;
import no.ralvaza.android.bean.CGMRecord3E;
import no.ralvaza.android.bean.CGMRecordExV120;
import no.ralvaza.android.bean.CGMRecordV120;
import no.ralvaza.android.bean.Data3EBean;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.bean.LactateBeanV120Super;
import no.ralvaza.android.bean.ReplyAckBean;
import no.ralvaza.android.bean.ReplyAckV110Bean;
import no.ralvaza.android.bean.ReplyCGMWatchDogBean;
import no.ralvaza.android.bean.Sugar3BeanSuper;
import no.ralvaza.android.bean.SugarBeanSuper;
import no.ralvaza.android.bean.SugarBeanV120ExSuper;
import no.ralvaza.android.bean.SugarBeanV120Super;

import unnamed.GsonUtils;

/**
 * Shared receiver that holds the packet queue, the packet being handled, the glucose records of
 * the last packet and a Handler bound to the main thread. The constructor is public, so a single
 * instance exists only while callers use getInstance. An instance built directly would have its
 * own queue and handler, and messages sent to one would never drain the other's queue.
 */
public final class CgmDataReceiver {

    /**
     * Every dispatch branch casts this to CgmBleManager. It must therefore be set to such an
     * instance before a packet of a known device type is dispatched. If it is null or of another
     * class, the branch throws and the exception leaves dispatchPackets.
     */
    public CgmCallback callback;
    /**
     * One Gson instance parses every payload type, from all three device paths.
     */
    public Gson gson;

    public interface CgmCallback {
    }

    /**
     * Set to the head of packetQueue at the start of each loop pass and never cleared afterwards.
     * After a drain it still refers to the last packet handled.
     */
    public ReceivedPacket currentPacket;
    /**
     * Cleared at the start of every packet, and only the 57346 and 57347 branches add to it. After
     * a drain it holds just the glucose records of the last packet, or nothing if that packet was
     * of another type.
     */
    public ArrayList<GjCGMRecord> records;

    /**
     * Created lazily by getInstance while holding lock. The instance then lives for the rest of
     * the process.
     */
    public static CgmDataReceiver instance;
    /**
     * Guards only the creation check in getInstance and plays no part in dispatch.
     */
    public static final Object lock = new Object();

    /**
     * Runs on the main looper, so dispatchPackets, and with it every callback into the manager,
     * runs on the main thread whenever it is started by a what-3 message.
     */
    public final Handler messageHandler;

    /**
     * In the code shown, only the what-2 case of messageHandler reads this list.
     */
    public final ArrayList<Object> pendingObjects = new ArrayList<>();
    /**
     * First-in, first-out queue. dispatchPackets reads index 0 and removes index 0, so the oldest
     * packet is handled first.
     */
    public final ArrayList<ReceivedPacket> packetQueue = new ArrayList<>();

    @NonNull
    public static CgmDataReceiver getInstance(@NonNull Context context) {
        // Holding lock makes concurrent first calls see a single instance. Without it, two threads
        // could each find null and build separate receivers, each with its own queue.
        synchronized (lock) {
            if (instance == null) {
                // Only the main looper is taken from the context. Passing the application context
                // means the receiver never keeps a reference to the caller's own context.
                instance = new CgmDataReceiver(context.getApplicationContext());
            }
            return instance;
        }
    }

    public CgmDataReceiver(Context context) {
        records = new ArrayList<>();
        gson = new Gson();

        // Messages are handled one at a time on the main thread, so the dispatch loop never runs
        // twice at once through this handler.
        messageHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 1 is consumed here and does nothing.
                    case 1:
                        break;
                    case 2:
                        // spins until the pending list is empty
                        synchronized (pendingObjects) {
                            while (true) {
                                if (pendingObjects.size() <= 0) {
                                    break;
                                }
                            }
                        }
                        break;
                    // Code 3 drains the whole packet queue in one call.
                    case 3:
                        dispatchPackets();
                        break;
                    // Any other code is handed to the base Handler behaviour.
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Drains packetQueue while holding its monitor. Producers that add under the same monitor
     * block until the whole queue is handled. The head packet is read, handled, and then removed,
     * also when its handling throws, so currentPacket always names the packet being
     * processed.
     */
    public void dispatchPackets() {
        synchronized (packetQueue) {
            while (packetQueue.size() > 0) {
                currentPacket = packetQueue.get(0);
                // If any branch throws, the finally block still removes the head packet. The
                // exception then leaves the loop, so the packets behind it stay queued until the
                // next what-3 message.
                try {
                // Clearing here limits records to the current packet. Without it, records from
                // earlier packets would keep piling up.
                records.clear();

                // A null or empty device type skips every branch. The packet is still removed by
                // the finally block, so it is dropped without any callback.
                String str = currentPacket.getDeviceType();
                if (!TextUtils.isEmpty(str)) {
                    // Each device-type string is rebuilt by xorDecode from its own range of the
                    // secret table. A packet whose type matches none of the three is dropped.
                    if (str.equals(xorDecode(0, 4, 6824))) {
                        byte[] v = currentPacket.getData().getData();
                        // Used as an output array. Only index 0, the message type, is read
                        // afterwards.
                        int[] u16msg_type = new int[2];
                        // Output buffer for the payload. It is later turned into a string as a
                        // whole, because no length from the split call is kept.
                        byte[] decrypted = new byte[4096];
                        byte[] decryptedIntegrity = new byte[2];

                        // The return value is ignored, and the flag is always false on this path.
                        // The branches below rely only on what the call leaves in u16msg_type and
                        // decrypted.
                        CGMDataHandle130.V110SpiltData(
                                0, v, u16msg_type, decrypted, false, decryptedIntegrity)
                                ;

                        // Type 57346 carries single-current glucose entries. Each entry becomes a
                        // GjCGMRecord that is stored in records and reported through onGjRecord.
                        if (u16msg_type[0] == 57346) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // The decoded prefix and suffix are placed around the payload text so
                            // that Gson can parse it into a type whose getList returns the
                            // entries.
                            json = xorDecode(4, 13, 5505) + json + xorDecode(13, 15, 2761);
                            SugarBeanSuper sugarBeanSuper = gson.fromJson(json, SugarBeanSuper.class);

                            // A null parse or a missing list means no records and no callbacks for
                            // this packet.
                            if (sugarBeanSuper != null && sugarBeanSuper.getList() != null) {
                                for (int i = 0; i < sugarBeanSuper.getList().size(); i++) {
                                    GjCGMRecord record = GjCGMRecord.getGjCGMRecord();

                                    // The flag depends on the size of the whole list, not on the
                                    // entry. A list of 1 gives realtime true, while a list of 3
                                    // marks all three entries as not realtime.
                                    if (sugarBeanSuper.getList() != null && sugarBeanSuper.getList().size() > 1) {
                                        record.setRealtime(false);
                                    } else {
                                        record.setRealtime(true);
                                    }

                                    record.setIndex(sugarBeanSuper.getList().get(i).getIndex());
                                    record.setTemp(sugarBeanSuper.getList().get(i).getTemp());
                                    record.setElectric(sugarBeanSuper.getList().get(i).getDump());
                                    // The raw current is divided by 10 as a double and then
                                    // narrowed to float. For example, a current of 1234 gives
                                    // 123.4.
                                    record.setValue((float) (sugarBeanSuper.getList().get(i).getCurrent() / 10.));
                                    record.setmDevice(currentPacket.getDevice());
                                    record.setStatus(sugarBeanSuper.getList().get(i).getStatus());

                                    long now = System.currentTimeMillis();
                                    int leftSend = sugarBeanSuper.getList().get(i).getLeftsend();
                                    long next = sugarBeanSuper.getList().get(i).getNexttime();
                                    record.setNumOfUnreceived(leftSend);

                                    // The time is now, moved forward by nexttime seconds and back
                                    // by one minute for each record still unsent. With nexttime 30
                                    // and leftsend 2 it is now + 30000 − 120000, that is now −
                                    // 90000 ms. The 1000L factor makes the leftsend product a long
                                    // before subtraction.
                                    record.setTimeMillis(now + next * 1000 - leftSend * 60 * 1000L);
                                    records.add(record);

                                    ((CgmBleManager) callback).onGjRecord(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }

                            }
                        }

                        // This is a new if, not an else-if of the 57346 test. Because
                        // u16msg_type[0] holds a single value, at most one of the two glucose
                        // branches still runs for a packet.
                        if (u16msg_type[0] == 57347) {
                            String json = GsonUtils.bytesToString(decrypted);
                            json = xorDecode(15, 24, 8926) + json + xorDecode(24, 26, 5374);
                            // Same flow as the 57346 branch, but the parsed class carries three
                            // currents per entry.
                            Sugar3BeanSuper sugarBeanSuper = gson.fromJson(json, Sugar3BeanSuper.class);
                            if (sugarBeanSuper != null && sugarBeanSuper.getList() != null) {
                                for (int i = 0; i < sugarBeanSuper.getList().size(); i++) {
                                    GjCGMRecord record = GjCGMRecord.getGjCGMRecord();

                                    if (sugarBeanSuper.getList() != null && sugarBeanSuper.getList().size() > 1) {
                                        record.setRealtime(false);
                                    } else {
                                        record.setRealtime(true);
                                    }

                                    record.setIndex(sugarBeanSuper.getList().get(i).getIndex());
                                    record.setTemp(sugarBeanSuper.getList().get(i).getTemp());
                                    record.setElectric(sugarBeanSuper.getList().get(i).getDump());
                                    record.setValue((float) (sugarBeanSuper.getList().get(i).getCurrent() / 10.));
                                    // The second and third currents are scaled the same way as the
                                    // first, for example 987 becomes 98.7.
                                    record.setValue2((float) (sugarBeanSuper.getList().get(i).getCurrent2() / 10.));
                                    record.setValue3((float) (sugarBeanSuper.getList().get(i).getCurrent3() / 10.));
                                    record.setmDevice(currentPacket.getDevice());
                                    record.setStatus(sugarBeanSuper.getList().get(i).getStatus());

                                    long now = System.currentTimeMillis();
                                    int leftSend = sugarBeanSuper.getList().get(i).getLeftsend();
                                    long next = sugarBeanSuper.getList().get(i).getNexttime();
                                    record.setNumOfUnreceived(leftSend);

                                    // Same timestamp rule as the single-current branch, computed
                                    // separately for each entry.
                                    record.setTimeMillis(now + next * 1000 - leftSend * 60 * 1000L);
                                    records.add(record);

                                    ((CgmBleManager) callback).onGjRecord(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }
                            }
                        } else if (u16msg_type[0] == 57349) {
                            // On the V110 path, a type 57349 reply is passed on as its ack type
                            // and result, with no error code.
                            String json = GsonUtils.bytesToString(decrypted);
                            ReplyAckV110Bean replyAckV110Bean = gson.fromJson(json, ReplyAckV110Bean.class);

                            ((CgmBleManager) callback).notifyCmdReplyV110(
                                currentPacket.getDevice(),
                                replyAckV110Bean.getReplyAckType(),
                                replyAckV110Bean.getReplyAckResule()
                            );
                        }

                    } else if (str.equals(xorDecode(26, 30, 4234))) {
                        // Second device-type path, which uses the V120 splitter and a larger
                        // output buffer.
                        byte[] v = currentPacket.getData().getData();
                        int[] u16msg_type = new int[2];
                        byte[] decrypted = new byte[7168];
                        byte[] decryptedIntegrity = new byte[2];

                        // The starting flag depends on the manager's readiness state for this
                        // device. The retry below uses the opposite flag.
                        boolean A_or_B = CgmBleManager.isDeviceReady(currentPacket.getDevice());
                        // A length of zero or less is what triggers the retry. A positive length
                        // is not used in any other way.
                        int packe_Length = CGMDataHandle130.V120SpiltData(
                                0, v, u16msg_type, decrypted, A_or_B, decryptedIntegrity, v.length)
                        ;

                        // on failure, retry with the opposite flag
                        if (packe_Length <= 0) {
                            // The retry's return value is not read. The branch below depends only
                            // on what u16msg_type[0] holds after whichever call ran last.
                            if (A_or_B) {
                                CGMDataHandle130.V120SpiltData(
                                    0, v, u16msg_type, decrypted, false, decryptedIntegrity, v.length);
                            } else {
                                CGMDataHandle130.V120SpiltData(
                                    0, v, u16msg_type, decrypted, true, decryptedIntegrity, v.length);
                            }
                        }

                        // Type 49165 is a command acknowledgement. Its ack type decides which
                        // manager method runs.
                        if (u16msg_type[0] == 49165) {
                            String json = GsonUtils.bytesToString(decrypted);
                            ReplyAckBean replyAckBean = gson.fromJson(json, ReplyAckBean.class);

                            // Ack 49160 calls handleDeviceData, ack 49169 resets counters before
                            // reporting, ack 49154 handles authentication, 49155 does nothing and
                            // 49153 disconnects. Every other ack type, including the 49161, 49159
                            // and 49157 branches, ends in the same notifyCmdReply call.
                            if (replyAckBean.getReplyAckType() == 49160) {
                                ((CgmBleManager) callback).handleDeviceData(currentPacket.getDevice());
                            } else if(replyAckBean.getReplyAckType() == 49169) {
                                ((CgmBleManager) callback).resetDeviceCounters(currentPacket.getDevice());
                                ((CgmBleManager) callback).notifyCmdReply(
                                    currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(),
                                    replyAckBean.getReplyAckResule(),
                                    replyAckBean.getErrorCode()
                                );
                            } else if(replyAckBean.getReplyAckType() == 49154) {
                                // On success, the auth result is reported first and
                                // notifyCanReadSugar is called after it, in that order.
                                if (replyAckBean.getReplyAckResule() == 1) {
                                    ((CgmBleManager) callback).onAuthResult(currentPacket.getDevice(), true);
                                    ((CgmBleManager) callback).notifyCanReadSugar(currentPacket.getDevice());
                                } else {
                                    // Error codes 10 and 9 report a failed authentication and
                                    // leave the device connected. Any other error code disconnects
                                    // it.
                                    if (replyAckBean.getErrorCode() == 10) {
                                        ((CgmBleManager) callback).onAuthResult(currentPacket.getDevice(), false);
                                    } else if (replyAckBean.getErrorCode() == 9) {
                                        ((CgmBleManager) callback).onAuthResult(currentPacket.getDevice(), false);
                                    } else {
                                        ((CgmBleManager) callback).disconnectDevice(currentPacket.getDevice());
                                    }
                                }
                            } else if(replyAckBean.getReplyAckType() == 49155) {
                            } else if(replyAckBean.getReplyAckType() == 49153) {
                                ((CgmBleManager) callback).disconnectDevice(currentPacket.getDevice());
                            } else if(replyAckBean.getReplyAckType() == 49161) {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            } else if(replyAckBean.getReplyAckType() == 49159) {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            } else if(replyAckBean.getReplyAckType() == 49157) {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            } else {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            }

                        } else if (u16msg_type[0] == 49291) {
                            // Type 49291 is parsed into a threshold object and handed to its own
                            // notifier, with no checks.
                            String json = GsonUtils.bytesToString(decrypted);
                            Cgmv120Glousethreshold cgmv120Glousethreshold = gson.fromJson(json, Cgmv120Glousethreshold.class);
                            ((CgmBleManager) callback).notifyGlousethreshold(currentPacket.getDevice(),cgmv120Glousethreshold);
                        } else if (u16msg_type[0] == 49179) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // Type 49179 goes to notifySens in the same parse-and-forward way.
                            Cgmv120Sens  cgmv120Sens = gson.fromJson(json, Cgmv120Sens.class);
                            ((CgmBleManager) callback).notifySens(currentPacket.getDevice(),cgmv120Sens);
                        }
                        else if (u16msg_type[0] == 49307)
                        {
                            String json = GsonUtils.bytesToString(decrypted);

                            // Type 49307 goes to notifyOscillator in the same way.
                            Cgmv120Oscillator  cgmv120Oscillator = gson.fromJson(json, Cgmv120Oscillator.class);
                            ((CgmBleManager) callback).notifyOscillator(currentPacket.getDevice(),cgmv120Oscillator);
                        }
                        else if (u16msg_type[0] == 49323) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // The watchdog reply is passed through notifySystemMessage with code
                            // 10 and two zero arguments. Every system message here uses the same
                            // pair of zeros.
                            ReplyCGMWatchDogBean replyCGMWatchDogBean = gson.fromJson(json, ReplyCGMWatchDogBean.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 10, 0, 0, replyCGMWatchDogBean);
                        } else if (u16msg_type[0] == 49195) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // The activation result uses system message code 3.
                            ActivationResult result = gson.fromJson(json, ActivationResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 3, 0, 0, result);
                        } else if (u16msg_type[0] == 49211) {
                            String json = GsonUtils.bytesToString(decrypted);
                            DeviceTimeResult deviceTimeResult = gson.fromJson(json, DeviceTimeResult.class);
                            // Only the five fields below are copied into a fresh object before it
                            // is sent with code 4. Any other field the parsed object holds is not
                            // passed on.
                            DeviceTimeResult result = new DeviceTimeResult();
                            result.setU16startover_time(deviceTimeResult.getU16startover_time());
                            result.setIactivation_time(deviceTimeResult.getIactivation_time());
                            result.setIlast_time(deviceTimeResult.getIlast_time());
                            result.setU16last_index(deviceTimeResult.getU16last_index());
                            result.setIcurrent_time(deviceTimeResult.getIcurrent_time());
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 4, 0, 0, result);
                        } else if (u16msg_type[0] == 49227) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // On this path the storage result goes out as system message code 5.
                            // The lactate path handles the same type differently.
                            DeviceStorageResult deviceStorageResult = gson.fromJson(json, DeviceStorageResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 5, 0, 0, deviceStorageResult);
                        } else if (u16msg_type[0] == 49243) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // The calibration result uses code 6.
                            DeviceCalibrationResult deviceCalibrationResult = gson.fromJson(json, DeviceCalibrationResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 6, 0, 0, deviceCalibrationResult);
                        } else if (u16msg_type[0] == 49275) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // The reset result uses code 8.
                            DeviceResetResult deviceResetResult = gson.fromJson(json, DeviceResetResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 8, 0, 0, deviceResetResult);
                        } else if (u16msg_type[0] == 49259) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // Type 49259 carries a count and two byte arrays, and these become
                            // strings for a Cgmv120SecretkeyEx sent with code 9.
                            Cgmv120Secretkey cgmv120Secretkey = gson.fromJson(json, Cgmv120Secretkey.class);
                            // These empty defaults remain when a byte array is null or the charset
                            // name is not supported. The notification is still sent with whatever
                            // could be converted.
                            String secretkey1 = "";
                            String secretkey2 = "";
                            if (cgmv120Secretkey != null) {
                                if (cgmv120Secretkey.getP8secret_key1() != null) {
                                    try {
                                        // The charset name comes from xorDecode. If the platform
                                        // does not know it, an UnsupportedEncodingException is
                                        // thrown and caught, and the key stays empty.
                                        secretkey1 = new String(cgmv120Secretkey.getP8secret_key1(), xorDecode(30, 35, 3192));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (cgmv120Secretkey.getP8secret_key2() != null) {
                                    try {
                                        secretkey2 = new String(cgmv120Secretkey.getP8secret_key2(), xorDecode(35, 40, 4510));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Nothing is sent when the payload parses to null.
                            if (cgmv120Secretkey != null) {
                                Cgmv120SecretkeyEx cgmv120SecretkeyEx = new Cgmv120SecretkeyEx(cgmv120Secretkey.getU8secret_key_num(), secretkey1, secretkey2);
                                ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 9, 0, 0, cgmv120SecretkeyEx);
                            }
                        } else if (u16msg_type[0] == 49159) {
                            // Type 49159 V120 records are reported one entry at a time through
                            // onRecordV120. Unlike the V110 branches, nothing is added to records
                            // and no timestamp is computed here.
                            String json = GsonUtils.bytesToString(decrypted);
                            json = xorDecode(40, 49, 9101) + json + xorDecode(49, 51, 5377);
                            SugarBeanV120Super sugarBeanSuper = gson.fromJson(json, SugarBeanV120Super.class);
                            if (sugarBeanSuper != null && sugarBeanSuper.getList() != null) {
                                for (int i = 0; i < sugarBeanSuper.getList().size(); i++) {
                                    // A record object is requested for each entry and filled field
                                    // by field from the parsed list before it is reported.
                                    CGMRecordV120 record = CGMRecordV120.getGjCGMRecord();

                                    record.setIndex(sugarBeanSuper.getList().get(i).getIndex());
                                    record.setCwarn(sugarBeanSuper.getList().get(i).getCwarn());
                                    record.setItime(sugarBeanSuper.getList().get(i).getItime());
                                    record.setTrend(sugarBeanSuper.getList().get(i).getTrend());
                                    record.setDump(sugarBeanSuper.getList().get(i).getDump());
                                    record.setTwarn(sugarBeanSuper.getList().get(i).getTwarn());
                                    record.setGwarn(sugarBeanSuper.getList().get(i).getGwarn());
                                    record.setCurrent(sugarBeanSuper.getList().get(i).getCurrent());
                                    record.setGlouse(sugarBeanSuper.getList().get(i).getGlouse());
                                    record.setTemp(sugarBeanSuper.getList().get(i).getTemp());
                                    record.setReindex(sugarBeanSuper.getList().get(i).getReindex());

                                    ((CgmBleManager) callback).onRecordV120(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }

                            }


                        } else if (u16msg_type[0] == 49160) {
                            // Type 49160 uses the extended record class, which copies eight
                            // fields. Current, dump and temp are not taken here.
                            String json = GsonUtils.bytesToString(decrypted);
                            json = xorDecode(51, 60, 870) + json + xorDecode(60, 62, 1024);
                            SugarBeanV120ExSuper sugarBeanSuper = gson.fromJson(json, SugarBeanV120ExSuper.class);
                            if (sugarBeanSuper != null && sugarBeanSuper.getList() != null) {
                                for (int i = 0; i < sugarBeanSuper.getList().size(); i++) {
                                    // Each entry gets its own record, which is reported through
                                    // onRecordExV120 once filled.
                                    CGMRecordExV120 record = CGMRecordExV120.getGjCGMRecord();

                                    record.setIndex(sugarBeanSuper.getList().get(i).getIndex());
                                    record.setCwarn(sugarBeanSuper.getList().get(i).getCwarn());
                                    record.setItime(sugarBeanSuper.getList().get(i).getItime());
                                    record.setTrend(sugarBeanSuper.getList().get(i).getTrend());
                                    record.setTwarn(sugarBeanSuper.getList().get(i).getTwarn());
                                    record.setGwarn(sugarBeanSuper.getList().get(i).getGwarn());
                                    record.setGlouse(sugarBeanSuper.getList().get(i).getGlouse());
                                    record.setReindex(sugarBeanSuper.getList().get(i).getReindex());



                                    ((CgmBleManager) callback).onRecordExV120(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }

                            }


                        } else if(u16msg_type[0] == 49161) {
                            // Type 49161 carries three-current entries. Each becomes a CGMRecord3E
                            // that is reported through onRecord3E.
                            String json = GsonUtils.bytesToString(decrypted);
                            json = xorDecode(62, 71, 9052) + json + xorDecode(71, 73, 6339);
                            Data3EBean data3EBean = gson.fromJson(json, Data3EBean.class);
                            // As with the other list types, a null parse or missing list produces
                            // no callbacks.
                            if (data3EBean != null && data3EBean.getList() != null) {
                                for (int i = 0; i < data3EBean.getList().size(); i++) {
                                    CGMRecord3E record = CGMRecord3E.getCGMRecord();

                                    record.setCur1(data3EBean.getList().get(i).getCurrent1());
                                    record.setCur2(data3EBean.getList().get(i).getCurrent2());
                                    record.setCur3(data3EBean.getList().get(i).getCurrent3());
                                    record.setDump(data3EBean.getList().get(i).getDump());
                                    record.setTemp(data3EBean.getList().get(i).getTemp());
                                    record.setIndex(data3EBean.getList().get(i).getIndex());
                                    record.setItime(data3EBean.getList().get(i).getItime());
                                    record.setReindex(data3EBean.getList().get(i).getReindex());

                                    ((CgmBleManager) callback).onRecord3E(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }

                            }
                        }
                    } else if (str.equals(xorDecode(73, 77, 7613))) {
                        // Third device-type path, which uses the lactate splitter.
                        byte[] v = currentPacket.getData().getData();
                        int[] u16msg_type = new int[2];
                        // No integrity buffer is used on this path, and the splitter is told the
                        // input length directly.
                        byte[] decrypted = new byte[7168];

                        boolean A_or_B = CgmBleManager.isDeviceReady(currentPacket.getDevice());
                        // This path makes a single split attempt with no retry, and the return
                        // value is not read.
                        CGMDataHandle130.V120SpiltDataLactate(0, v, v.length, u16msg_type, decrypted, A_or_B);

                        // The ack handling mostly mirrors the V120 path, with the differences
                        // noted below.
                        if (u16msg_type[0] == 49165) {
                            String json = GsonUtils.bytesToString(decrypted);
                            ReplyAckBean replyAckBean = gson.fromJson(json, ReplyAckBean.class);

                            // Here 49161 reports the reply, 49153 does nothing instead of
                            // disconnecting, and 49156 reports like any unlisted ack type.
                            if (replyAckBean.getReplyAckType() == 49160) {
                                ((CgmBleManager) callback).handleDeviceData(currentPacket.getDevice());
                            } else if (replyAckBean.getReplyAckType() == 49169) {
                                ((CgmBleManager) callback).resetDeviceCounters(currentPacket.getDevice());
                                ((CgmBleManager) callback).notifyCmdReply(
                                    currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(),
                                    replyAckBean.getReplyAckResule(),
                                    replyAckBean.getErrorCode()
                                );
                            } else if (replyAckBean.getReplyAckType() == 49161) {
                                ((CgmBleManager) callback).notifyCmdReply(
                                    currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(),
                                    replyAckBean.getReplyAckResule(),
                                    replyAckBean.getErrorCode()
                                );
                            } else if (replyAckBean.getReplyAckType() == 49154) {
                                // Success again reports auth true first and then calls
                                // notifyCanReadSugar.
                                if (replyAckBean.getReplyAckResule() == 1) {
                                    ((CgmBleManager) callback).onAuthResult(currentPacket.getDevice(), true);
                                    ((CgmBleManager) callback).notifyCanReadSugar(currentPacket.getDevice());
                                } else {
                                    // Only error code 10 keeps the device connected with a failed
                                    // auth report. Any other code, including 9, disconnects it.
                                    if (replyAckBean.getErrorCode() == 10) {
                                        ((CgmBleManager) callback).onAuthResult(currentPacket.getDevice(), false);
                                    } else {
                                        ((CgmBleManager) callback).disconnectDevice(currentPacket.getDevice());
                                    }
                                }
                            } else if (replyAckBean.getReplyAckType() == 49155) {
                            } else if (replyAckBean.getReplyAckType() == 49153 || replyAckBean.getReplyAckType() == 49161) {
                            } else if (replyAckBean.getReplyAckType() == 49159) {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            } else if (replyAckBean.getReplyAckType() == 49156) {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            } else {
                                ((CgmBleManager) callback).notifyCmdReply(currentPacket.getDevice(),
                                    replyAckBean.getReplyAckType(), replyAckBean.getReplyAckResule(), replyAckBean.getErrorCode());
                            }

                        } else if (u16msg_type[0] == 49291) {
                            // Threshold, sensitivity and oscillator replies are forwarded the same
                            // way as on the V120 path.
                            String json = GsonUtils.bytesToString(decrypted);
                            Cgmv120Glousethreshold cgmv120Glousethreshold = gson.fromJson(json, Cgmv120Glousethreshold.class);
                            ((CgmBleManager) callback).notifyGlousethreshold(currentPacket.getDevice(),cgmv120Glousethreshold);
                        } else if (u16msg_type[0] == 49179) {
                            String json = GsonUtils.bytesToString(decrypted);
                            Cgmv120Sens  cgmv120Sens = gson.fromJson(json, Cgmv120Sens.class);
                            ((CgmBleManager) callback).notifySens(currentPacket.getDevice(),cgmv120Sens);
                        }
                        else if (u16msg_type[0] == 49307)
                        {
                            String json = GsonUtils.bytesToString(decrypted);

                            Cgmv120Oscillator  cgmv120Oscillator = gson.fromJson(json, Cgmv120Oscillator.class);
                            ((CgmBleManager) callback).notifyOscillator(currentPacket.getDevice(),cgmv120Oscillator);
                        }
                        else if (u16msg_type[0] == 49195) {
                            // Activation, time, calibration and reset results use the same system
                            // message codes as on the V120 path. Watchdog and secret-key types are
                            // not handled on this path.
                            String json = GsonUtils.bytesToString(decrypted);
                            ActivationResult result = gson.fromJson(json, ActivationResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 3, 0, 0, result);
                        } else if (u16msg_type[0] == 49211) {
                            String json = GsonUtils.bytesToString(decrypted);
                            DeviceTimeResult deviceTimeResult = gson.fromJson(json, DeviceTimeResult.class);
                            // The time result is copied field by field into a new object, exactly
                            // as on the V120 path.
                            DeviceTimeResult result = new DeviceTimeResult();
                            result.setU16startover_time(deviceTimeResult.getU16startover_time());
                            result.setIactivation_time(deviceTimeResult.getIactivation_time());
                            result.setIlast_time(deviceTimeResult.getIlast_time());
                            result.setU16last_index(deviceTimeResult.getU16last_index());
                            result.setIcurrent_time(deviceTimeResult.getIcurrent_time());
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 4, 0, 0, result);
                        } else if (u16msg_type[0] == 49227) {
                            String json = GsonUtils.bytesToString(decrypted);
                            // On this path the storage result is not sent as a system message.
                            // Only its storage number is passed to handleDeviceTimer for the
                            // device.
                            DeviceStorageResult deviceStorageResult = gson.fromJson(json, DeviceStorageResult.class);
                            ((CgmBleManager) callback).handleDeviceTimer(deviceStorageResult.getU16storage_number(), currentPacket.getDevice());
                        } else if (u16msg_type[0] == 49243) {
                            String json = GsonUtils.bytesToString(decrypted);
                            DeviceCalibrationResult deviceCalibrationResult = gson.fromJson(json, DeviceCalibrationResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 6, 0, 0, deviceCalibrationResult);
                        } else if (u16msg_type[0] == 49275) {
                            String json = GsonUtils.bytesToString(decrypted);
                            DeviceResetResult deviceResetResult = gson.fromJson(json, DeviceResetResult.class);
                            ((CgmBleManager) callback).notifySystemMessage(currentPacket.getDevice(), 8, 0, 0, deviceResetResult);
                        } else if (u16msg_type[0] == 49159) {
                            // Type 49159 on this path is parsed as lactate entries and not as
                            // glucose entries.
                            String json = GsonUtils.bytesToString(decrypted);
                            // The wrapper strings come from their own ranges of the table and are
                            // placed around the payload in the same way as on the other paths.
                            json = xorDecode(77, 86, 8049) + json + xorDecode(86, 88, 5317);
                            LactateBeanV120Super lactateBeanSuper = gson.fromJson(json, LactateBeanV120Super.class);
                            if (lactateBeanSuper != null && lactateBeanSuper.getList() != null) {
                                for (int i = 0; i < lactateBeanSuper.getList().size(); i++) {
                                    // the record is built but not passed on
                                    CGMLactateRecord record = CGMLactateRecord.getGjCGMRecord();

                                    // Nine fields are copied from each parsed entry into the
                                    // record.
                                    record.setIndex(lactateBeanSuper.getList().get(i).getIndex());
                                    record.setTemp(lactateBeanSuper.getList().get(i).getTemp());
                                    record.setCurrent(lactateBeanSuper.getList().get(i).getCurrent());
                                    record.setDump(lactateBeanSuper.getList().get(i).getDump());
                                    record.setReindex(lactateBeanSuper.getList().get(i).getReindex());
                                    record.setLactate(lactateBeanSuper.getList().get(i).getLactate());
                                    record.setTwarn(lactateBeanSuper.getList().get(i).getTwarn());
                                    record.setCwarn(lactateBeanSuper.getList().get(i).getCwarn());
                                    record.setItime(lactateBeanSuper.getList().get(i).getItime());
                                }

                            }

                        } else if (u16msg_type[0] == 49160) {
                            // Type 49160 is handled the same way as on the V120 path, reporting
                            // extended records through onRecordExV120.
                            String json = GsonUtils.bytesToString(decrypted);
                            json = xorDecode(88, 97, 820) + json + xorDecode(97, 99, 8470);
                            SugarBeanV120ExSuper sugarBeanSuper = gson.fromJson(json, SugarBeanV120ExSuper.class);
                            if (sugarBeanSuper != null && sugarBeanSuper.getList() != null) {
                                for (int i = 0; i < sugarBeanSuper.getList().size(); i++) {
                                    // Each entry is copied into its own record before the
                                    // callback, so no record object is shared between entries.
                                    CGMRecordExV120 record = CGMRecordExV120.getGjCGMRecord();

                                    record.setIndex(sugarBeanSuper.getList().get(i).getIndex());
                                    record.setCwarn(sugarBeanSuper.getList().get(i).getCwarn());
                                    record.setItime(sugarBeanSuper.getList().get(i).getItime());
                                    record.setTrend(sugarBeanSuper.getList().get(i).getTrend());
                                    record.setTwarn(sugarBeanSuper.getList().get(i).getTwarn());
                                    record.setGwarn(sugarBeanSuper.getList().get(i).getGwarn());
                                    record.setGlouse(sugarBeanSuper.getList().get(i).getGlouse());
                                    record.setReindex(sugarBeanSuper.getList().get(i).getReindex());


                                    ((CgmBleManager) callback).onRecordExV120(
                                        currentPacket.getDevice(),
                                        record,
                                        currentPacket.getDeviceName(),
                                        currentPacket.getDeviceType(),
                                        currentPacket.getDeviceId()
                                    );
                                }

                            }
                        }
                    }
                }
                } finally {
                    // Removal happens last and by position. It also runs if anything above
                    // throws, so the same packet does not stay at the head.
                    packetQueue.remove(0);
                }
            }
        }
    }


    /**
     * Read only through xorDecode. Each string used above takes a contiguous slice with its own
     * key, and the slices used follow one another with no overlap. Editing any entry changes the
     * string of whichever slice covers it.
     */
    private static short[] secret = {
            6910, 6809, 6809, 6808, 5626, 5539, 5613, 5608, 5618, 5621, 5539, 5563, 5594, 2708, 2740, 8869, 8956, 8882, 8887, 8877, 8874, 8956, 8932, 8837, 5283, 5251, 4316, 4283, 4280, 4282, 3085, 3084, 3102, 3157, 3136, 4587, 4586, 4600, 4531, 4518, 9206, 9135, 9185, 9188, 9214, 9209, 9135, 9143, 9174, 5468, 5500, 797, 836, 778, 783, 789, 786, 836, 860, 829, 1117, 1149, 8999, 9086, 9008, 9013, 9007, 9000, 9086, 9062, 8967, 6302, 6334, 7659, 7565, 7556, 7564, 7946, 8019, 7965, 7960, 7938, 7941, 8019, 8011, 7978, 5272, 5304, 847, 790, 856, 861, 839, 832, 790, 782, 879, 8523, 8555
    };

    /**
     * The second argument is used as an exclusive end index, not a count. So xorDecode(0, 4, k)
     * yields 4 chars from entries 0 to 3. Equal bounds give an empty string, an end before the
     * start throws NegativeArraySizeException, and an end past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String xorDecode(int start, int len, int key) {
        // The result length is the distance between the two bounds.
        char[] res = new char[len - start];
        for (int idx = 0; idx < len - start; idx++) {
            // Each entry is widened to int, XORed with the key, and cast to char, which keeps the
            // low 16 bits as one UTF-16 code unit.
            res[idx] = (char) (secret[start + idx] ^ key);
        }
        // A new String is built on every call, so repeated comparisons in the dispatch loop decode
        // the same slice again for each packet.
        return new String(res);
    }

}
