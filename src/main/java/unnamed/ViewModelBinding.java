package unnamed;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity;

/**
 * Model of a view model that has no data source of its own; it only knows its view model, and
 * makes the few server calls such view models need through the request helpers.
 */
public class ViewModelBinding extends ApiRequester {

    public ViewModelBinding(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    /** The sensors the user has used (the device API's sensor history). */
    public void requestSensorList(boolean showLoading, ResultCallback2<EcoSensorListResponseEntity, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).getSensorHistoryList(), showLoading, callback);
    }
}
