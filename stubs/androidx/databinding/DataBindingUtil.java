// Stand-in for androidx.databinding.DataBindingUtil: inflates a layout and builds its binding
// through the merged mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;
    private static Object sDefaultComponent;
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) sMapper = new DataBinderMapperImpl();
        return sMapper;
    }

    public static Object getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(Object component) {
        sDefaultComponent = component;
    }

    static void remember(View view, ViewDataBinding binding) {
        BINDINGS.put(view, binding);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) BINDINGS.get(view);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, Object bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int added = parent.getChildCount() - startChildren;
            if (added == 1) return (T) bind(bindingComponent, parent.getChildAt(startChildren), layoutId);
            View[] children = new View[added];
            for (int i = 0; i < added; i++) children[i] = parent.getChildAt(startChildren + i);
            return (T) mapper().getDataBinder(bindingComponent, children, layoutId);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) return binding;
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? mapper().getLayoutId((String) tag) : 0;
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) mapper().getDataBinder(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = BINDINGS.get(root);
        if (binding == null) binding = mapper().getDataBinder(bindingComponent, root, layoutId);
        return (T) binding;
    }
}
