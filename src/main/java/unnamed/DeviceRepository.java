package unnamed;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.Device.AddBgmDeviceRequestEntity;
import ru.lanrivo.common.entity.Device.BgmDeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;

/**
 * The device screens' data: the user's CGM devices and blood glucose meters kept in the app's
 * database, and the meter registration on the server (DeviceApi).
 */
public class DeviceRepository extends ApiRequester {

    public DeviceRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    /** The user's kept CGM devices, given on the main thread. */
    public void fetchDevices(String userId, ResponseCallback<List<DeviceEntity>> callback) {
        Callbacks.query(AppDatabase.getInstance().deviceDao().findAllDeviceByUserId(userId), callback);
    }

    /** The current user's kept meters, given on the main thread. */
    public void fetchThirdPartyDevices(ResponseCallback<List<ThirdPartyDeviceEntity>> callback) {
        Callbacks.query(AppDatabase.getInstance().thirdPartyDeviceDao().getAllDeviceByUser(AppState.getUserId()), callback);
    }

    /** Registers a meter with the server; the answer carries the meter's id there. */
    public void addBgmDevice(AddBgmDeviceRequestEntity requestEntity, ResultCallback2<BgmDeviceEntity, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).addBgmDevice(createJsonBody(requestEntity)), true, callback);
    }

    public void saveThirdPartyDevice(ThirdPartyDeviceEntity device) {
        AppDatabase.getInstance().thirdPartyDeviceDao().insert(device);
    }

    /** Removes the kept meter of this serial number and user. */
    public void deleteThirdPartyDevice(ThirdPartyDeviceEntity device) {
        AppDatabase.getInstance().thirdPartyDeviceDao().deleteThirdPartyDevice(device.getSnNo(), device.getUserId());
    }
}
