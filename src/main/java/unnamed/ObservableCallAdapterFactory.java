package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the Retrofit interfaces return Observable2: each subscription executes a clone of the call
 * on the subscribing thread, emits the converted body and completes, or ends in error (an
 * HttpException for a non-2xx status).
 */
public final class ObservableCallAdapterFactory extends CallAdapter.Factory {

    public static ObservableCallAdapterFactory create() {
        return new ObservableCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable2 return type must be parameterized as Observable2<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Observable2<Object> adapt(Call<Object> call) {
                return new CallObservable<>(call);
            }
        };
    }

    static final class CallObservable<T> extends Observable2<T> {
        private final Call<T> originalCall;

        CallObservable(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        public void subscribeActual(Observer2<? super T> observer) {
            Call<T> call = originalCall.clone();
            CallDisposable disposable = new CallDisposable(call);
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                Response<T> response = call.execute();
                if (disposable.isDisposed()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    terminated = true;
                    observer.onError(new HttpException(response));
                    return;
                }
                T body = response.body();
                if (body == null) {
                    terminated = true;
                    observer.onError(new NullPointerException("Response body was null for " + call.request().url()));
                    return;
                }
                observer.onNext(body);
                terminated = true;
                observer.onComplete();
            } catch (Throwable t) {
                if (!terminated && !disposable.isDisposed()) {
                    observer.onError(t);
                }
            }
        }
    }

    static final class CallDisposable implements Disposable3 {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
