// Stand-in for androidx.databinding.DataBinderMapper: a module's table from layout to binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);

    public ViewDataBinding getDataBinder(Object bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public abstract int getLayoutId(String tag);

    public String convertBrToLayoutId(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
