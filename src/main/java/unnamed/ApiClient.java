package unnamed;

import arm.Loader;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /**
     * The shared client, the same one that InstanceHolder holds.
     */
    public static ApiClient getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The system property that names the server's base URL; without it the app talks to this
     * machine.
     */
    public static final String BASE_URL_PROPERTY = "ecoapp.api.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    /**
     * Builds the Retrofit service on the base URL that the setting names. The Retrofit instance is
     * kept and rebuilt only when the setting changes.
     */
    public synchronized <T> T createService(Class<T> serviceClass) {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(ObservableCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit.create(serviceClass);
    }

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

    public static native Map<String, RequestBody> d(Map<String, Object> params);
}
