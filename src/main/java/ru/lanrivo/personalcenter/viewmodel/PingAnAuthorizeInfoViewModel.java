/*
 * Fills a read-only authorization summary once, when the view model is created. It reads the
 * stored sku JSON from AppState and copies non-empty phone, user name and birthday into observable
 * fields, formatting the birthday from a numeric timestamp string. It then asks the model for the
 * device record by the sku's device id. On success it sets the device name, the Bluetooth number
 * and a validity period built from two timestamps. Failures and errors are ignored, so those
 * fields keep their empty defaults.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.PingAnSkuEntity;
import ru.lanrivo.common.entity.QueryDeviceEntity;

import unnamed.AppState;
import unnamed.GsonUtils2;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

public class PingAnAuthorizeInfoViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    private static short[] ENCODED = {7387, 7387, 7387, 7387, 7311, 7407, 7407, 7311, 7366, 7366};

    /**
     * Fields start as empty strings so bound views show blank text rather than null before data
     * arrives.
     */
    public ObservableString<String> phone = new ObservableString<>("");
    public ObservableString<String> userName = new ObservableString<>("");
    public ObservableString<String> birthday = new ObservableString<>("");

    public ObservableString<String> deviceName = new ObservableString<>("");
    public ObservableString<String> bluetoothNum = new ObservableString<>("");
    public ObservableString<String> validPeriod = new ObservableString<>("");

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PingAnAuthorizeInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    //获取授权信息
    public final void loadAuthorizeInfo() {
        // Without stored JSON nothing is parsed and no device request is made.
        String json = AppState.getPingAnSkuJson();
        if (NullEmptyUtils.isNotEmpty(json)) {
            PingAnSkuEntity  pingAnSkuEntity =
                GsonUtils2.parseJsonString(json, PingAnSkuEntity.class);
            String phone = pingAnSkuEntity.getPhone();
            String userName = pingAnSkuEntity.getUserName();
            String birthday = pingAnSkuEntity.getBirthday();
            // Empty values are skipped so they never overwrite what a field already holds.
            if (NullEmptyUtils.isNotEmpty(phone)) {
                this.phone.set(phone);
            }
            if (NullEmptyUtils.isNotEmpty(userName)) {
                this.userName.set(userName);
            }
            // A birthday that is not a valid long makes Long.parseLong throw. That exception is
            // swallowed here and birthday is left unchanged.
            try {
                if (NullEmptyUtils.isNotEmpty(birthday)) {
                    this.birthday.set(TimeFormatter.formatTime(Long.parseLong(birthday), decode(0, 10, 7330)));
                }
            } catch (Exception e) {
            }


            String deviceId = pingAnSkuEntity.getDeviceId();
            //获取设备信息
            model.getDeviceRecords(deviceId, new ResultCallback2<QueryDeviceEntity.RecordsDTO, Object>() {
                // The callback has its own table and decode, which shadow the outer ones inside
                // this class. Slices here index only this array.
                private static short[] ENCODED = {876, 876, 876, 876, 826, 856, 856, 826, 881, 881, 4280};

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
                    // Name and Bluetooth number are set as returned, with no emptiness check.
                    deviceName.set(pingAnRightsEntityX.getName());
                    bluetoothNum.set(pingAnRightsEntityX.getBlueToothNum());
                    String enableTimestamp = pingAnRightsEntityX.getEnableTimestamp();
                    String lastTimestamp = pingAnRightsEntityX.getLastTimestamp();
                    // Each end is formatted only when present; an absent one becomes "". A missing
                    // end therefore leaves the period as the separator with one side blank. No
                    // catch surrounds these parses, so a non-numeric timestamp throws out of
                    // onSuccess.
                    String substring = NullEmptyUtils.isNotEmpty(enableTimestamp) ? TimeFormatter.formatTime(Long.parseLong(enableTimestamp), decode(0, 10, 789)) : "";
                    String substring2 = NullEmptyUtils.isNotEmpty(lastTimestamp)  ? TimeFormatter.formatTime(Long.parseLong(lastTimestamp), decode(0, 10, 789)) : "";
                    // The period is the start date, then the single decoded separator char, then
                    // the end date.
                    PingAnAuthorizeInfoViewModel.this.validPeriod.set(substring + decode(10, 11, 4245) + substring2);
                }

                @Override
                public void onError(String errorMsg) {

                }
            });

        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per creation rather than on every resume.
        loadAuthorizeInfo();
    }
}
