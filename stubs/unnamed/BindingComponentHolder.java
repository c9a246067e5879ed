// Stand-in for DataBindingUtil's default component under the name the bindings use.
package unnamed;

import androidx.databinding.DataBindingUtil;

public final class BindingComponentHolder {
    private BindingComponentHolder() {
    }

    public static Object getDefaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }
}
