// Stand-in for arm.Loader, the packer's native loader: it binds nothing, so natives stay unbound.
package arm;

public class Loader {
    public static void registerNativesForClass(int index) {
    }
}
