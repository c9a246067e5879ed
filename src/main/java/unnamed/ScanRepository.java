package unnamed;

import java.util.Collections;

import ru.lanrivo.base.BaseViewModel;

/**
 * Server calls of the scan screens, run for their view model (DeviceApi: the scanned device codes).
 */
public class ScanRepository extends BaseRepository {

    public ScanRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    /** Whether the server knows the scanned code. */
    public void checkCode(String code, ResultCallback2<Boolean, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).checkCode(code), true, callback);
    }

    /** The connection code that the server keeps for the scanned code. */
    public void queryCode(String code, ResultCallback2<String, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).queryCode(code), true, callback);
    }

    /** Sends the scanned code to the server, which keeps it. */
    public void submitCode(String code, ResultCallback2<Object, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).submitCode(toRequestBody(Collections.singletonMap("code", code))), true, callback);
    }
}
