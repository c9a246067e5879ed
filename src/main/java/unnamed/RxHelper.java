/*
 * Static helpers for Observable2 pipelines. lifecycleProvider gets a LifecycleTransformer from
 * anything that is a StreamFactory. ioToMainTransformer subscribes upstream on the io scheduler
 * and delivers on the main thread. errorResumeTransformer replaces an upstream error with the one
 * ExceptionHandle maps it to, and ResponseMapper unwraps BaseResponse data on success and throws
 * otherwise.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import org.jetbrains.annotations.NotNull;

import ru.lanrivo.http.BaseResponse;
import ru.lanrivo.http.ExceptionHandle;

public class RxHelper {
    private static short[] encodedStrings = {2163, 2175, 2174, 2148, 2165, 2152, 2148, 2096, 2174, 2175, 2148, 2096, 2148, 2168, 2165, 2096, 2140, 2169, 2166, 2165, 2163, 2153, 2163, 2172, 2165, 2112, 2146, 2175, 2150, 2169, 2164, 2165, 2146, 2096, 2148, 2153, 2144, 2165, 4563, 4551, 4564, 4562, 4568, 4560, 4571, 4545, 4501, 4571, 4570, 4545, 4501, 4545, 4573, 4560, 4501, 4601, 4572, 4563, 4560, 4566, 4556, 4566, 4569, 4560, 4581, 4551, 4570, 4547, 4572, 4561, 4560, 4551, 4501, 4545, 4556, 4549, 4560};

    public static LifecycleTransformer lifecycleProvider(@NotNull StreamFactory streamFactory) {
        return streamFactory.createEmpty();
    }

    public static LifecycleTransformer lifecycleProvider(@NotNull Fragment fragment) {
        // This overload and the Context one accept the wider type but throw
        // IllegalArgumentException unless the object also implements StreamFactory.
        if (!(fragment instanceof StreamFactory)) {
            throw new IllegalArgumentException(decodeString(38, 77, 4533));
        }
        return ((StreamFactory) fragment).createEmpty();
    }

    public static <T> LifecycleTransformer<T> lifecycleProvider(@NotNull Context context) {
        if (!(context instanceof StreamFactory)) {
            throw new IllegalArgumentException(decodeString(0, 38, 2064));
        }
        return ((StreamFactory) context).createEmpty();
    }

    public static class ResponseMapper<T, U> implements FunctionAction<BaseResponse<T, U>, T> {
        @Override // unnamed.FunctionAction
        public T apply(BaseResponse<T, U> baseResult) {
            if (baseResult.isOk()) {
                return baseResult.getData();
            }
            // If getCode() and getMsg() concatenate to a non-empty string, the message is
            // getMsg(), which may itself be null. A null msg concatenates as the text null, so it
            // never counts as empty.
            throw new RuntimeException(!"".equals(baseResult.getCode() + baseResult.getMsg()) ? baseResult.getMsg() : "");
        }
    }

    public static class ErrorResumeMapper<T> implements FunctionAction<Throwable, Observable2<T>> {
        @Override // unnamed.FunctionAction
        public Observable2<T> apply(Throwable throwable) {
            // The error is converted, not swallowed: downstream still gets onError, now with
            // ExceptionHandle's mapped throwable.
            return Observable2.error(ExceptionHandle.handleException(throwable));
        }
    }

    public static ObservableTransformer2 ioToMainTransformer() {
        return new ObservableTransformer2() {
            @Override // unnamed.ObservableTransformer2
            public ObservableSource2 apply(Observable2 upstream) {
                // subscribeOn sets where the upstream runs; observeOn moves emissions to the main
                // thread for downstream.
                return upstream.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread());
            }
        };
    }

    public static ObservableTransformer2 errorResumeTransformer() {
        return new ObservableTransformer2() {
            @Override // unnamed.ObservableTransformer2
            public ObservableSource2 apply(Observable2 upstream) {
                return upstream.onErrorResumeNext(new ErrorResumeMapper());
            }
        };
    }

    // Decodes an entry of the XOR-obfuscated string table.
    private static String decodeString(int offset, int endIndex, int key) {
        char[] chars = new char[endIndex - offset];
        for (int i = 0; i < endIndex - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }
}
