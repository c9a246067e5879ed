package unnamed;

import okhttp3.RequestBody;
import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.http.BaseResponse;

/**
 * Base of the app's repositories: ApiRequester's calls under the names the repositories use
 * (requestCached is the call with the loading flag, toJsonBody a body of given JSON text,
 * toRequestBody a JSON body of an object's fields).
 */
public class BaseRepository extends ApiRequester {

    public BaseRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public <T, E> void requestCached(Observable2<BaseResponse<T, E>> observable, boolean showLoading, ResultCallback2<T, E> callback) {
        request(observable, showLoading, callback);
    }

    public RequestBody toJsonBody(String json) {
        return createBody(json);
    }

    public RequestBody toRequestBody(Object body) {
        return createJsonBody(body);
    }
}
