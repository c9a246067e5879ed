/*
 * Holds the state for confirming a rights-receive request and sends that request. On create it
 * parses the stored sku JSON from AppState into sku and, if that JSON exists, loads the device
 * record for the device fields. On success, submitRightsReceive copies the submitted phone, name
 * and birthday into sku and writes sku back to AppState as JSON. It then shows a message,
 * navigates to a route with one string extra, and finishes. sku is shared by onCreate,
 * loadDeviceInfo and that success path, so loadDeviceInfo depends on onCreate having set it first.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.PingAnSkuEntity;
import ru.lanrivo.common.entity.QueryDeviceEntity;
import ru.lanrivo.common.entity.personalcenter.PingAnRightsReceiveRequestEntity;

import unnamed.AppState;
import unnamed.GsonUtils2;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.TimeFormatter;

public class PingAnInfoConfirmViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    /**
     * Stays null until onCreate finds stored JSON. The success path checks it before writing back.
     */
    public PingAnSkuEntity sku;
    public ObservableString<String> phone = new ObservableString<>("");
    public ObservableString<String> userName = new ObservableString<>("");
    public ObservableString<String> birthday = new ObservableString<>("");
    public ObservableString<String> rightsName = new ObservableString<>("");
    public ObservableString<String> rightsCode = new ObservableString<>("");
    /**
     * The device fields are filled only by loadDeviceInfo's success callback.
     */
    public ObservableString<String> deviceName = new ObservableString<>("");
    public ObservableString<String> bluetoothNum = new ObservableString<>("");
    public ObservableString<String> validPeriod = new ObservableString<>("");


    public PingAnInfoConfirmViewModel(@NonNull Application application) {
        super(application);
    }


    //提交权益领取
    public void submitRightsReceive(PingAnRightsReceiveRequestEntity request) {
        // The callback captures request and reads its getters again on success to update sku.
        model.receiveRights(request, new ResultCallback2<String, Object>() {
            // Callback-local table. Slice 0 to 41 feeds the toast, 41 to 50 the route, 50 to 53
            // the extra key and 53 to 128 its value.
            private static short[] ENCODED = {2482, 2466, 2495, 2481, 2484, 2447, 2483, 2481, 2467, 2468, 2447, 2464, 2489,
                    2494, 2487, 2447, 2481, 2494, 2447, 2466, 2489, 2487, 2488, 2468, 2467, 2447, 2466, 2485, 2483,
                    2485, 2489, 2470, 2485, 2447, 2467, 2469, 2483, 2483, 2485, 2467, 2467, 1814, 1870, 1884, 1883,
                    1814, 1876, 1880, 1872, 1879, 9032, 9039, 9041, 1592, 1572, 1572, 1568, 1571, 1642, 1663, 1663,
                    1585, 1573, 1572, 1592, 1661, 1599, 1568, 1589, 1598, 1662, 1571, 1593, 1571, 1589, 1598, 1571,
                    1593, 1598, 1591, 1662, 1587, 1599, 1597, 1663, 1568, 1593, 1598, 1591, 1585, 1598, 1663, 1571,
                    1585, 1590, 1589, 1572, 1577, 1663, 1574, 1633, 1663, 1570, 1589, 1587, 1589, 1593, 1574, 1589,
                    1662, 1592, 1572, 1597, 1596, 1647, 1590, 1593, 1589, 1596, 1588, 1645, 1571, 1573, 1587, 1587,
                    1589, 1571, 1571};

            // Decodes an XOR-masked slice of ENCODED.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object reqParams) {
                // Failures and errors both show a toast.
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(String s, String str) {
                // With no sku, success still shows the toast, navigates and finishes, but nothing
                // is saved.
                if (sku != null) {
                    sku.setPhone(request.getPhone());
                    sku.setUserName(request.getName());
                    sku.setBirthday(request.getBirthday());
                    // Writing the updated sku back means later reads of the stored JSON, such as
                    // the one in the authorize-info view model, see the submitted values.
                    AppState.savePingAnSkuJson(GsonUtils2.toJson(sku));
                }

                ToastUtils.showShort(decode(0, 41, 2512));
                // Navigation is started before finish, so the next page is requested while this
                // one is still open.
                Router.getInstance().build(decode(41, 50, 1849)).withString(decode(50, 53, 9021), decode(53, 128, 1616)).navigation();
                finish();


            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadDeviceInfo(){
        // sku.getDeviceId() dereferences sku, so calling this before sku is set throws
        // NullPointerException. onCreate calls it only after the assignment.
        model.getDeviceRecords(sku.getDeviceId(), new ResultCallback2<QueryDeviceEntity.RecordsDTO, Object>() {
            private static short[] ENCODED = {1484, 1484, 1484, 1484, 1434, 1528, 1528, 1434, 1489, 1489, 5322};

            // Decodes an XOR-masked slice of ENCODED.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object reqParams) {

            }

            @Override
            public void onSuccess(QueryDeviceEntity.RecordsDTO pingAnRightsEntityX, String str) {
                // A null record leaves all device fields untouched.
                if (pingAnRightsEntityX!=null) {
                    deviceName.set(pingAnRightsEntityX.getName());
                    bluetoothNum.set(pingAnRightsEntityX.getBlueToothNum());
                    String enableTimestamp = pingAnRightsEntityX.getEnableTimestamp();
                    String lastTimestamp = pingAnRightsEntityX.getLastTimestamp();
                    // Absent timestamps become "". With both absent, validPeriod holds only the
                    // decoded separator.
                    String substring = NullEmptyUtils.isNotEmpty(enableTimestamp) ? TimeFormatter.formatTime(Long.parseLong(enableTimestamp), decode(0, 10, 1461)) : "";
                    String substring2 = NullEmptyUtils.isNotEmpty(lastTimestamp)  ? TimeFormatter.formatTime(Long.parseLong(lastTimestamp), decode(0, 10, 1461)) : "";
                    validPeriod.set(substring + decode(10, 11, 5351) + substring2);
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String json = AppState.getPingAnSkuJson();
        // With no stored JSON, sku stays null and no device request is made.
        if (NullEmptyUtils.isNotEmpty(json)) {
            sku =
                GsonUtils2.parseJsonString(json, PingAnSkuEntity.class);
            loadDeviceInfo();
        }
    }
}
