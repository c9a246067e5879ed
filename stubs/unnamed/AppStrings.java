// Stand-in for utilcode's StringUtils under the name AppStrings: getString(id) reads the string
// from the resources of the app (Utils.getApp, obfuscated l.a()); formatString(id, args) fills in
// its format arguments.
package unnamed;

public final class AppStrings {
    private AppStrings() {
    }

    public static String getString(int resId) {
        return com.blankj.utilcode.util.Utils.getApp().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return com.blankj.utilcode.util.Utils.getApp().getString(resId, args);
    }
}
