package unnamed;

/**
 * Another name under which the code reaches the app's {@link Router}.
 */
public final class RouterHelper {
    private RouterHelper() {
    }

    public static Router getInstance() {
        return Router.getInstance();
    }
}
