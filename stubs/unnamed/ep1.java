// Stand-in for androidx.databinding.DataBindingUtil under its obfuscated name ep1 (i = getDefaultComponent).
package unnamed;

public final class ep1 {
    private ep1() {
    }

    public static Object i() {
        return androidx.databinding.DataBindingUtil.getDefaultComponent();
    }
}
