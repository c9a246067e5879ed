// Stand-in for the data-binding library's DataBinderMapper under its obfuscated name bp1: the
// obfuscated members (a dependencies, b BR name, c/d binding of one view or of views, e layout of
// a tag) are the real DataBinderMapper members, so the merged mapper reaches the modules' tables.
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class bp1 extends DataBinderMapper {
    public List<bp1> a() {
        return new ArrayList<>();
    }

    public abstract String b(int localId);

    public abstract ViewDataBinding c(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding d(DataBindingComponent component, View[] views, int layoutId);

    public abstract int e(String tag);

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        return c((DataBindingComponent) bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View[] views, int layoutId) {
        return d((DataBindingComponent) bindingComponent, views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return e(tag);
    }

    @Override
    public String convertBrToLayoutId(int id) {
        return b(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(a());
    }
}
