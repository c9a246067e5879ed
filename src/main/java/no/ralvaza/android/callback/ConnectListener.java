package no.ralvaza.android.callback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;

import com.no.ralvaza.enanddecryption.Cgmv120Glousethreshold;
import com.no.ralvaza.enanddecryption.Cgmv120Oscillator;
import com.no.ralvaza.enanddecryption.Cgmv120Sens;

import java.util.List;

import no.chuangan.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.bean.CGMRecordV120;

/**
 * What the SDK tells its host (set with RalvazaBluetooth.setOnSibListener): the service binding,
 * scan results and errors, connection states, the transmitter's information and battery, command
 * answers, system messages and readings, and every log line as JSON.
 */
public interface ConnectListener {
    void onServiceConnected(ComponentName name);

    void onServiceDisconnected(ComponentName name);

    void onBatchScanResultsB(List<ScanResult> results);

    void scanError(int errorCode);

    void onConnectionSate(BluetoothDevice device, String name, int state);

    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);

    void readCharacteristicWithBattery(BluetoothDevice device, String name, String serial, String hardware,
                                       String software, String firmware, String date, String model);

    void onBatteryValueReceived(BluetoothDevice device, int value);

    void isCanReadSugar(BluetoothDevice device);

    void CGMCmdDoReply(BluetoothDevice device, int replyType, int result, int errorCode);

    void CGMCmdDoReplyV110(BluetoothDevice device, int replyType, int result);

    <T> void CGMSystemMessage(BluetoothDevice device, int message, T data);

    void cgmv120GlousethresholdApp(BluetoothDevice device, Cgmv120Glousethreshold threshold);

    void Cgmv120OscillatorCall(BluetoothDevice device, Cgmv120Oscillator oscillator);

    void cgmv120Cgmv120Sens(BluetoothDevice device, Cgmv120Sens sens);

    void onGJDataRecive(BluetoothDevice device, CGMRecordV120 record);

    void onConnectLog(String json);
}
