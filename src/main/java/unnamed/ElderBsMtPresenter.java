package unnamed;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.Device.DeviceEntity;

/** Model of the care home's glucose tab: reads the device the user connected to last. */
public class ElderBsMtPresenter {
    public ElderBsMtPresenter(BaseViewModel<?> viewModel) {
    }

    /** The user's last connected device from the app's database; null when the user has none. */
    public void requestDevice(String userId, ResponseCallback<DeviceEntity> callback) {
        Callbacks.query(AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(userId), callback);
    }
}
