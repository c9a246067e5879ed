// Stand-in for the packer's native loader arm.Loader: binds nothing (natives stay unbound).
package arm;

public class Loader {
    public static void registerNativesForClass(int i) {}
}
