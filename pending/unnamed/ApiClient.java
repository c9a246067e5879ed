package unnamed;

import arm.Loader;

import java.util.Map;

import retrofit2.Retrofit;

public class ApiClient {

    private static short[] encodedChars;
    public String baseUrl;
    public static Retrofit retrofit;

    public static final int connectTimeout = 15;
    public static final int writeTimeout = 15;
    public static final int readTimeout = 15;

    // Binds the native implementations of this class's methods.
    static {
        // Native bindings for this class are registered first, because the static initializer that
        // follows is itself native.
        Loader.registerNativesForClass(18);
        native_special_clinit1();
    }

    private static native String $(int start, int end, int key);

    private static native void native_special_clinit1();

    /**
     * The single shared ApiClient is created when this holder class is first used, not when
     * ApiClient loads.
     */
    public static class InstanceHolder {
        public static ApiClient instance = new ApiClient();

        public static ApiClient getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static native ApiClient a();

    public ApiClient() {
        // All construction work is done by the native g().
        this.g();
    }

    public final native void g();

    public final native String f();

    public final native ApiServices.Service b();

    public native <T> T c(Class<T> serviceClass);

    public final native Retrofit.Builder e(String baseUrl);

    public native void h();

    public static native Map<String, mo7> d(Map<String, Object> params);
}
