package unnamed;

/**
 * Holds the type of the client's default Retrofit service, the one ApiClient.b() hands out.
 */
public final class ApiServices {

    /**
     * The default service; it declares no calls of its own.
     */
    public interface Service {
    }
}
