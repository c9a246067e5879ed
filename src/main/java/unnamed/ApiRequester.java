package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.http.BaseResponse;

/**
 * Runs the app's server calls for a view model: each call goes out on the io scheduler, its answer
 * comes back on the main thread, and the server's envelope is opened for the callback (success
 * with the data, failure with code, message and failure data, error when the call failed). With
 * the loading flag the view model shows its loading view while the call runs.
 */
public class ApiRequester {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final BaseViewModel<?> viewModel;

    public ApiRequester() {
        this(null);
    }

    public ApiRequester(BaseViewModel<?> viewModel) {
        this.viewModel = viewModel;
    }

    public <T, E> void request(Observable2<BaseResponse<T, E>> observable, boolean showLoading, ResultCallback2<T, E> callback) {
        boolean loading = showLoading && viewModel != null;
        if (loading) {
            viewModel.showLoading("");
        }
        observable.subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new Observer2<BaseResponse<T, E>>() {
                    @Override
                    public void onSubscribe(Disposable3 d) {
                    }

                    @Override
                    public void onNext(BaseResponse<T, E> response) {
                        if (response.isOk()) {
                            callback.onSuccess(response.getData(), response.getMsg());
                        } else {
                            callback.onFailure(response.getCode(), response.getMsg(), response.getExtra());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loading) {
                            viewModel.dismissLoading();
                        }
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (loading) {
                            viewModel.dismissLoading();
                        }
                    }
                });
    }

    /**
     * The same as request without the loading view.
     */
    public <T, E> void request(Observable2<BaseResponse<T, E>> observable, ResultCallback2<T, E> callback) {
        request(observable, false, callback);
    }

    /**
     * The same as request without the loading view.
     */
    public <T, E> void callback(Observable2<BaseResponse<T, E>> observable, ResultCallback2<T, E> callback) {
        request(observable, false, callback);
    }

    /**
     * A JSON body made of the given object's fields.
     */
    public RequestBody createJsonBody(Object body) {
        return createBody(GsonUtils2.toJson(body));
    }

    /**
     * A JSON body of the given text.
     */
    public RequestBody createBody(String json) {
        return RequestBody.create(JSON, json);
    }
}
